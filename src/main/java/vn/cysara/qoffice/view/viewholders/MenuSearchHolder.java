/*
 * Binds one work-search result row: a header with number, date and assigner, and a collapsible
 * container with one inflated child row per entry of getDs_cong_viec(). The child rows are
 * discarded and rebuilt on every bind. The container's expand icon, visibility and size follow
 * isExpand(). A tap on the expand icon reports the position to OnMenuSearchWorkListener.onExpand,
 * and a tap on any child reports the parent SearchWork. The holder never toggles expansion itself,
 * so the display changes only when setData runs again.
 */
package vn.cysara.qoffice.view.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.searchwork.SearchWork;
import vn.cysara.qoffice.model.vos.searchwork.SearchWorkInfo;
import vn.cysara.qoffice.presenter.listeners.OnMenuSearchWorkListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class MenuSearchHolder extends RecyclerView.ViewHolder {

    private TextViewFont mTxtSignNumber;
    private TextViewFont mTxtAssignDate;
    private TextViewFont mTxtAssigner;
    private LinearLayout mListChildWorksContainer;
    private ImageView mImageExpand;

    public MenuSearchHolder(@NonNull View itemView) {
        super(itemView);

        mTxtSignNumber = itemView.findViewById(R.id.txtSignNumber);
        mTxtAssignDate = itemView.findViewById(R.id.txtAssignDate);
        mTxtAssigner = itemView.findViewById(R.id.txtAssigner);
        mListChildWorksContainer = itemView.findViewById(R.id.childsContainer);
        mImageExpand = itemView.findViewById(R.id.imgExpand);
    }

    /**
     * getNguoi_giao() must be non-null, because its name and position are joined with a single
     * space and no check. The per-child getters getHan_xu_ly() and getTrang_thai() are also read
     * without checks.
     */
    public void setData(Context mContext, SearchWork searchWork,
                        final int position,
                        OnMenuSearchWorkListener listener) {

        // set the signnumber
        if (searchWork.getSo_ky_hieu() != null && !searchWork.getSo_ky_hieu().equals("")) {
            // The value is trimmed only for display. A value made only of spaces passes the empty
            // check and then shows as empty text.
            mTxtSignNumber.setText(searchWork.getSo_ky_hieu().trim());
        } else {
            mTxtSignNumber.setText("-");
        }

        // set the created date
        if (searchWork.getNgay_tao() != null) {
            mTxtAssignDate.setText(DateTimeUtil.convertDateHourString(searchWork.getNgay_tao()));
        } else {
            mTxtAssignDate.setText("");
        }

        // set the assigner
        mTxtAssigner.setText(String.format("%s %s", searchWork.getNguoi_giao().getTen(),
                searchWork.getNguoi_giao().getTen_chuc_vu()));

        // check show or hide child works
        mImageExpand.setOnClickListener(view -> listener.onExpand(position));

        // add child works into list
        mListChildWorksContainer.removeAllViews();
        // The container was emptied just before this loop, so a recycled holder shows only this
        // item's children. With an empty list the container stays empty, but the expand state
        // below still applies.
        for (int i = 0; i < searchWork.getDs_cong_viec().size(); i++) {
            SearchWorkInfo searchWorkInfo = searchWork.getDs_cong_viec().get(i);
            // The row is inflated with a null parent, so its root layout attributes from XML are
            // dropped. addView then gives it the container's default params.
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("ViewHolder") View convertView = inflater.inflate(R.layout.item_child_search, null);

            TextViewFont txtTitle = convertView.findViewById(R.id.txt_document_item_title);
            TextViewFont txtFromDate = convertView.findViewById(R.id.txt_work_item_from_date);
            TextViewFont txtHost = convertView.findViewById(R.id.txt_work_item_host);
            TextViewFont txtDeadlineStatus = convertView.findViewById(R.id.txt_deadline_status);
            TextViewFont txtProcessingTerm = convertView.findViewById(R.id.txt_work_item_processing_term);
            TextViewFont txtWorkStatus = convertView.findViewById(R.id.txt_work_status);

            // title
            txtTitle.setText(searchWorkInfo.getY_kien_xu_ly());

            // from date
            txtFromDate.setText(DateTimeUtil.convertDateHourStringHasNotHours(searchWorkInfo.getNgay_tao()));

            // host
            txtHost.setText(searchWorkInfo.getCa_nhan_don_vi_thuc_hien());

            // processing term
            txtProcessingTerm.setText(DateTimeUtil.convertDateHourString(searchWorkInfo.getHan_xu_ly().getThoi_gian()));

            // work status
            txtWorkStatus.setText(searchWorkInfo.getTrang_thai().getMo_ta());

            // deadline status
            txtDeadlineStatus.setText(searchWorkInfo.getHan_xu_ly().getMo_ta());

            // This switch has no default branch. Any other code keeps the text colour of the
            // freshly inflated layout.
            switch (searchWorkInfo.getHan_xu_ly().getMa()) {
                case "TRE_HAN":
                    txtDeadlineStatus.setTextColor(mContext.getResources().getColor(R.color.colorPostpone));
                    break;
                case "DEN_HAN":
                    txtDeadlineStatus.setTextColor(mContext.getResources().getColor(R.color.colorNearlyLate));
                    break;
                case "CON_HAN":
                    txtDeadlineStatus.setTextColor(mContext.getResources().getColor(R.color.colorOnTime));
                    break;
            }

            // Each known code sets both the background and the text colour. DANG_XU_LY,
            // YEU_CAU_SUA and DANG_TAO_HO_SO share one style, and any code not listed gets the
            // default style.
            switch (searchWorkInfo.getTrang_thai().getMa()) {
                case "DA_XU_LY":
                    txtWorkStatus.setBackgroundResource(R.drawable.bg_stroke_completed);
                    txtWorkStatus.setTextColor(mContext.getResources().getColor(R.color.colorTextDocumentCompleted));
                    break;
                case "DANG_XU_LY":
                case "YEU_CAU_SUA":
                case "DANG_TAO_HO_SO":
                    txtWorkStatus.setBackgroundResource(R.drawable.bg_stroke_progress);
                    txtWorkStatus.setTextColor(mContext.getResources().getColor(R.color.colorTitle));
                    break;
                case "CHO_DUYET":
                    txtWorkStatus.setBackgroundResource(R.drawable.bg_stroke_pending);
                    txtWorkStatus.setTextColor(mContext.getResources().getColor(R.color.colorTextWorkStatus_waiting));
                    break;
                case "BAO_NHAM":
                    txtWorkStatus.setTextColor(mContext.getResources().getColor(R.color.colorPostpone));
                    txtWorkStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_stroke_reject));
                    break;
                default:
                    txtWorkStatus.setBackgroundResource(R.drawable.bg_stroke_not_handle);
                    txtWorkStatus.setTextColor(mContext.getResources().getColor(R.color.colorNormal));
                    break;
            }

            // Every child reports the same parent SearchWork, not its own SearchWorkInfo.
            convertView.setOnClickListener(view -> listener.onChildItemClick(searchWork));
            mListChildWorksContainer.addView(convertView);
        }

        // Collapsing sets GONE and also zero-size params. Expanding restores MATCH_PARENT width
        // and WRAP_CONTENT height so the container measures to fit its children.
        if (searchWork.isExpand()) {
            mImageExpand.setImageResource(R.drawable.ic_expand_work);
            mListChildWorksContainer.setVisibility(View.VISIBLE);
            mListChildWorksContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            mImageExpand.setImageResource(R.drawable.ic_collapse);
            mListChildWorksContainer.setVisibility(View.GONE);
            mListChildWorksContainer.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }
    }
}
