/*
 * Static helpers used by the app's screens, grouped by concern: dp/pixel conversion, showing and
 * hiding the soft keyboard, Glide image loading, coloured snackbar messages with a Toast fallback,
 * layout and slide animations, the status bar icon colour, and several dialogs built from inflated
 * layouts. No field holds state, so each call works only on the views, activity and listeners
 * passed in. Many helpers cast the Context to Activity and expect an Activity context. The
 * selection dialogs keep their selection in the caller's DialogObject list, rewriting its check
 * flags in place, and report through the listener when the choose button is pressed.
 */
package vn.cysara.qoffice.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.SpannableString;
import android.text.method.KeyListener;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import vn.cysara.qoffice.GlideApp;
import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.presenter.listeners.OnBaseAdapterClickListener;
import vn.cysara.qoffice.presenter.listeners.OnDayInDocumentReceiverOnClickListener;
import vn.cysara.qoffice.presenter.listeners.OnDialogConfirmListener;
import vn.cysara.qoffice.presenter.listeners.OnDialogSelectClickListener;
import vn.cysara.qoffice.presenter.listeners.OnMainClickListener;
import vn.cysara.qoffice.view.adapters.DayInDocumentReceiverAdapter;
import vn.cysara.qoffice.view.adapters.DialogListChoosenAdapter;
import vn.cysara.qoffice.view.custom.TSnackbar;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.RecyclerviewMaxHeight;
import vn.cysara.qoffice.view.widgets.TextViewFont;

/**
 * Has no fields. Every helper except setMaxLinesEdittext is static, so that one needs an instance
 * to be called.
 */
public final class ViewUtil {

