// Stand-in for com.lxj.xpopup (popup library): the builder; confirm and attach-list popups are
// platform AlertDialogs.
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * The builder keeps only the two dismiss flags and passes them to the popup in asCustom. atView
 * and hasBlurBg are ignored. Confirm and list popups are AlertDialogs with fixed button texts.
 */
public class XPopup {
    public static class Builder {
        private final Context context;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        /** The list opens as a centred dialog, not next to the view. */
        public Builder atView(View view) {
            return this;
        }

        public Builder hasBlurBg(boolean value) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.setDismissOptions(dismissOnBackPressed, dismissOnTouchOutside);
            return popup;
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener listener) {
            return asCustom(new BasePopupView(context, new AlertDialog.Builder(context)
                    .setTitle(title).setMessage(content)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (d, w) -> listener.onConfirm())));
        }

        /** Icons are not shown. */
        public BasePopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            return asCustom(new BasePopupView(context, new AlertDialog.Builder(context)
                    .setItems(data, (d, which) -> listener.onSelect(which, data[which]))));
        }
    }
}
