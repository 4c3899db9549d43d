package com.pribevan.utils

import com.pribevan.xsb_core_net.application.XSBCoreApplication

/** dp to px; one value of type Float.() -> Int, so both 45f.dp() and dp(45f) call it. */
val dp: Float.() -> Int = { DensityUtil.dp2px(XSBCoreApplication.getInstance(), this) }

/**
 * Lets a string log itself at debug level, as in "text".log().
 */
fun String.log() = LogUtils.debug(this)
