// Stand-in for com.chinaums.pppay.unify (ChinaUMS pay plugin, plain): a request goes nowhere and
// nothing is paid, so the bill stays unpaid.
package com.chinaums.pppay.unify;

import android.content.Context;

public class UnifyPayPlugin {
    private static final UnifyPayPlugin INSTANCE = new UnifyPayPlugin();

    public static UnifyPayPlugin getInstance(Context context) {
        return INSTANCE;
    }

    public void sendPayRequest(UnifyPayRequest request) {
    }
}
