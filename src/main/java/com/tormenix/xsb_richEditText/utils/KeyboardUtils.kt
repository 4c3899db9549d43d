/*
 * Reports whether the soft keyboard is showing by reading IME visibility from the root window
 * insets of a window's decor view. isKeyboardVisible answers once for a fragment's window, while
 * setOnKeyboardListener reports insets dispatches on an activity's root view, by default only the
 * first one. Both read insets through ViewCompat.getRootWindowInsets, which gives null while the
 * view is not attached to a window.
 */
package com.tormenix.xsb_richEditText.utils

import android.app.Activity
import android.view.Window

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * 软键盘显示/隐藏监听
 */
object KeyboardUtils {
    private val KEYBOARD = WindowInsetsCompat.Type.ime()
    private val NAVIGATION_BAR = WindowInsetsCompat.Type.navigationBars()

    /**
     * 判断键盘是否显示
     *
     * 当键盘弹出时：WindowInsetsCompat.isVisible 返回 true
     * 当键盘关闭时：WindowInsetsCompat.isVisible 返回 false
     *
     * @param fragment          Fragment实例
     * @param isEmbeddedFragment 是否是嵌入式fragment，是则使用其父fragment进行判断
     *
     * @return Boolean 值有三种：
     * true 键盘显示；
     * false 键盘隐藏；
     * null:
     * 1. 获取不到window；
     * 2. 获取不到根视图或其WindowInsets
     */
    fun isKeyboardVisible(fragment: Fragment?, isEmbeddedFragment: Boolean = false): Boolean? {
        var checkedFragment = fragment
        // With isEmbeddedFragment the parent fragment is checked instead; if there is no parent,
        // checkedFragment becomes null and the method returns null.
        if (isEmbeddedFragment) {
            checkedFragment = fragment?.parentFragment
        }
        var window: Window? = null
        //当键盘弹出时，WindowInsets.isVisible(WindowInsetsCompat.Type.ime()) == true；
        //键盘关闭，WindowInsets.isVisible(WindowInsetsCompat.Type.ime()) == false
        if (checkedFragment is DialogFragment) {
            //DialogFragment通过其dialog获取window
            window = checkedFragment.dialog?.window
        } else {
            // Other fragments use their host activity's window, which is null when the fragment is
            // not attached to an activity.
            window = checkedFragment?.activity?.window
        }
        if (null == window) {
            return null
        }
        val rootView = window.decorView.rootView
        if (null == rootView) {
            return null
        }
        // Null when the root view is not yet attached to a window, which ends in a null result
        // rather than false.
        val rootWindowInsetCompat = ViewCompat.getRootWindowInsets(rootView)
        if (null == rootWindowInsetCompat) {
            return null
        }
        return rootWindowInsetCompat.isVisible(KEYBOARD)
    }

    /**
     * 为界面的根视图设置监听，监听键盘变化
     * 当键盘弹出时：WindowInsetsCompat.isVisible 返回 true
     * 当键盘关闭时：WindowInsetsCompat.isVisible 返回 false
     * @param activity
     * @param removeAble : 是否在执行onKeyboardVisibilityListener监听方法之后重置WindowInsetsListener为null，
     * 从而使得在下次键盘显示或者隐藏时不再执行onKeyboardVisibilityListener方法(即是否只执行一次)
     * @param onKeyboardVisibilityListener 监听事件：
     * 在键盘开启或者关闭时，都会执行本方法
     * true:键盘开启
     * false:键盘关闭
     */
    fun setOnKeyboardListener(activity: Activity?, removeAble: Boolean = true,
                              onKeyboardVisibilityListener: ((Boolean) -> Unit)?) {
        val window = activity?.window
        if (null == window) {
            return
        }
        val rootView = window.decorView.rootView
        if (null == rootView) {
            return
        }
        // Replaces any listener already set on the root view; the lambda runs on each insets
        // dispatch, such as when the keyboard opens or closes.
        rootView.setOnApplyWindowInsetsListener { view, insets ->
            val rootWindowInsetCompat = ViewCompat.getRootWindowInsets(rootView)
            // Reads the root insets instead of the passed insets, and treats missing insets as
            // keyboard hidden.
            val isVisible = rootWindowInsetCompat?.isVisible(KEYBOARD) ?: false
            onKeyboardVisibilityListener?.invoke(isVisible)
            // With the default removeAble = true the listener clears itself after its first
            // report, so later keyboard changes are not delivered.
            if (removeAble) {
                rootView.setOnApplyWindowInsetsListener(null)
            }
            // A set listener replaces the view's own insets handling, so it is called here and its
            // result is returned as the dispatched insets.
            view.onApplyWindowInsets(insets)
        }
    }
}
