/*
 * Binds one row of a company picker, either a user inside a department or a department itself,
 * into a view with a name label and a checkbox. Each bind method first decides whether the row is
 * shown. A hidden row is set to GONE with 0x0 layout params so it takes no space. A shown row gets
 * full-width params back, because RecyclerView reuses holders and a recycled view would otherwise
 * keep an earlier row's size. Shown rows are indented by a dimension resource times the item's
 * level. Any row whose isDisable value is 2 or more is dimmed to half opacity, disabled and
 * unchecked, and clicks report the position captured at bind time to the listener.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.company.Department;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.presenter.listeners.OnSelectInCompanyClickListener;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class SelectInCompanyUserHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTextName;
    private CheckBox mCheckBox;

    public SelectInCompanyUserHolder(@NonNull View itemView) {
        super(itemView);
        mTextName = itemView.findViewById(R.id.item_select_in_company_username);
        mCheckBox = itemView.findViewById(R.id.item_select_in_company_checkbox);
    }

    /**
     * Binds a user row. The checkbox shows isCheck only when the row is not disabled; a disabled
     * row is always shown unchecked.
     */
    public void setData(Context context, final int pos, UserDepartment userDepartment, boolean isEnabled, final OnSelectInCompanyClickListener listener) {
        if (userDepartment.isShow()) {
            itemView.setVisibility(View.VISIBLE);
            // Full-width params are restored on every visible bind, because the else branch may
            // have shrunk this reused view to 0x0 for an earlier item.
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            // Name and getTen_chuc_vu are joined with no separator, and String.format writes a
            // null argument as the text "null".
            mTextName.setText(String.format("%s%s", userDepartment.getTen(), userDepartment.getTen_chuc_vu()));
            // The cast applies to the dimension before the multiply. A 16.5px dimension at level 3
            // gives (int)16.5 * 3 = 48px of left padding, and level 0 gives none.
            itemView.setPadding((int) context.getResources().getDimension(R.dimen.dimen_select_in_company_level_padding)*userDepartment.getLevel(), 0, 0, 0);
            // isEnabled only picks the background, a bottom-stroke drawable or plain white. It
            // does not depend on the per-row disable check below.
            if (isEnabled) {
                itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_bottom_white));
            } else {
                itemView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
            }

            //Check reason disable nếu lớn hơn hoặc bằng 2 nghĩa là bị disable
            if (userDepartment.isDisable() >= 2) {
                itemView.setEnabled(false);
                itemView.setAlpha(0.5f);
                mCheckBox.setChecked(false);
            } else {
                itemView.setEnabled(true);
                itemView.setAlpha(1f);
                mCheckBox.setChecked(userDepartment.isCheck());
                // pos is fixed when the row is bound, so the reported index matches the adapter
                // only while rows are rebound after the list changes.
                itemView.setOnClickListener( view -> {
                    listener.onChildClick(pos);
                });
            }
        } else {
            itemView.setVisibility(View.GONE);
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(
                    0, 0));
        }
    }

    /**
     * Same as setData, but it also looks at the parent department. When isHideDepartment is true
     * and the user is shown, the indent uses level minus one, so a level 2 user gets one padding
     * step instead of two. A user whose isShow is false is GONE whatever the department says.
     */
    public void setDataNew(Context context, final int pos , Department department,final UserDepartment userDepartment, boolean isEnabled, final OnSelectInCompanyClickListener listener) {
        if (department.isHideDepartment() && userDepartment.isShow()) {
            itemView.setVisibility(View.VISIBLE);
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            mTextName.setText(String.format("%s%s", userDepartment.getTen(), userDepartment.getTen_chuc_vu()));
            // Level 1 gives zero padding here, and level 2 gives one dimension step.
            itemView.setPadding((int) context.getResources().getDimension(R.dimen.dimen_select_in_company_level_padding)*(userDepartment.getLevel() -1 ), 0, 0, 0);
            if (isEnabled) {
                itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_bottom_white));
            } else {
                itemView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
            }

            //Check reason disable nếu lớn hơn hoặc bằng 2 nghĩa là bị disable
            if (userDepartment.isDisable() >= 2) {
                itemView.setEnabled(false);
                itemView.setAlpha(0.5f);
                mCheckBox.setChecked(false);
            } else {
                itemView.setEnabled(true);
                itemView.setAlpha(1f);
                mCheckBox.setChecked(userDepartment.isCheck());
                itemView.setOnClickListener( view -> {
                    listener.onChildClick(pos);
                });
            }
        } else {
            // Reached when the department is not hidden or the user is not shown. It behaves
            // exactly like setData, with the full level as the indent.
            if (userDepartment.isShow()) {
                itemView.setVisibility(View.VISIBLE);
                itemView.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
                mTextName.setText(String.format("%s%s", userDepartment.getTen(), userDepartment.getTen_chuc_vu()));
                itemView.setPadding((int) context.getResources().getDimension(R.dimen.dimen_select_in_company_level_padding)*(userDepartment.getLevel()), 0, 0, 0);
                if (isEnabled) {
                    itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_bottom_white));
                } else {
                    itemView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                }

                //Check reason disable nếu lớn hơn hoặc bằng 2 nghĩa là bị disable
                if (userDepartment.isDisable() >= 2) {
                    itemView.setEnabled(false);
                    itemView.setAlpha(0.5f);
                    // As in the other branches, a disabled row is always shown unchecked.
                    mCheckBox.setChecked(false);
                } else {
                    itemView.setEnabled(true);
                    itemView.setAlpha(1f);
                    mCheckBox.setChecked(userDepartment.isCheck());
                    itemView.setOnClickListener( view -> {
                        listener.onChildClick(pos);
                    });
                }
            } else {
                itemView.setVisibility(View.GONE);
                itemView.setLayoutParams(new RelativeLayout.LayoutParams(
                        0, 0));
            }
        }
    }

    /**
     * Binds a department row, labelled with getTen_don_vi. Unlike the user methods, the click
     * listener is attached before the disable check, so even dimmed rows carry it, but a disabled
     * View does not perform clicks.
     */
    public void setDataCompany(Context context, final int pos, Department department, final OnSelectInCompanyClickListener listener) {
        if (department.isShow()) {
            itemView.setVisibility(View.VISIBLE);
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            mTextName.setText(department.getTen_don_vi());
            itemView.setOnClickListener( view -> {
                listener.onChildClick(pos);
            });
            itemView.setPadding((int) context.getResources().getDimension(R.dimen.dimen_select_in_company_level_padding) * (department.getLevel() ), 0, 0, 0);
            // Department rows always use the stroke background, since this method takes no
            // isEnabled flag.
            itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_bottom_white));
            //Check reason disable nếu lớn hơn hoặc bằng 2 nghĩa là bị disable
            if (department.isDisable() >= 2) {
                itemView.setEnabled(false);
                itemView.setAlpha(0.5f);
                mCheckBox.setChecked(false);
            } else {
                itemView.setEnabled(true);
                itemView.setAlpha(1f);
                mCheckBox.setChecked(department.isCheck());
            }
        } else {
            itemView.setVisibility(View.GONE);
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(
                    0, 0));
        }
    }
}
