/*
 * Shows the summary of a handled file as a RecyclerView of rows built from a HandleFile. setValue
 * creates the list and the DetailAdapter and passes the OnActionTextDetailsGo listener to the
 * adapter. setWorkDetail later refills that same list, so setValue must run first.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.ViewAbridgment;
import vn.cysara.qoffice.model.vos.document.DocumentInforData;
import vn.cysara.qoffice.model.vos.work.HandleFile;
import vn.cysara.qoffice.presenter.listeners.OnActionTextDetailsGo;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.adapters.DetailAdapter;

public class ProfileInformationView extends BaseView {
    private RecyclerView mRecyclerview;
    private DetailAdapter mAdapter;
    private OnActionTextDetailsGo onActionTextDetailsGo;
    private ArrayList<Object> mListItem;

    public ProfileInformationView(Context context, OnActionTextDetailsGo onActionTextDetailsGo) {
        super(context);
        this.onActionTextDetailsGo = onActionTextDetailsGo;
    }


    @Override
    public int getViewLayout() {
        return R.layout.fragment_profile_information;
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void initElementLayouts() {
        mRecyclerview = findViewById(R.id.fragment_detail_recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    @Override
    public void setValue() {
        mListItem = new ArrayList<>();
        mAdapter = new DetailAdapter(getContext(), mListItem, null);
        mAdapter.setOnActionTextDetailsGo(onActionTextDetailsGo);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void setEvent() {
        // A retry tap calls Common.disableMultipleClick on the tapped view, then only hides the
        // system error layout.
        setOnRetryClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.disableMultipleClick(view);
                showSystemError(GONE);
            }
        });
    }

    /**
     * Rebuilds exactly four rows in a fixed order: the id and title as a ViewAbridgment, the
     * status object, then the creator and handling deadline as label-value rows. The deadline is
     * formatted by DateTimeUtil.convertDateHourString. The adapter is put in draft mode before the
     * rows change.
     */
    public void setWorkDetail(HandleFile workDetail){
        mAdapter.setDraft(true);
        mListItem.clear();
        mListItem.add(new ViewAbridgment(workDetail.getId(), workDetail.getTieu_de_ho_so()));
        mListItem.add(workDetail.getTrang_thai_ho_so());//trạng thái hồ sơ
        mListItem.add(new DocumentInforData(getResources().getString(R.string.file_creator), workDetail.getNguoi_lap_ho_so(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.search_work_handle_time), DateTimeUtil.convertDateHourString(workDetail.getHan_xu_ly()), true, true));
        // The list is made visible here because setWorkDetail is the only method that fills it.
        mRecyclerview.setVisibility(VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    public ArrayList<Object> getmListItem() {
        return mListItem;
    }

    public DetailAdapter getmAdapter() {
        return mAdapter;
    }
}
