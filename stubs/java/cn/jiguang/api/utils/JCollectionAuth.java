// Stand-in for cn.jiguang.api.utils (JCore of JPush, plain): the consent to collect device data;
// nothing is collected here.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
    }
}
