// Stand-in for com.huawei.hms.push (Huawei HMS push, plain): a received push message.
package com.huawei.hms.push;

public class RemoteMessage {
}
