/*
 * Subclasses JPush's common service and adds nothing, so base behaviour runs unchanged.
 */
package com.pelralia.taldania.buz

import cn.jpush.android.service.JCommonService

class PushService : JCommonService() {
}
