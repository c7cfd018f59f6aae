package com.pelralia.taldania.model.event

/**
 * user界面电表删除事件回调
 * @param value ture表示删除了一个， false表示删除了某个房间的所有电表，在我的页面不需要处理
 */
class DeleteElecEvent(val value: Boolean)
