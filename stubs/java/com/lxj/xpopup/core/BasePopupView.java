// Stand-in for com.lxj.xpopup (popup library): a popup that inflates getImplLayoutId() into
// itself on first show and shows itself in a platform Dialog (or shows a built AlertDialog).
package com.lxj.xpopup.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * Builds its Dialog on the first show, from the given AlertDialog.Builder or from itself holding
 * the inflated getImplLayoutId layout. It calls onCreate once and applies the dismiss flags. The
 * size and animator hooks are never read here.
 */
public class BasePopupView extends FrameLayout {
    private final AlertDialog.Builder alert;
    private Dialog dialog;
    private boolean created;
    private boolean dismissOnBackPressed = true;
    private boolean dismissOnTouchOutside = true;

    public BasePopupView(Context context) {
        this(context, null);
    }

    public BasePopupView(Context context, AlertDialog.Builder alert) {
        super(context);
        this.alert = alert;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    protected PopupAnimator getPopupAnimator() {
        return new PopupAnimator();
    }

    public void setDismissOptions(boolean onBackPressed, boolean onTouchOutside) {
        dismissOnBackPressed = onBackPressed;
        dismissOnTouchOutside = onTouchOutside;
        if (dialog != null) applyOptions();
    }

    public BasePopupView show() {
        if (dialog == null) {
            if (alert != null) {
                dialog = alert.create();
            } else {
                if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
                dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
            applyOptions();
        }
        if (!created) {
            created = true;
            onCreate();
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private void applyOptions() {
        dialog.setCancelable(dismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
    }
}
