package com.pribevan.utils

import com.pribevan.xsb_core_net.application.XSBCoreApplication

/** dp to px: called as 8f.dp() and as dp(8f). */
val dp: Float.() -> Int = { (this * XSBCoreApplication.getInstance().resources.displayMetrics.density + 0.5f).toInt() }
