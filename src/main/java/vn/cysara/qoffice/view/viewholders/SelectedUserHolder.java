/*
 * Binds one selected recipient row, showing its name and a main-handler radio, and passes taps on
 * the row to a listener by adapter position. The constructor looks up the name, radio and remove
 * views once and gives the row full width with side margins. The four-argument setData serves
 * forward-handling lists: the object's isDisable() code decides whether the row is collapsed,
 * dimmed and locked, or active, and only code 0 lets the radio or the name pick the main handler.
 * The three-argument setData serves internal email composing: it hides the radio and reports
 * removal by user id. Rows are recycled, so every call replaces all click listeners.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.company.Company;
import vn.cysara.qoffice.model.vos.company.Department;
import vn.cysara.qoffice.model.vos.company.TreeObject;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnForwardHandleClickListener;
import vn.cysara.qoffice.presenter.listeners.OnInternalEmailComposeClickListener;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class SelectedUserHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTextName;
    private ImageView mImageRadio;
    private ImageView mImageRemove;

    public SelectedUserHolder(View itemView) {
        super(itemView);
        this.mTextName = itemView.findViewById(R.id.item_select_user_name);
        this.mImageRadio = itemView.findViewById(R.id.item_select_radio);
        this.mImageRemove = itemView.findViewById(R.id.item_select_clear);
        Context context = itemView.getContext();
        // getDimension returns pixels as a float and the int cast truncates, so a dimension of
        // 39.375 px gives a 39 px margin on each side.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) context.getResources().getDimension(R.dimen.dimen_15dp), 0, (int) context.getResources().getDimension(R.dimen.dimen_15dp), 0);
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * obj must be a TreeObject that is either a UserDepartment or a Department, or a cast below
     * throws ClassCastException. The click listeners keep the pos given at bind time.
     */
    public void setData(Object obj, int pos, boolean isShowSelectRadio, OnForwardHandleClickListener listener) {

        if (obj instanceof UserDepartment) {
            UserDepartment user = (UserDepartment) obj;
            // The name and position title are joined with no separator, so "A" and "B" show as
            // "AB".
            mTextName.setText(String.format("%s%s", user.getTen(), user.getTen_chuc_vu()));
        } else {
            Department department = (Department) obj;
            mTextName.setText(department.getTen_don_vi());
        }
        if (((TreeObject) obj).isLa_xu_ly_chinh()) {
            mImageRadio.setImageResource(R.drawable.ic_radio_button_selected);
        } else {
            mImageRadio.setImageResource(R.drawable.ic_radio_button);
        }

        // isDisable() codes: 3 hides the row and shrinks it to 0x0 so the list leaves no gap, 2
        // shows it dimmed and locked, and any other value shows it active, with 1 also hiding the
        // radio.
        if (((TreeObject) obj).isDisable() == 3) {
            itemView.setVisibility(View.GONE);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        } else if (((TreeObject) obj).isDisable() == 2) {
            // A recycled view may have been shrunk to 0x0 by an earlier code-3 bind, so full-size
            // params are restored before showing it.
            setDefaultSizeItemView(itemView);
            itemView.setVisibility(View.VISIBLE);
            itemView.setEnabled(false);
            // Disabling the row alone does not stop its children from handling clicks, so each
            // direct child is made unclickable and disabled as well.
            for (int i = 0; i < ((ViewGroup) itemView).getChildCount(); i++) {
                ((ViewGroup) itemView).getChildAt(i).setClickable(false);
                ((ViewGroup) itemView).getChildAt(i).setEnabled(false);
            }
            itemView.setAlpha(0.5f);
            if (isShowSelectRadio) {
                mImageRadio.setVisibility(View.VISIBLE);
            } else {
                mImageRadio.setVisibility(View.INVISIBLE);
            }
        } else {
            setDefaultSizeItemView(itemView);
            itemView.setVisibility(View.VISIBLE);
            itemView.setEnabled(true);
            for (int i = 0; i < ((ViewGroup) itemView).getChildCount(); i++) {
                ((ViewGroup) itemView).getChildAt(i).setClickable(true);
                ((ViewGroup) itemView).getChildAt(i).setEnabled(true);
            }
            itemView.setAlpha(1f);
            // Code-1 rows stay enabled, but taps on the name still do nothing, because the click
            // handlers below act only on code 0.
            if (((TreeObject) obj).isDisable() == 1)
                mImageRadio.setVisibility(View.INVISIBLE);
            else if (isShowSelectRadio) {
                mImageRadio.setVisibility(View.VISIBLE);

            } else {
                mImageRadio.setVisibility(View.INVISIBLE);
            }

        }

        mImageRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDisable() is read again at click time, so the check uses the object's current
                // code, not the code it had at bind time.
                if (((TreeObject) obj).isDisable() == 0)
                    listener.onSelectMainHandlerClickListener(pos);
            }
        });
        mTextName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((TreeObject) obj).isDisable() == 0)
                    listener.onSelectMainHandlerClickListener(pos);
            }
        });


        // Removal is not gated by isDisable(); it fires whenever the remove view is clickable.
        mImageRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRemoveUserClickListener(pos);
            }
        });
    }

    /**
     * getDimensionPixelSize rounds to a whole pixel, unlike the truncating cast in the
     * constructor.
     */
    public void setDefaultSizeItemView(View itemView) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_15dp));
        layoutParams.setMarginEnd(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_15dp));
        itemView.setLayoutParams(layoutParams);
    }

    public void setData(Object obj, int pos, OnInternalEmailComposeClickListener listener) {
        if (obj instanceof UserDepartment) {
            UserDepartment user = (UserDepartment) obj;
            mTextName.setText(user.getTen() + user.getTen_chuc_vu());
        } else {
            Company company = (Company) obj;
            mTextName.setText(company.getTen_don_vi());
        }

        mImageRadio.setVisibility(View.GONE);
        // This cast needs mTextName to sit inside a LinearLayout. Weight 8 sets its share of the
        // row's leftover width now that the radio is GONE.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mTextName.getLayoutParams();
        param.weight = 8.0f;
        mTextName.setLayoutParams(param);

        mImageRemove.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                // The user's id is reported here instead of the adapter position.
                listener.onRemoveUserClickListener(((UserDepartment) obj).getId());
            }
        });
    }
}
