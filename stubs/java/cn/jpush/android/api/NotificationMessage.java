// Stand-in for cn.jpush.android.api (JPush push service, plain): a received notification.
package cn.jpush.android.api;

public class NotificationMessage {
}
