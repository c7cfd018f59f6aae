// Stand-in for cn.jpush.android.api (JPush push service, plain): notification look settings.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;

    public BasicPushNotificationBuilder(Context context) {
    }
}