    /**
     * Divides by densityDpi / 160, the dots-per-inch scale relative to the 160 dpi baseline. For
     * example, at 480 dpi the scale is 3, so 90 px gives 30 dp. It reads the system display
     * metrics rather than an activity's resources.
     */
    public static float pxToDp(final float px) {
        return px / (Resources.getSystem().getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * Multiplies by the system display density and rounds to the nearest pixel. For example, 10 dp
     * at density 2.75 is 27.5, which rounds to 28 px.
     */
    public static int dpToPx(final int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Uses the window's decor view token, so the keyboard is hidden whichever view in the window
     * holds focus. A null activity is silently ignored.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            View view = activity.getWindow().getDecorView();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Asks the input method to show the keyboard for editText with an implicit request. Unlike the
     * overload that takes a KeyListener, it does not request focus, so the field should already be
     * focused. A null activity does nothing.
     */
    public static void showKeyboard(Activity activity, EditText editText) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Glide shows the avatar drawable as a placeholder until the image at path loads into
     * imageView. The load is tied to the lifecycle of the given context.
     */
    public static void loadImage(Context context, ImageView imageView, String path) {
        GlideApp.with(context)
                .load(path)
                .placeholder(R.drawable.ic_avatar)
                .into(imageView);
    }

    /**
     * Same as loadImage, but Glide's circle-crop transform is applied, so the loaded picture is
     * drawn as a circle.
     */
    public static void loadAvatar(Context context, ImageView imageView, String path) {
        GlideApp.with(context)
                .load(path)
                .placeholder(R.drawable.ic_avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    /**
     * Pairs with hideKeyboard(EditText, Activity), which sets the key listener to null and so
     * makes the field read-only. Passing the saved KeyListener back here makes the field editable
     * again before it takes focus and the keyboard is requested.
     */
    public static void showKeyboard(EditText editText, Activity activity, KeyListener keyListener) {
        editText.setKeyListener(keyListener);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The keyboard is hidden using the field's own window token. The key listener is then cleared
     * so typing no longer edits the field. The caller must keep the original KeyListener to
     * restore editing through the showKeyboard overload.
     */
    public static void hideKeyboard(EditText editText, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.setKeyListener(null);
    }

    /**
     * The context is cast to Activity and must be one, or the cast throws. If the activity's
     * layout has a FrameLayout with id activity_parent, a TSnackbar with the success icon and
     * colour is shown there. Otherwise a short Toast is shown instead.
     */
    public static void showToastSuccess(Context context, String message) {
        View view = ((FrameLayout) ((Activity) context).findViewById(R.id.activity_parent));
        if (view != null) {
            TSnackbar snackbar = TSnackbar.make(view, message, 0);
            snackbar.setConfigTypeMessage(R.drawable.ic_toast_sucess, R.color.colorSuccess);
            snackbar.show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same lookup and fallback as showToastSuccess, but with the warning icon and yellow text
     * colour.
     */
    public static void showToastWarning(Context context, String message) {
        View view = ((FrameLayout) ((Activity) context).findViewById(R.id.activity_parent));
        if (view != null) {
            TSnackbar snackbar = TSnackbar.make(view, message, 0);
            snackbar.setConfigTypeMessage(R.drawable.ic_toast_warning, R.color.colorTextEofficeYellow);
            snackbar.show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes the container directly instead of looking up activity_parent. This lets screens
     * without that id still get the warning snackbar. A null container falls back to a Toast.
     */
    public static void showToastWarningWithOtherLayout(Context context, FrameLayout view, String message) {
        if (view != null) {
            TSnackbar snackbar = TSnackbar.make(view, message, 0);
            snackbar.setConfigTypeMessage(R.drawable.ic_toast_warning, R.color.colorTextEofficeYellow);
            snackbar.show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same lookup and fallback as showToastSuccess, with the error icon and error colour.
     */
    public static void showToastFail(Context context, String message) {
        View view = ((FrameLayout) ((Activity) context).findViewById(R.id.activity_parent));
        if (view != null) {
            TSnackbar snackbar = TSnackbar.make(view, message, 0);
            snackbar.setConfigTypeMessage(R.drawable.ic_toast_error, R.color.colorMessageDetailTextError);
            snackbar.show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Converts dp to px with density and adds 0.5 before truncating, which rounds to the nearest
     * pixel. For example, 40 dp at density 2.625 gives 105.5, which becomes 105 px. The view's
     * layout params must be LinearLayout.LayoutParams, or the cast throws.
     */
    public static void setHeight(Context context, int heightInDp, View view) {
        final float scale = context.getResources().getDisplayMetrics().density;
        int heightInPx = (int) (heightInDp * scale + 0.5f);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = heightInPx;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Each margin argument is multiplied by the display density, so it acts as a dp amount. For
     * example, 16 at density 2 ends at 32 px. The view's layout params must be
     * FrameLayout.LayoutParams.
     */
    public static void animationChangeMargins(View v, final Context context, final int leftpx,
                                              final int toppx, final int rightpx, final int bottompx) {
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Called on every animation frame. interpolatedTime runs from 0 to 1, so every
                // margin grows from 0 to its target whatever the view's margins were before the
                // animation started.
                FrameLayout.LayoutParams params =
                        (FrameLayout.LayoutParams) v.getLayoutParams();

                final float scale = context.getResources().getDisplayMetrics().density;
                params.leftMargin = (int) (scale * leftpx * interpolatedTime);
                params.topMargin = (int) (scale * toppx * interpolatedTime);
                params.rightMargin = (int) (scale * rightpx * interpolatedTime);
                params.bottomMargin = (int) (scale * bottompx * interpolatedTime);

                // Reassigning the params makes the view re-layout with the new margins on each
                // frame.
                v.setLayoutParams(params);
            }
        };
        // The margin change always takes 150 ms. There is no parameter to change this.
        animation.setDuration(150);
        v.startAnimation(animation);
    }

    /**
     * The deltas are dp amounts, converted with the system density and truncated to whole pixels.
     * For example, 100 dp at density 2.75 gives 275 px.
     */
    public static void slideToRight(View views, int duration, int fromXDelta, int toXDelta,
                                    int fromYDelta, int toYDelta) {
        int xDeltaStart = (int) (fromXDelta * Resources.getSystem().getDisplayMetrics().density);
        int xDeltaEnd = (int) (toXDelta * Resources.getSystem().getDisplayMetrics().density);
        int yDeltaStart = (int) (fromYDelta * Resources.getSystem().getDisplayMetrics().density);
        int yDeltaEnd = (int) (toYDelta * Resources.getSystem().getDisplayMetrics().density);
        TranslateAnimation mAnimation = new TranslateAnimation(xDeltaStart,
                xDeltaEnd, yDeltaStart, yDeltaEnd);
        mAnimation.setDuration(duration);
        // Keeps the view drawn at the end position after the animation. Its real layout position
        // does not move.
        mAnimation.setFillAfter(true);
        views.startAnimation(mAnimation);
        // Visibility is set as soon as the animation starts, not when it ends, so the view is
        // visible during the slide.
        views.setVisibility(View.VISIBLE);
    }

    public static void slideToLeft(View views, int duration, int fromXDelta, int toXDelta,
                                   int fromYDelta, int toYDelta) {
        int xDeltaStart = (int) (fromXDelta * Resources.getSystem().getDisplayMetrics().density);
        int xDeltaEnd = (int) (toXDelta * Resources.getSystem().getDisplayMetrics().density);
        int yDeltaStart = (int) (fromYDelta * Resources.getSystem().getDisplayMetrics().density);
        int yDeltaEnd = (int) (toYDelta * Resources.getSystem().getDisplayMetrics().density);

        TranslateAnimation mAnimation = new TranslateAnimation(xDeltaStart,
                xDeltaEnd, yDeltaStart, yDeltaEnd);
        mAnimation.setDuration(duration);
        mAnimation.setFillAfter(true);
        views.startAnimation(mAnimation);
        // The view is made GONE immediately after the slide starts, not when the animation
        // finishes.
        views.setVisibility(View.GONE);
    }

    /**
     * Combines both slide helpers. With isPixel the deltas are used as pixels unchanged; otherwise
     * they are treated as dp and converted. The visibility flag picks VISIBLE or GONE, which is
     * applied right after the animation starts.
     */
    public static void slideViewByPixel(View view, int duration, int fromXDelta, int toXDelta,
                                        int fromYDelta, int toYDelta, boolean isPixel,
                                        boolean visibility) {
        TranslateAnimation translateAnimation;
        if (isPixel) {
            translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        } else {
            // deltas are given in dp, convert to pixels
            int xDeltaStart = (int) (fromXDelta * Resources.getSystem().
                    getDisplayMetrics().density);
            int xDeltaEnd = (int) (toXDelta * Resources.getSystem().
                    getDisplayMetrics().density);
            int yDeltaStart = (int) (fromYDelta * Resources.getSystem().
                    getDisplayMetrics().density);
            int yDeltaEnd = (int) (toYDelta * Resources.getSystem().
                    getDisplayMetrics().density);
            translateAnimation = new TranslateAnimation(xDeltaStart, xDeltaEnd, yDeltaStart,
                    yDeltaEnd);
        }
        translateAnimation.setDuration(duration);
        translateAnimation.setFillAfter(true);
        view.startAnimation(translateAnimation);
        if (visibility) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Needs API 23 for the light-status-bar flag. The current system UI flags are read first so
     * that only the light-status-bar bit changes.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static final void setSystemBarTheme(final Activity pActivity, final boolean pIsDark) {
        int lFlags = pActivity.getWindow().getDecorView().getSystemUiVisibility();

        // A dark bar clears the bit, so the status icons are drawn light. A light bar sets the
        // bit, so the icons are drawn dark. All other visibility flags are kept through the
        // bitwise mask.
        pActivity.getWindow().getDecorView().setSystemUiVisibility(pIsDark ? lFlags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : lFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Inflates the shared confirm layout with a null root, so the dialog supplies the layout
     * params. The dialog is not cancelable, so it closes only through one of its two buttons, and
     * each button calls exactly one listener method. The listener must be non-null.
     */
    public static void showConfirmDialog(Context context, String message, OnDialogConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.view_dialog_confirm, null);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        TextViewFont txtMessage = view.findViewById(R.id.view_dialog_text_message);
        TextViewFont txtCancel = view.findViewById(R.id.view_dialog_text_no);
        TextViewFont txtOK = view.findViewById(R.id.view_dialog_text_ok);

        txtMessage.setText(message);

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs, so a listener that opens
                // another dialog does not stack on top of this one.
                dialog.dismiss();
                listener.onCancelClick();
            }
        });

        txtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onConfirmClick();
            }
        });
        dialog.show();
    }

    /**
     * Same as the three-argument showConfirmDialog, but the texts of both buttons are replaced by
     * the caller's strings before the dialog is shown.
     */
    public static void showConfirmDialog(Context context, String message, String textCancel, String textConfirm, OnDialogConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.view_dialog_confirm, null);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        TextViewFont txtMessage = view.findViewById(R.id.view_dialog_text_message);
        TextViewFont txtCancel = view.findViewById(R.id.view_dialog_text_no);
        TextViewFont txtOK = view.findViewById(R.id.view_dialog_text_ok);
        txtCancel.setText(textCancel);
        txtOK.setText(textConfirm);

        txtMessage.setText(message);

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onCancelClick();
            }
        });

        txtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onConfirmClick();
            }
        });
        dialog.show();
    }

    /**
     * Single-choice list dialog. It works only when context is an Activity; for any other context
     * nothing is shown and no callback fires. The selection lives in the check flags of listItems,
     * which are changed in place. The caller's list therefore reflects whatever the user tapped,
     * unless the toolbar's right button restores it.
     */
    public static void showDialogSelect(Context context, String title, String textButton,
                                        ArrayList<DialogObject> listItems, OnDialogSelectClickListener onDialogSelectClickListener) {
        if (context instanceof Activity) {


            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_list_choosen, null);
            builder.setView(view);
            builder.setCancelable(false);

            final AlertDialog dialog = builder.create();
            // Although back-key cancel is off, a touch outside the dialog still dismisses it.
            dialog.setCanceledOnTouchOutside(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            RecyclerviewMaxHeight listChoosenRecyclerview = view.findViewById(R.id.dialog_list_choosen_recyclerview);

            // The list can grow to at most half the screen height in pixels and scrolls beyond
            // that.
            listChoosenRecyclerview.setmMaxHeight(getScreenHeight(context) / 2);
            listChoosenRecyclerview.setLayoutManager(layoutManager);
            DialogListChoosenAdapter dialogListChoosenAdapter = new DialogListChoosenAdapter(context, listItems);
            listChoosenRecyclerview.setAdapter(dialogListChoosenAdapter);
            dialogListChoosenAdapter.setmOnBaseAdapterClickListener(new OnBaseAdapterClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Tapping a row makes it the only checked item. For example, with [A, B, C]
                    // and a tap on C, the flags become false, false, true. The adapter then
                    // redraws every row.
                    for (int i = 0; i < listItems.size(); i++) {
                        if (position == i) {
                            listItems.get(i).setCheck(true);
                        } else {
                            listItems.get(i).setCheck(false);
                        }
                    }
                    dialogListChoosenAdapter.notifyDataSetChanged();
                }
            });

            CustomToolbar toolbar = view.findViewById(R.id.toolbar);
            toolbar.setTitleText(title);

            // Records the index of the first checked item when the dialog opens, or -1 when none
            // is checked. The toolbar restore and the change check below both compare against this
            // value.
            int currentCheck = -1;
            for (int i = 0; i < listItems.size(); i++) {
                if (listItems.get(i).isCheck()) {
                    currentCheck = i;
                    break;
                }
            }

            int finalCurrentCheck = currentCheck;
            // The right toolbar button undoes any taps by rechecking only the item that was
            // checked when the dialog opened, then closes without calling the listener.
            toolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
                @Override
                public void onRightClick() {
                    // restore the selection the dialog was opened with
                    for (int i = 0; i < listItems.size(); i++) {
                        if (finalCurrentCheck == i) {
                            listItems.get(i).setCheck(true);
                        } else {
                            listItems.get(i).setCheck(false);
                        }
                    }
                    dialog.dismiss();
                }

                @Override
                public void onBackClick() {

                }
            });

