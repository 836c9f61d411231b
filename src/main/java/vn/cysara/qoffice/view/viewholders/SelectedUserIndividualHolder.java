/*
 * Binds one row of a handler list in which each selected recipient has a main-handler radio, a
 * deadline, a free-text comment and a "required to report" checkbox. The constructor looks up all
 * views and keeps the full-width layout params, and setData reapplies them on every bind. setData
 * draws the row from the object's state, then wires taps, deadline clicks, comment edits and
 * checkbox toggles to the listener by adapter position. The isDisable() code decides whether the
 * row is hidden, dimmed and locked, or active. The comment watcher is kept in a field so it can be
 * detached before the text is replaced on rebind.
 */
package vn.cysara.qoffice.view.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.company.Company;
import vn.cysara.qoffice.model.vos.company.Department;
import vn.cysara.qoffice.model.vos.company.TreeObject;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnForwardHandleClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class SelectedUserIndividualHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTextName;
    private ImageView mImageRadio;
    private ImageView mImageRemove;
    private TextViewFont mTextDeadLineDate;
    private EditTextFont mEditTextComment;
    private View llCheckrequire;
    private CheckBox checkRequire;
    /**
     * Full-size params built once in the constructor; reapplied on each bind to undo a 0x0
     * collapse from an earlier code-3 bind.
     */
    private ConstraintLayout.LayoutParams mLayoutParams;
    private TextWatcher mCommentWatcher;

    public SelectedUserIndividualHolder(View itemView) {
        super(itemView);
        this.mTextName = itemView.findViewById(R.id.item_select_user_name);
        this.mImageRadio = itemView.findViewById(R.id.item_select_radio);
        this.mImageRemove = itemView.findViewById(R.id.item_select_clear);
        this.mEditTextComment = itemView.findViewById(R.id.item_handler_text_comment);
        this.mTextDeadLineDate = itemView.findViewById(R.id.txt_fromDate);
        this.checkRequire = itemView.findViewById(R.id.item_select_checkbox);
        this.llCheckrequire = itemView.findViewById(R.id.fragment_forward_handle_layout_report);
        Context context = itemView.getContext();
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) context.getResources().getDimension(R.dimen.dimen_15dp), 0, (int) context.getResources().getDimension(R.dimen.dimen_15dp), 0);
        itemView.setLayoutParams(layoutParams);
        this.mLayoutParams = layoutParams;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setData(Object obj, int pos, boolean isShowSelectRadio, OnForwardHandleClickListener listener) {

        if (obj instanceof UserDepartment) {
            UserDepartment user = (UserDepartment) obj;
            mTextName.setText(String.format("%s%s", user.getTen(), user.getTen_chuc_vu()));
        } else if (obj instanceof Company) {
            Company company = (Company) obj;
            mTextName.setText(company.getTen_don_vi());
        } else {
            Department department = (Department) obj;
            mTextName.setText(department.getTen_don_vi());
        }
        if (((TreeObject) obj).isLa_xu_ly_chinh()) {
            mImageRadio.setImageResource(R.drawable.ic_radio_button_selected);
        } else {
            mImageRadio.setImageResource(R.drawable.ic_radio_button);
        }
        TreeObject treeObject = (TreeObject) obj;
        // Set from the model on each bind, so a recycled row never shows the previous item's check
        // state.
        checkRequire.setChecked(treeObject.isBat_buoc_bao_cao());
        itemView.setLayoutParams(mLayoutParams);

        // Code 3 hides and collapses the row, code 2 dims and locks it, and any other code shows
        // it active, with code 1 also hiding the radio.
        if (treeObject.isDisable() == 3) {
            itemView.setVisibility(View.GONE);
            itemView.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
        } else if (treeObject.isDisable() == 2) {
            itemView.setVisibility(View.VISIBLE);
            itemView.setEnabled(false);
            // Only direct children are disabled; views nested deeper keep their own clickable
            // state.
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
            itemView.setVisibility(View.VISIBLE);
            itemView.setEnabled(true);
            for (int i = 0; i < ((ViewGroup) itemView).getChildCount(); i++) {
                ((ViewGroup) itemView).getChildAt(i).setClickable(true);
                ((ViewGroup) itemView).getChildAt(i).setEnabled(true);
            }
            itemView.setAlpha(1f);
            if (treeObject.isDisable() == 1)
                mImageRadio.setVisibility(View.INVISIBLE);
            else if (isShowSelectRadio) {
                mImageRadio.setVisibility(View.VISIBLE);

            } else {
                mImageRadio.setVisibility(View.INVISIBLE);
            }

        }

        // Only code 0 lets the radio or the name choose the main handler; the code is read again
        // at click time.
        mImageRadio.setOnClickListener(view -> {
            if (((TreeObject) obj).isDisable() == 0)
                listener.onSelectMainHandlerClickListener(pos);
        });

        mTextName.setOnClickListener(view -> {
            if (((TreeObject) obj).isDisable() == 0)
                listener.onSelectMainHandlerClickListener(pos);
        });

        mImageRemove.setOnClickListener(view -> {
            listener.onRemoveUserClickListener(pos);
        });

        mTextDeadLineDate.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                listener.onOpenDeadLineDateClickListener(pos);
            }
        });
        // DateTimeUtil turns the model's deadline into the text shown in the date field.
        mTextDeadLineDate.setText(DateTimeUtil.convertDateHourStringWithoutUTC(treeObject.getDeadLineDate()));
        // The previous bind's watcher is removed before setText, so loading this item's comment
        // does not report it as an edit under the old row's position.
        mEditTextComment.removeTextChangedListener(mCommentWatcher);
        mEditTextComment.setText(treeObject.getComment());
        // The new watcher is stored in mCommentWatcher so the next bind can detach it.
        mEditTextComment.addTextChangedListener(mCommentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires on every change, sending the whole trimmed text, so the model follows the
                // field after each keystroke.
                listener.onUpdateIndividualComment(pos, editable.toString().trim());
            }
        });
        // Let the comment field scroll by itself instead of its scrolling parent until the touch ends
        mEditTextComment.setOnTouchListener((view, motionEvent) -> {
            if (view.getId() == R.id.item_handler_text_comment) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // ACTION_MASK drops the pointer-index bits so the test matches ACTION_UP from any
                // pointer.
                if ((motionEvent.getAction() & MotionEvent.ACTION_MASK)
                        == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false lets the EditText still handle the touch itself, for cursor
            // placement and scrolling.
            return false;
        });

        llCheckrequire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the negated current state before the checkbox is toggled, so
                // both agree: an unchecked box sends true and then becomes checked.
                listener.onIndividualRequire(pos, !checkRequire.isChecked());
                checkRequire.setChecked(!checkRequire.isChecked());
            }
        });
    }

}
