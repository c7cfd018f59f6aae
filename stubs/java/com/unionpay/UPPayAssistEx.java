// Stand-in for com.unionpay.UPPayAssistEx (UnionPay payment, plain): no payment is ever made.
// The calling activity gets "pay_result" = "cancel" in onActivityResult, as when the user backs
// out of the payment, and startPay answers -1: no payment app is here.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent data = new Intent().putExtra("pay_result", "cancel");
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, REQUEST_CODE, Activity.RESULT_CANCELED, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
        return -1;
    }
}
