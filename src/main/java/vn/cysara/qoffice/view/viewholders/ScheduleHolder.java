/*
 * Binds one work-schedule entry into a list row: hours, title, leaders, participants, location and
 * a postpone or update badge. The key argument picks one of two layouts. With
 * "key_work_schedule_co_quan" the leader, department-leader and address frames are shown and
 * participants get full text. Any other key hides those frames, limits participants to three
 * ellipsized lines and uses getNoi_dung as the title. setData rewrites every view it touches on
 * each call, so a recycled holder keeps nothing from a previous entry.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.schedule.WorkSchedule;
import vn.cysara.qoffice.presenter.listeners.OnWorkScheduleListener;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class ScheduleHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTextFromHour, mTextToHour, mTextTitle, mTextLeader,mTextLeaderDepartment, mTextParticipant,
            mTextLocation, mTextUpdate;
    private View mDivider;
    private FrameLayout flAddress, flLeader, flLeaderPhongBan, flPersonInvite;

    public ScheduleHolder(@NonNull View itemView) {
        super(itemView);
        mTextFromHour = (TextViewFont) itemView.findViewById(R.id.txtFromHour);
        mTextToHour = (TextViewFont) itemView.findViewById(R.id.txtToHour);
        mTextTitle = (TextViewFont) itemView.findViewById(R.id.txtTitle);
        mTextLeader = (TextViewFont) itemView.findViewById(R.id.txtLeader);
        mTextLeaderDepartment = (TextViewFont) itemView.findViewById(R.id.txtLeaderDepartment);
        mTextParticipant = (TextViewFont) itemView.findViewById(R.id.txtParticipant);
        mTextLocation = (TextViewFont) itemView.findViewById(R.id.txtLocation);
        mTextUpdate = (TextViewFont) itemView.findViewById(R.id.txtUpdate);
        mDivider = itemView.findViewById(R.id.divider);

        flAddress = (FrameLayout) itemView.findViewById(R.id.fl_address);
        flLeader = (FrameLayout) itemView.findViewById(R.id.fl_leader);
        flLeaderPhongBan = (FrameLayout) itemView.findViewById(R.id.fl_leader_phong_ban);
        flPersonInvite = (FrameLayout) itemView.findViewById(R.id.fl_person_invite);
    }

    /**
     * position is not read; a row tap sends the whole WorkSchedule to mListener.onItemClick. The
     * string getters are trimmed or compared directly, so they are expected to be non-null.
     */
    public void setData(Context context, WorkSchedule workSchedule, int position, OnWorkScheduleListener mListener, String key) {
        mTextFromHour.setText(workSchedule.getTu_gio());
        mTextToHour.setText(workSchedule.getDen_gio());
        mTextLeader.setText(workSchedule.getLeaders().trim());
        mTextLeaderDepartment.setText(workSchedule.getDepartmentLeaders().trim());
        mTextLocation.setText(workSchedule.getDia_diem().trim());
        if (key.equals("key_work_schedule_co_quan")) {
            mTextParticipant.setText(workSchedule.getParticipants().trim());
        } else {
            String ds_nguoi_tham_gia;
            // For other keys, a participants value of exactly "-" is replaced by the toan_phong
            // string resource.
            if (TextUtils.equals(workSchedule.getParticipantsAndChuVu(), "-")) {
                ds_nguoi_tham_gia = context.getString(R.string.toan_phong);
                mTextParticipant.setText(ds_nguoi_tham_gia);
            } else {
                mTextParticipant.setText(workSchedule.getParticipantsAndChuVu().trim());
            }
        }

        // The divider is shown only when getDen_gio is non-empty.
        if (workSchedule.getDen_gio().equals("")) {
            mDivider.setVisibility(View.GONE);
        } else {
            mDivider.setVisibility(View.VISIBLE);
        }

        // The postpone flag wins: an entry with both flags shows only the postpone badge.
        if (workSchedule.isLa_hoan_lich()) {
            mTextUpdate.setVisibility(View.VISIBLE);
            mTextUpdate.setText(context.getText(R.string.postpone));
            mTextUpdate.setTextColor(context.getResources().getColor(R.color.colorPostpone));
            mTextUpdate.setBackground(context.getResources().getDrawable(R.drawable.bg_cornor_postpone));

            // LeadingMarginSpan.Standard(first, 0) indents only the first line of the title, by
            // the dimension cast down to whole pixels, so 40.5 becomes 40. Later lines start at
            // the left edge.
            SpannableString ss = new SpannableString(workSchedule.getTieu_de());
            ss.setSpan(new LeadingMarginSpan.Standard((int) context.getResources().getDimension(R.dimen.dimen_margin_right_postpone), 0),
                    0, ss.length(), 0);
            mTextTitle.setText(ss);
        } else if (workSchedule.isCo_thay_doi()) {
            mTextUpdate.setVisibility(View.VISIBLE);
            mTextUpdate.setText(context.getText(R.string.update));
            mTextUpdate.setTextColor(context.getResources().getColor(R.color.colorTextWorkStatus_progress));
            mTextUpdate.setBackground(context.getResources().getDrawable(R.drawable.bg_cornor_update));

            SpannableString ss = new SpannableString(workSchedule.getTieu_de());
            ss.setSpan(new LeadingMarginSpan.Standard((int) context.getResources().getDimension(R.dimen.dimen_margin_right_update), 0),
                    0, ss.length(), 0);
            mTextTitle.setText(ss);
        } else {
            // With neither flag the badge is hidden and the title is set as plain text, which
            // drops any span left from a previous bind.
            mTextUpdate.setVisibility(View.GONE);
            mTextTitle.setText(workSchedule.getTieu_de());
        }

        itemView.setOnClickListener(view -> {
            mListener.onItemClick(workSchedule);
        });

        // All three frames share one visibility, decided only by the key.
        int visible = View.GONE;
        if (key.equals("key_work_schedule_co_quan")) {
            visible = View.VISIBLE;
        }
        flLeaderPhongBan.setVisibility(visible);
        flLeader.setVisibility(visible);
        flAddress.setVisibility(visible);
        if (key.equals("key_work_schedule_co_quan")) {
            // Line limits and ellipsizing are set in both branches so a reused holder does not
            // keep the other layout's limits.
            mTextParticipant.setMaxLines(Integer.MAX_VALUE);
            mTextParticipant.setEllipsize(null);
        } else {
            mTextParticipant.setMaxLines(3);
            mTextParticipant.setEllipsize(TextUtils.TruncateAt.END);
            // This replaces the title set above, so in this layout the indented title spans are
            // not kept.
            mTextTitle.setText(workSchedule.getNoi_dung());
        }
    }
}
