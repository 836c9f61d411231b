/*
 * Binds a header row of a collapsible selection tree whose nodes are Company or Department
 * objects. A shown node gets an expand icon, a left indent by its level and, when multiple
 * selection is allowed, a three-state checkbox. Nodes with no users are dimmed, disabled and not
 * clickable. Hidden nodes are set to GONE and zero size rather than removed, so the row stays in
 * the list. Header and checkbox taps report the position passed into setData.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.company.Company;
import vn.cysara.qoffice.model.vos.company.Department;
import vn.cysara.qoffice.model.vos.company.TreeObject;
import vn.cysara.qoffice.presenter.listeners.OnSelectInCompanyClickListener;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class SelectInCompanyHeaderHolder extends RecyclerView.ViewHolder {
    /**
     * These are the header check states read by configCheckBox. CHECK_ALL shows the checked icon,
     * CHECK the square icon, and any other value the empty box.
     */
    public static final int STATE_CHECKBOX_NONE = 0;
    public static final int STATE_CHECKBOX_CHECK = 1;
    public static final int STATE_CHECKBOX_CHECK_ALL = 2;

    private TextViewFont mTextName;
    private ImageView mImageIcon, mCheckbox;

    public SelectInCompanyHeaderHolder(View view) {
        super(view);
        mTextName = (TextViewFont) view.findViewById(R.id.item_select_in_company_name);
        mImageIcon = (ImageView) view.findViewById(R.id.item_select_in_company_icon);
        mCheckbox = (ImageView) view.findViewById(R.id.item_select_in_company_header_checkbox);
    }

    /**
     * Every branch sets both visibility and layout params, because an earlier bind may have
     * collapsed this reused holder to zero size.
     */
    public void setData(Context context, int position, TreeObject treeObject, boolean canMultiple,
                        final OnSelectInCompanyClickListener listener) {
        if (treeObject.isShow()) {
            itemView.setVisibility(View.VISIBLE);
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The expand or collapse icon follows isExpand, even on rows that are then dimmed.
            if (treeObject.isExpand()) {
                mImageIcon.setBackgroundResource(R.drawable.ic_expand);
            } else {
                mImageIcon.setBackgroundResource(R.drawable.ic_caret_right);
            }

            boolean isClick = false;
            // Any TreeObject that is not a Company is cast to Department, so only these two types
            // may reach this holder.
            if (treeObject instanceof Company) {
                Company item = (Company) treeObject;
                mTextName.setText(item.getTen_don_vi());
                // A company is selectable under the rule in isCompanyHasUser. Otherwise the row is
                // set to half alpha and disabled, and its icon is made INVISIBLE, which keeps the
                // icon's space in the layout.
                if (isCompanyHasUser(item)) {
                    isClick = true;
                    mImageIcon.setVisibility(View.VISIBLE);
                    itemView.setEnabled(true);
                    itemView.setAlpha(1f);
                    configCheckBox(position, treeObject, canMultiple, listener);
                } else {
                    mCheckbox.setVisibility(View.GONE);
                    itemView.setEnabled(false);
                    itemView.setAlpha(0.5f);
                    mImageIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                Department item = (Department) treeObject;
                // A hidden department gets height 0 as well as GONE, even when its parent node is
                // shown.
                if (item.isHideDepartment()) {
                    itemView.setVisibility(View.GONE);
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                } else {
                    itemView.setVisibility(View.VISIBLE);
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mTextName.setText(item.getTen_phong_ban());
                    // A department is selectable only by its own isCo_nguoi_dung flag.
                    if (item.isCo_nguoi_dung()) {
                        isClick = true;
                        mImageIcon.setVisibility(View.VISIBLE);
                        itemView.setEnabled(true);
                        itemView.setAlpha(1f);
                        configCheckBox(position, treeObject, canMultiple, listener);
                    } else {
                        mCheckbox.setVisibility(View.GONE);
                        itemView.setEnabled(false);
                        itemView.setAlpha(0.5f);
                        mImageIcon.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // header click listener
            if (isClick) {
                itemView.setOnClickListener(view -> listener.onHeaderClick(position));
            } else {
                itemView.setOnClickListener(null);
            }

            // The indent grows with tree depth. With level 2 and a 16-pixel dimension, the left
            // padding is 32 pixels. The cast happens before the multiplication, so a 16.5
            // dimension also gives 32.
            itemView.setPadding(treeObject.getLevel() * ((int) context.getResources().getDimension(R.dimen.dimen_select_in_company_level_padding)), 0, 0, 0);
        } else {
            itemView.setVisibility(View.GONE);
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
        }
    }

    /**
     * Shows the checkbox only when multiple selection is allowed. Its tap reports position to
     * onSelectAllClick, which is separate from the row's onHeaderClick.
     */
    public void configCheckBox(int position, TreeObject treeObject, boolean canMultiple, final OnSelectInCompanyClickListener listener) {
        if (canMultiple) {
            mCheckbox.setVisibility(View.VISIBLE);
            if (treeObject.getHeaderCheckState() == STATE_CHECKBOX_CHECK_ALL) {
                mCheckbox.setImageResource(R.drawable.ic_checkbox_checked);
            } else if (treeObject.getHeaderCheckState() == STATE_CHECKBOX_CHECK) {
                mCheckbox.setImageResource(R.drawable.ic_checkbox_check_square);
            } else {
                mCheckbox.setImageResource(R.drawable.ic_checkbox);
            }
            mCheckbox.setOnClickListener(view -> listener.onSelectAllClick(position));
        } else {
            mCheckbox.setVisibility(View.GONE);
        }
    }

    /**
     * A company has users if its own isHasUser flag is set, if any entry of getDs_phong_ban has
     * isCo_nguoi_dung, or if getDs_don_vi_phong_ban is non-empty at all, whatever its entries
     * hold. For example, no flags but one entry in that list gives true.
     */
    public Boolean isCompanyHasUser(Company treeObject) {
        boolean has_user = treeObject.isHasUser();
        // The loop stops at the first department with users, since one is enough.
        for (Department d : treeObject.getDs_phong_ban()) {
            if (d.isCo_nguoi_dung()) {
                has_user = true;
                break;
            }
        }

        if (treeObject.getDs_don_vi_phong_ban().size() > 0) {
            has_user = true;
        }
        return has_user;
    }
}
