package com.pribevan.utils

import android.content.res.Resources

/** dp to px; one value of type Float.() -> Int, so both 45f.dp() and dp(45f) call it. */
val dp: Float.() -> Int = { (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt() }

fun String.log() = LogUtils.m(this)
