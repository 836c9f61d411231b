/*
 * Binds an editable row for an assigned implementer: name, a personal deadline that opens a
 * picker, an SMS toggle image, a remove icon, and a comment field. The holder keeps its last
 * TextWatcher so it can detach it before the comment text is reset; otherwise the old watcher
 * would report the new text against an old position. The comment shows commentDefault until the
 * list entry is marked typed, and a watcher sets that mark when the user edits with focus.
 * Validation errors are checked after the texts are set. Display-only and SMS-only flags then lock
 * parts of the row.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.user.UserImplementWork;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnSelectedImplementClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.widgets.CustomTextInputLayout;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class SelectedImplementHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTextName;
    private TextViewFont mTextPersonalDealine;
    private ImageView mImageSms;
    private ImageView mImageClear;
    private TextViewFont mTextReuqurePersonalDeadline;
    private EditTextFont mEditTextComment;
    private CustomTextInputLayout mLayoutComment;
    /**
     * Holds only the watcher added by the latest bind, because addTextChangedListener adds
     * listeners rather than replacing them.
     */
    private TextWatcher mCommentWatcher;

    public SelectedImplementHolder(@NonNull View itemView) {
        super(itemView);
        mTextName = itemView.findViewById(R.id.item_assign_work_implement_name);
        mTextPersonalDealine = itemView.findViewById(R.id.item_assign_work_implement_edt_personal_deadline);
        mEditTextComment = itemView.findViewById(R.id.item_assign_work_implement_edt_comment);
        mImageClear = itemView.findViewById(R.id.item_assign_work_implement_img_clear);
        mImageSms = itemView.findViewById(R.id.item_assign_work_implement_img_sms);
        mTextReuqurePersonalDeadline = itemView.findViewById(R.id.item_assign_work_implement_txt_require_personal_deadline);
        mLayoutComment = itemView.findViewById(R.id.item_assign_work_implement_layout_comment);
    }

    /**
     * pos must be a valid index into list, since list.get(pos) is read here and again by the focus
     * listener.
     */
    public void setData(Context context, List<UserImplementWork> list, final
    UserImplementWork userImplementWork, final int pos, final OnSelectedImplementClickListener listener ,String commentDefault) {
        mTextName.setText(userImplementWork.getTen() +(!userImplementWork.getTen_chuc_vu().equals("") ? userImplementWork.getChuc_vu() : "")+"");

        //Set đây đủ data nếu update
        if (!userImplementWork.getPersonalDeadline().equals("")) {
            mTextPersonalDealine.setText(DateTimeUtil.convertDateHourStringWithoutUTC(userImplementWork.getPersonalDeadline()));
            // The required-deadline marker is hidden only when a deadline exists. An empty
            // deadline clears the text and leaves the marker as it was.
            mTextReuqurePersonalDeadline.setVisibility(View.GONE);
        } else {
            mTextPersonalDealine.setText("");
        }
        // The selected state tracks isGui_sms; the tap handler below flips it.
        mImageSms.setSelected(userImplementWork.isGui_sms());
        mTextPersonalDealine.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPickPersonalDealine(pos);
            }
        });

        mImageClear.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRemoveImplementMan(pos);
            }
        });

        mImageSms.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is flipped locally and the new value is reported. The holder never
                // writes isGui_sms itself, so the listener must store it for the next bind to show
                // it.
                mImageSms.setSelected(!mImageSms.isSelected());
                listener.onSelectSmsImplementMan(mImageSms.isSelected(), pos);
            }
        });

        // This must come before the comment setText calls below, or the previous row's watcher
        // would fire and report this text under that row's position.
        if (mCommentWatcher != null) {
            mEditTextComment.removeTextChangedListener(mCommentWatcher);
        }
        // Example: with isType false and a row that is not display-only, commentDefault is shown
        // and reported at once. If the user has typed (isType true), or the row is display-only,
        // the stored getPersonalComment is shown instead.
        if (!list.get(pos).isType() && !userImplementWork.isDisplayOnly()) {
            if (!userImplementWork.isDisplayOnly()) {
                mEditTextComment.setText(commentDefault);
                // The shown default is the row's comment until the user edits it.
                listener.onChangePersonalComment(commentDefault.trim(), pos);
            }
        } else {
            mEditTextComment.setText(userImplementWork.getPersonalComment());
        }

        //Khi validating thì sẽ đi vào đây
        mLayoutComment.setError("");
        // The error was cleared just above, so a recycled row drops an error left by an earlier
        // item; only a row that is validating sets it again.
        if (userImplementWork.isValidating()) {
            // Both checks read the views' current text. The comment is set just above, before
            // these checks run.
            if (mEditTextComment.getText().toString().trim().length() == 0) {
                mLayoutComment.setError(context.getString(R.string.require_edittext));
            }
            if (mTextPersonalDealine.getText().toString().trim().length() == 0) {
                mTextReuqurePersonalDeadline.setVisibility(View.VISIBLE);
            }
        }

        //Bắt sự kiện mỗi khi focus vào EditText
        mEditTextComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(view.getId()==R.id.item_assign_work_implement_edt_comment){
                    // Stores the field's focus state on the list entry at pos each time focus
                    // changes.
                    list.get(pos).setHasFocus(b);
                }

            }
        });

        // The new watcher is saved into the field as it is added, so the next bind can remove it.
        mEditTextComment.addTextChangedListener(mCommentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
               // Only changes made while the field has focus mark the row as typed. This watcher
               // is added after setText, so the text set during bind does not trigger it.
               if(mEditTextComment.hasFocus()){
                   userImplementWork.setType(true);
               }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change is reported trimmed, including an empty string.
                listener.onChangePersonalComment(editable.toString().trim(), pos);

                // The warning is shown but the text is not cut. At 2000 trimmed characters it
                // fires, at 1999 it does not, and it fires again on each further change at or
                // above the limit.
                if (editable.toString().trim().length() >= 2000) {
                    ViewUtil.showToastWarning(context, context.getResources().getString(R.string.title_this_field_not_over, "2000"));
                }

                // Blank text does not bring the error back here; only the validation step on the
                // next bind sets it.
                if (editable.toString().trim().length() > 0) {
                    mLayoutComment.setError("");
                }
            }
        });

        mEditTextComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.item_assign_work_implement_edt_comment) {
                    // Stops the parent from intercepting the gesture while the comment field is
                    // touched, and releases it on ACTION_UP. Returning false leaves the EditText's
                    // own touch handling unchanged.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK){
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }

                }

                return false;
            }
        });


        // The deadline text was made clickable by its setOnClickListener above, so
        // setClickable(false) has to run after that to lock it.
        if (userImplementWork.isDisplayOnly()) {
            mEditTextComment.setClickable(false);
            mEditTextComment.setFocusable(false);
            mImageClear.setVisibility(View.INVISIBLE);
            mImageSms.setEnabled(false);
            mTextPersonalDealine.setClickable(false);
        } else {
            mEditTextComment.setClickable(true);
            mEditTextComment.setFocusableInTouchMode(true);
            mImageClear.setVisibility(View.VISIBLE);
        }

        mImageSms.setEnabled(!userImplementWork.isDisplayOnlySms());
        // Four icons cover the cases. A locked SMS toggle gets the disabled variants, and
        // isGui_sms picks the checked or unchecked one.
        if(userImplementWork.isDisplayOnlySms()){
            mImageSms.setEnabled(false);
            if(userImplementWork.isGui_sms()){
                mImageSms.setImageResource(R.drawable.ic_checkbox_checked_disable);
            }else {
                mImageSms.setImageResource(R.drawable.ic_checkbox_disable);
            }
        }else {
            mImageSms.setEnabled(true);
            if(userImplementWork.isGui_sms()){
                mImageSms.setImageResource(R.drawable.ic_checkbox_checked);
            }else {
                mImageSms.setImageResource(R.drawable.ic_checkbox);
            }
        }
        // Without SMS permission the toggle is INVISIBLE, so it keeps its space in the row.
        mImageSms.setVisibility( userImplementWork.isPermissionShowSms() ? View.VISIBLE : View.INVISIBLE);
    }
}
