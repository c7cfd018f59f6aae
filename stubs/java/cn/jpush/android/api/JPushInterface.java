// Stand-in for cn.jpush.android.api (JPush push service, plain): there is no push server, so
// nothing registers and no registration id is ever given.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return null;
    }

    public static void setPushNotificationBuilder(int id, BasicPushNotificationBuilder builder) {
    }
}
