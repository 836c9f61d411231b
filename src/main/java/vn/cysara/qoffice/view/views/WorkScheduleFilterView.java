/*
 * Builds a work-schedule filter screen from a toolbar, a filter list and a search button, and
 * passes their taps to an OnWorkSchedulerFilterListener. setValue reads rvFilter, which
 * initElementLayouts finds, and setListFilter uses the adapter that setValue creates, so the steps
 * must run in that order. objectList is shared with the adapter and refilled in place.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.presenter.listeners.OnWorkSchedulerFilterListener;
import vn.cysara.qoffice.view.adapters.WorkSchedulerFilterAdapter;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class WorkScheduleFilterView extends BaseView {

    private CustomToolbar mToolbar;

    private RecyclerView rvFilter;

    /**
     * Handed to the adapter in setValue and never replaced, only cleared and refilled, so the
     * adapter always reads this same instance.
     */
    private List<Object> objectList = new ArrayList<>();

    private WorkSchedulerFilterAdapter workSchedulerFilterAdapter;

    private TextViewFont mTextButtonSearch;


    private OnWorkSchedulerFilterListener onWorkSchedulerFilterListener;

    public WorkScheduleFilterView(Context context, OnWorkSchedulerFilterListener onWorkSchedulerFilterListener) {
        super(context);
        this.onWorkSchedulerFilterListener = onWorkSchedulerFilterListener;
    }

    @Override
    public void initElementLayouts() {

        mToolbar = findViewById(R.id.toolbar);
        rvFilter = findViewById(R.id.rv_filter);
        mTextButtonSearch = findViewById(R.id.btn_search_work_schedule);
    }

    @Override
    public void setValue() {
        workSchedulerFilterAdapter = new WorkSchedulerFilterAdapter(getContext(), objectList, onWorkSchedulerFilterListener);

        rvFilter.setAdapter(workSchedulerFilterAdapter);
    }

    @Override
    public void setEvent() {
        // Only the right-hand toolbar button reports anything, as onBack; the back-button callback
        // is empty.
        mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {

            }

            @Override
            public void onRightClick() {
                if (onWorkSchedulerFilterListener != null) {
                    onWorkSchedulerFilterListener.onBack();
                }
            }
        });

        mTextButtonSearch.setOnClickListener(view -> {
            if (onWorkSchedulerFilterListener != null) {
                onWorkSchedulerFilterListener.onCompleteSearch();
            }
        });
    }

    @Override
    public void configHeaderBar() {
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_filter_work_schedule;
    }


    public void setTitle(String title) {
        mToolbar.setTitleText(title);
    }

    /**
     * Copies the items into the shared list instead of keeping the caller's reference, so later
     * changes to list don't reach the screen. An empty list clears the screen. The type is set
     * before notifyDataSetChanged so the redraw uses it.
     */
    public void setListFilter(List<Object> list, String typeWorkSchedule) {
        objectList.clear();
        objectList.addAll(list);

        workSchedulerFilterAdapter.setTypeWorkSchedule(typeWorkSchedule);

        workSchedulerFilterAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list the adapter shows, not a copy, so changes made through it appear at
     * the next adapter refresh.
     */
    public List<Object> getListFilter() {
        return objectList;
    }


}
