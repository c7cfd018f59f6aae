package com.pelralia.taldania.ui.landlord

/**
 * 房东端页面刷新事件，经utils/EventBus发送，msg说明刷新原因
 */
class RefreshEvent(val msg: String)
