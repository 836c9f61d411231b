/*
 * Detail screen for one WorkSchedule, shown as rows in DetailScheduleAdapter. setDataDetail and
 * setDataDetailPhongBan each rebuild mListItem from the item and notify the adapter. The action
 * button bar is shown in setValue when the current role holds a management permission, and
 * showHideButtonAction can override it later. The postpone button's text and colour depend on
 * whether the schedule is postponed, so the defaults are captured once so they can be restored.
 * Toolbar and button taps are forwarded to OnScheduleDetailListener.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.vos.document.DocumentInforData;
import vn.cysara.qoffice.model.vos.schedule.WorkSchedule;
import vn.cysara.qoffice.presenter.listeners.OnScheduleDetailListener;
import vn.cysara.qoffice.view.adapters.DetailScheduleAdapter;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class ScheduleDetailView extends BaseView {
    private RecyclerView mRecyclerView;
    private CustomToolbar mToolbar;
    private DetailScheduleAdapter mAdapter;
    private ArrayList<Object> mListItem;
    private OnScheduleDetailListener mListener;
    private TextViewFont mBtnPostpone;
    private TextViewFont mBtnRemove;
    private TextViewFont tvEdit;
    private LinearLayout mLayoutButton;
    /**
     * Default postpone label and colours, read from the layout in initElementLayouts so
     * setDataDetail can restore them after showing a postponed item.
     */
    private CharSequence mPostponeText;
    private ColorStateList mPostponeColors;

    public ScheduleDetailView(Context context, OnScheduleDetailListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public void initElementLayouts() {
        mToolbar = findViewById(R.id.toolbar);
        mLayoutButton = findViewById(R.id.layoutButton);
        mRecyclerView = findViewById(R.id.rvDetailSchedule);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBtnPostpone = findViewById(R.id.btnPostpone);
        mPostponeText = mBtnPostpone.getText();
        mPostponeColors = mBtnPostpone.getTextColors();
        mBtnRemove = findViewById(R.id.btnRemove);
        tvEdit = findViewById(R.id.tv_edit);
    }

    @Override
    public void setValue() {
        // Created in setValue, so the setDataDetail methods must not be called before it.
        mListItem = new ArrayList<>();
        mAdapter = new DetailScheduleAdapter(getContext(), mListItem, mListener);
        mRecyclerView.setAdapter(mAdapter);
        // This only makes the bar visible and never hides it here; callers use
        // showHideButtonAction to force either state.
        if (AccountManager.getCurrentChucDanh().getDs_quyen().contains("LICHCONGTAC_QUANLY")) {
            mLayoutButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setEvent() {
        mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {
                mListener.onBackClick();
            }

            @Override
            public void onRightClick() {

            }
        });

        mBtnPostpone.setOnClickListener(view -> mListener.onPostponeClick());

        mBtnRemove.setOnClickListener(view -> mListener.onRemoveClick());
        tvEdit.setOnClickListener(view -> mListener.onEditClick());
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_detail_schedule;
    }

    /**
     * Fills up to nine entries in fixed order: title, time, location, leader, department leaders,
     * participants, driver, related files, note. The title row is tagged "HOAN" when postponed,
     * "UPDATE" when changed, and untagged otherwise; postponement takes precedence over change.
     */
    public void setDataDetail(WorkSchedule item) {
        mListItem.clear();
        if (item.isLa_hoan_lich()) {
            mListItem.add(new DocumentInforData(getContext().getString(R.string.title), item.getTieu_de(), "HOAN"));
            mBtnPostpone.setTextColor(ContextCompat.getColor(getContext(), R.color.color_detail_title));
            // A postponed schedule turns the postpone button into a cancel-postpone action with a
            // different colour.
            mBtnPostpone.setText(getContext().getString(R.string.cancel_postpone));
        } else {
            // Restoring the captured defaults matters when the same view last showed a postponed
            // item.
            mBtnPostpone.setTextColor(mPostponeColors);
            mBtnPostpone.setText(mPostponeText);
            if (item.isCo_thay_doi()) {
                mListItem.add(new DocumentInforData(getContext().getString(R.string.title), item.getTieu_de(), "UPDATE"));
            } else {
                mListItem.add(new DocumentInforData(getContext().getString(R.string.title), item.getTieu_de()));
            }
        }
        mListItem.add(new DocumentInforData(getContext().getString(R.string.time), item.getThoi_gian()));
        mListItem.add(new DocumentInforData(getContext().getString(R.string.location), item.getDia_diem()));
        mListItem.add(new DocumentInforData(getContext().getString(R.string.leader), item.getLeaders()));
        mListItem.add(new DocumentInforData(getContext().getString(R.string.leader_phong_ban), item.getDepartmentLeaders()));
        mListItem.add(new DocumentInforData(getContext().getString(R.string.participant), item.getParticipants()));
        // TextUtils.isEmpty treats both null and "" as empty, so a missing driver shows "-".
        mListItem.add(new DocumentInforData(getContext().getString(R.string.person_drive), !TextUtils.isEmpty(item.getLai_xe()) ? item.getLai_xe() : "-"));
        // The related-file list is added as a raw object rather than a DocumentInforData, so the
        // adapter has to handle this type too.
        mListItem.add(item.getDs_file_lien_quan());
        mListItem.add(new DocumentInforData(getContext().getString(R.string.note), item.getGhi_chu(), true));
        mAdapter.notifyDataSetChanged();
    }

    public void setDataDetailPhongBan(WorkSchedule item) {
        mListItem.clear();
        mListItem.add(new DocumentInforData(getContext().getString(R.string.tit_handler_content), item.getNoi_dung()));
        mListItem.add(new DocumentInforData(getContext().getString(R.string.time), item.getThoi_gian()));
        // A participants value of exactly "-" is shown as the whole-department label instead.
        mListItem.add(new DocumentInforData(getContext().getString(R.string.person_implement), TextUtils.equals(item.getParticipantsAndChuVu(), "-") ? getContext().getString(R.string.toan_phong) : item.getParticipantsAndChuVu()));
        mAdapter.notifyDataSetChanged();
    }

    public void setTitle(String title) {
        mToolbar.setTitleText(title);
    }

    public void hideButtonHoan() {
        mBtnPostpone.setVisibility(View.GONE);
    }

    /**
     * Overrides the permission-based visibility that setValue sets.
     */
    public void showHideButtonAction(boolean isVisible) {
        mLayoutButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
