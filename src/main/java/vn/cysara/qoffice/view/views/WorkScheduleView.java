/*
 * Renders a week's schedule as one vertical list in which each day's date header is followed by
 * that day's events. The screen also has previous/next buttons, pull-to-refresh, a create button
 * and a toolbar right button. Every tap and the refresh gesture go to OnWorkScheduleListener, and
 * data comes back through setDataSchedule or setDataSchedulePhongBan and the header text through
 * setTextHeader. Both data setters refill the mListItem instance shared with WorkScheduleAdapter
 * and tell the adapter which row type to show.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.schedule.BaseSchedule;
import vn.cysara.qoffice.model.vos.schedule.BaseSchedulePhongBan;
import vn.cysara.qoffice.model.vos.schedule.WorkSchedule;
import vn.cysara.qoffice.presenter.listeners.OnWorkScheduleListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.adapters.WorkScheduleAdapter;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class WorkScheduleView extends BaseView {
    private CustomToolbar mToolbar;
    private ImageView mBtnPrev;
    private ImageView mBtnNext;
    private TextViewFont mTextWeek;
    private TextViewFont mTextFromToDate;
    private RecyclerView mRecyclerView;
    private WorkScheduleAdapter mAdapter;
    /**
     * Mixed list of date headers and WorkSchedule events. It is created in setValue and afterwards
     * only cleared and refilled, because the adapter holds this same instance.
     */
    private ArrayList<Object> mListItem;
    private OnWorkScheduleListener mListener;
    private SwipeRefreshLayout mRefreshLayout;
    private FloatingActionButton fabCreateWorkSchedule;

    public WorkScheduleView(Context context, OnWorkScheduleListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public void initElementLayouts() {
        mToolbar = findViewById(R.id.toolbar);
        mBtnPrev = findViewById(R.id.btnPrev);
        mBtnNext = findViewById(R.id.btnNext);
        mTextWeek = findViewById(R.id.txtWeek);
        mTextFromToDate = findViewById(R.id.txtDate);
        mRecyclerView = findViewById(R.id.rv_work_schedule);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        fabCreateWorkSchedule = findViewById(R.id.fab_create_work_schedule);
    }

    @Override
    public void setValue() {
        mListItem = new ArrayList<>();
        mAdapter = new WorkScheduleAdapter(getContext(), mListItem, mListener);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
                false));

        mRefreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.colorPrimary));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setEvent() {
        // These handlers call mListener without a null check, so the view depends on the
        // constructor receiving a non-null listener.
        mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {
                mListener.onBackClick();
            }

            @Override
            public void onRightClick() {
                mListener.onRightClick();
            }
        });

        mBtnPrev.setOnClickListener(view -> mListener.onPrevClick());

        mBtnNext.setOnClickListener(view -> mListener.onNextClick());

        mRefreshLayout.setOnRefreshListener(() -> {
            mListener.onSwipeListener();
        });

        fabCreateWorkSchedule.setOnClickListener(view -> {
            mListener.onCreateWorkSchedule();
        });
    }

    @Override
    public void configHeaderBar() {
    }

    /**
     * Builds the labels by joining fixed text with the given strings, e.g. week "12" gives "Tuần
     * 12". The inputs are shown as given, not reformatted.
     */
    public void setTextHeader(String fromDate, String toDate, String week) {
        mTextWeek.setText("Tuần " + week);
        mTextFromToDate.setText("Từ ngày " + fromDate + " đến ngày " + toDate);
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_work_schedule;
    }

    /**
     * Flattens the days into header-then-events order: two days with 3 and 1 events give 6 rows
     * (date, 3 events, date, 1 event). Refreshing is stopped first so the spinner ends on either
     * branch, and an empty itemList hides the list and shows the no-data state.
     */
    public void setDataSchedule(ArrayList<BaseSchedule> itemList, String typeSchedule) {
        mListItem.clear();

        mRefreshLayout.setRefreshing(false);

        if (itemList.size() > 0) {
            showNodata(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            ArrayList<WorkSchedule> ds_su_kien;
            for (int i = 0; i < itemList.size(); i++) {
                mListItem.add(itemList.get(i).getNgay());
                ds_su_kien = itemList.get(i).getDs_su_kien();
                for (int j = 0; j < ds_su_kien.size(); j++) {
                    // Each event's display time is computed from its own date and start/end hours
                    // before it is added, and is written into the caller's WorkSchedule objects.
                    ds_su_kien.get(j).setThoi_gian(DateTimeUtil.convertDateHourStringSchedule(ds_su_kien.get(j).getNgay(), ds_su_kien.get(j).getTu_gio(), ds_su_kien.get(j).getDen_gio()));
                }
                mListItem.addAll(ds_su_kien);
            }
            mAdapter.setTypeShowViewHolder(typeSchedule);
            mAdapter.notifyDataSetChanged();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            showNodata(View.VISIBLE);
        }
    }

    /**
     * Same flattening for data whose days split events into morning and afternoon lists. Morning
     * events are placed before afternoon events under a single date header.
     */
    public void setDataSchedulePhongBan(ArrayList<BaseSchedulePhongBan> itemList, String typeSchedule) {
        mListItem.clear();

        mRefreshLayout.setRefreshing(false);

        if (itemList.size() > 0) {
            showNodata(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            List<WorkSchedule> eventMorningList;
            List<WorkSchedule> eventAfternoonList;
            List<Object> eventAllList;
            for (int i = 0; i < itemList.size(); i++) {
                // A day whose two lists are both null gets no header. A day with empty but
                // non-null lists still gets a header with no events under it.
                if (itemList.get(i).getDs_su_kien_buoi_sang() == null
                        && itemList.get(i).getDs_su_kien_buoi_chieu() == null) {
                    continue;
                }

                mListItem.add(itemList.get(i).getNgay());

                eventMorningList = itemList.get(i).getDs_su_kien_buoi_sang();
                eventAllList = new ArrayList<>();
                if (eventMorningList != null) {
                    eventAllList.addAll(eventMorningList);
                }

                eventAfternoonList = itemList.get(i).getDs_su_kien_buoi_chieu();
                if (eventAfternoonList != null) {
                    eventAllList.addAll(eventAfternoonList);
                }

                // Each event takes the day's date, reformatted by convertDateSameWeb, and gets its
                // time text from the day's date rather than its own. The casts hold because
                // eventAllList only receives WorkSchedule lists.
                for (int j = 0; j < eventAllList.size(); j++) {
                    ((WorkSchedule) eventAllList.get(j)).setNgay(DateTimeUtil.convertDateSameWeb(itemList.get(i).getNgay()));
                    ((WorkSchedule) eventAllList.get(j)).setThoi_gian(DateTimeUtil.convertDataHourStringSchedulePhongBan(itemList.get(i).getNgay(),
                            ((WorkSchedule) eventAllList.get(j)).getTu_gio(),
                            ((WorkSchedule) eventAllList.get(j)).getDen_gio()));
                }
                mListItem.addAll(eventAllList);
            }


            // Needed because every day may have been skipped above: three days, all with null
            // morning and afternoon lists, leave mListItem empty even though itemList was not.
            if (mListItem.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                showNodata(View.VISIBLE);
            } else {
                mAdapter.setTypeShowViewHolder(typeSchedule);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
            showNodata(View.VISIBLE);
        }
    }

    public void setPullRefresh(boolean setRefresh) {
        mRefreshLayout.setRefreshing(setRefresh);
    }

    /**
     * Shows or hides the toolbar's right button, whose taps reach the listener's onRightClick.
     */
    public void showFiler(boolean isShow) {
        mToolbar.setButtonRightVisible(isShow ? View.VISIBLE : View.GONE);
    }

    public void showFabCreateWorkSchedule(boolean isShow) {
        if (isShow) {
            fabCreateWorkSchedule.show();
        } else {
            fabCreateWorkSchedule.hide();
        }
    }

    public void setTitle(String title) {
        mToolbar.setTitleText(title);
    }
}