            TextViewFont txtChoose = view.findViewById(R.id.dialog_list_choosen_button);
            txtChoose.setText(textButton);
            txtChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Finds the first checked item now. The listener is called only if it differs
                    // from the one checked at opening. For example, if B was checked at opening
                    // and C is chosen, indices 2 and 1 differ and C is reported. Choosing B again
                    // only closes the dialog.
                    int newCheck = -1;
                    for (int i = 0; i < listItems.size(); i++) {
                        if (listItems.get(i).isCheck()) {
                            newCheck = i;
                            break;
                        }
                    }

                    if (newCheck != finalCurrentCheck) {
                        onDialogSelectClickListener.onConfirmClick(listItems.get(newCheck));
                    }
                    dialog.dismiss();
                }
            });

            // Showing a dialog for an activity that is finishing can fail because its window is
            // going away. In that case the dialog is built but never shown.
            if (!(((Activity) context).isFinishing())) {
                dialog.show();
            }
        }
    }

    /**
     * Variant of showDialogSelect for choosing a server. Back-key cancel stays enabled and outside
     * touches are ignored. The toolbar's right button only closes the dialog and does not restore
     * earlier flags. The choose button always calls the listener, even when the selection has not
     * changed.
     */
    public static void showDialogSelectServer(Context context, String title, String textButton,
                                              ArrayList<DialogObject> listItems, OnDialogSelectClickListener onDialogSelectClickListener) {
        if (context instanceof Activity) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_list_choosen, null);
            builder.setView(view);

            final AlertDialog dialog = builder.create();
            // Outside touches do not close this dialog, so the user must press a button or the
            // back key.
            dialog.setCanceledOnTouchOutside(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            RecyclerviewMaxHeight listChoosenRecyclerview = view.findViewById(R.id.dialog_list_choosen_recyclerview);
            listChoosenRecyclerview.setmMaxHeight(getScreenHeight(context) * 1 / 2);
            listChoosenRecyclerview.setLayoutManager(layoutManager);
            DialogListChoosenAdapter dialogListChoosenAdapter = new DialogListChoosenAdapter(context, listItems);
            listChoosenRecyclerview.setAdapter(dialogListChoosenAdapter);
            dialogListChoosenAdapter.setmOnBaseAdapterClickListener(new OnBaseAdapterClickListener() {
                @Override
                public void onItemClick(int position) {
                    for (int i = 0; i < listItems.size(); i++) {
                        if (position == i) {
                            listItems.get(i).setCheck(true);
                        } else {
                            listItems.get(i).setCheck(false);
                        }
                    }
                    dialogListChoosenAdapter.notifyDataSetChanged();
                }
            });

            CustomToolbar toolbar = view.findViewById(R.id.toolbar);
            toolbar.setTitleText(title);
            toolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
                @Override
                public void onRightClick() {
                    dialog.dismiss();
                }

                @Override
                public void onBackClick() {

                }
            });
            TextViewFont txtChoose = view.findViewById(R.id.dialog_list_choosen_button);
            txtChoose.setText(textButton);
            txtChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts at 0, so when no item is checked the first item is reported.
                    // listItems must therefore be non-empty when the choose button is pressed.
                    int newCheck = 0;
                    for (int i = 0; i < listItems.size(); i++) {
                        if (listItems.get(i).isCheck()) {
                            newCheck = i;
                            break;
                        }
                    }
                    onDialogSelectClickListener.onConfirmClick(listItems.get(newCheck));
                    dialog.dismiss();
                }
            });
            if (!(((Activity) context).isFinishing())) {
                dialog.show();
            }
        }
    }


    /**
     * Same confirm layout and dismiss-then-callback order as showConfirmDialog. The only
     * difference is that the confirm button's text is replaced with a fixed literal and the cancel
     * text is left as the layout defines it.
     */
    public static void showDialogDeleteComment(Context context, String message, OnDialogConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.view_dialog_confirm, null);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        TextViewFont txtMessage = view.findViewById(R.id.view_dialog_text_message);
        TextViewFont txtCancel = view.findViewById(R.id.view_dialog_text_no);
        TextViewFont txtOK = view.findViewById(R.id.view_dialog_text_ok);
        txtOK.setText("Có");
        txtMessage.setText(message);

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onCancelClick();
            }
        });

        txtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onConfirmClick();
            }
        });
        dialog.show();
    }

    /**
     * List dialog whose selection is held by DayInDocumentReceiverAdapter rather than by flags on
     * the items. objectSelected sets the initial selection. typeChoose is passed to the adapter
     * and returned unchanged to the listener so the caller can tell which field was being picked.
     * Nothing happens unless context is an Activity.
     */
    public static void showDialogSelectDayInDocument(Context context, String title, String textButton,
                                                     ArrayList<Object> listItems, int typeChoose, Object objectSelected,
                                                     OnDayInDocumentReceiverOnClickListener listener) {
        if (context instanceof Activity) {


            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_list_choosen, null);
            builder.setView(view);
            builder.setCancelable(false);

            final AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            RecyclerviewMaxHeight listChoosenRecyclerview = view.findViewById(R.id.dialog_list_choosen_recyclerview);

            listChoosenRecyclerview.setmMaxHeight(getScreenHeight(context) / 2);
            listChoosenRecyclerview.setLayoutManager(layoutManager);
            DayInDocumentReceiverAdapter dayInDocumentReceiverAdapter = new DayInDocumentReceiverAdapter(context, listItems);
            // The initial selection and type are set before the adapter is attached, so the first
            // bind already shows them.
            dayInDocumentReceiverAdapter.setObjectSelected(objectSelected);
            dayInDocumentReceiverAdapter.setTypeChoose(typeChoose);
            listChoosenRecyclerview.setAdapter(dayInDocumentReceiverAdapter);

            CustomToolbar toolbar = view.findViewById(R.id.toolbar);
            toolbar.setTitleText(title);
            toolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
                @Override
                public void onRightClick() {
                    dialog.dismiss();
                }

                @Override
                public void onBackClick() {

                }
            });
            TextViewFont txtChoose = view.findViewById(R.id.dialog_list_choosen_button);
            txtChoose.setText(textButton);
            // Reports the adapter's current selection together with typeChoose and then always
            // dismisses. A null listener still lets the button close the dialog.
            txtChoose.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemInDialogSelectClick(dayInDocumentReceiverAdapter.getObjSelected(), typeChoose);
                }
                dialog.dismiss();
            });
            if (!(((Activity) context).isFinishing())) {
                dialog.show();
            }
        }
    }

    /**
     * Estimates the screen diagonal in inches. The dots per inch are taken as density times 160.
     * For example, 1080 x 1920 px at density 3 gives 480 dpi, then 2.25 and 4 inches, and a
     * diagonal of about 4.59.
     */
    public static double getScreenResolution(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        double px = 160 * displayMetrics.density;
        double x = Math.pow(displayMetrics.widthPixels / px, 2);
        double y = Math.pow(displayMetrics.heightPixels / px, 2);
        return Math.sqrt(x + y);
    }

    /**
     * The context must be an Activity, since the metrics come from its window manager's default
     * display. The result is in pixels.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.heightPixels;
    }

    /**
     * Same approach as getScreenHeight, returning the width in pixels.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    /**
     * Chooses the line limit from the estimated diagonal: below 5 inches gives 9 lines, below 5.5
     * gives 10, below 6 gives 12, and otherwise 15. For example, the 4.59 inch screen from
     * getScreenResolution gets 9 lines. The diagonal is recomputed for each comparison.
     */
    public void setMaxLinesEdittext(Context context, EditTextFont editText) {
        if (getScreenResolution(context) < 5) {
            editText.setMaxLines(9);
        } else if (getScreenResolution(context) < 5.5) {
            editText.setMaxLines(10);
        } else if (getScreenResolution(context) < 6) {
            editText.setMaxLines(12);
        } else {
            editText.setMaxLines(15);
        }
    }

    /**
     * Non-cancelable dialog in the notification style with two actions. Close turns the stored
     * birthday-notification flag off. Detail hands control to the listener and leaves the flag
     * unchanged.
     */
    public static void showBirthdayDialog(Context context, OnMainClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogNotification);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_birthday, null);
        builder.setView(view);
        builder.setCancelable(false);

        final AlertDialog dialog = builder.create();
        TextViewFont mTvClose = view.findViewById(R.id.mTvClose);
        TextViewFont mTvDetail = view.findViewById(R.id.mTvDetail);
        mTvClose.setOnClickListener(v -> {
            // The flag is saved through AccountManager before the dialog is dismissed.
            AccountManager.setBirthdayNotification(context, false);
            dialog.dismiss();
        });
        mTvDetail.setOnClickListener(v -> {
            listener.onBirthdayDialogClick();
            dialog.dismiss();
        });
        TextViewFont textViewDialog = view.findViewById(R.id.mTvDialog);

        // The title is formatted from today's date, passed through DateTimeUtil in the dd/MM/yyyy
        // pattern, and then inserted into the body string resource.
        String dateBirthday = context.getString(R.string.text_dialog_title_birthday,
                DateTimeUtil.convertTimeLocalToUTC(DateTimeUtil.getCurrentDate(),
                        "dd/MM/yyyy"));
        String mStringDialog = context.getString(R.string.text_dialog_birthday, dateBirthday);
        SpannableString spannableString = new SpannableString(mStringDialog);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.3f); // enlarge the title part
        // Enlarges the first dateBirthday.length() characters by 1.3 times. This lands on the
        // title only if the body string resource begins with its placeholder.
        spannableString.setSpan(relativeSizeSpan, 0, dateBirthday.length(), 0);
        textViewDialog.setText(spannableString);
        dialog.show();
    }
}
