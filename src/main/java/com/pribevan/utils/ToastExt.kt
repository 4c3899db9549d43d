package com.pribevan.utils

import android.view.Gravity
import android.widget.Toast
import com.pribevan.xsb_core_net.application.XSBCoreApplication

/** Shows this text as a toast. */
fun String.toast() = ToastUtils.showToast(XSBCoreApplication.getInstance(), this)

/** Shows this text as a toast at the top of the screen. */
fun String.toastTop() = Toast.makeText(XSBCoreApplication.getInstance(), this, Toast.LENGTH_SHORT).run {
    // The application context is used, so this works without any activity.
    setGravity(Gravity.TOP, 0, 0)
    show()
}
