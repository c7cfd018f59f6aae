// Stand-in for com.lxj.xpopup (popup library): base of the app's centred popups.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
