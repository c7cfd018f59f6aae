package com.pelralia.taldania.utils

import com.pelralia.taldania.model.vo.ControlCodeStatus

/**
 * 控制开关这类结构体的返回报文，既包含命令字，又包含控制状态
 */
class SwitchCMD(cmd: String, child: String, val success: Boolean, val controlCode: ControlCodeStatus): BaseCMD(cmd, child)
