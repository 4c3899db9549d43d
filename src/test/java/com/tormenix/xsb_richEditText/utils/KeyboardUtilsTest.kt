/*
 * Exercises KeyboardUtils under Robolectric with a view-less fragment added to a started activity.
 * One test shows visibility is null when no window is reachable and otherwise matches the root
 * insets' IME flag; the other dispatches insets twice and counts listener calls to show a
 * removable listener fires once and a kept one each time.
 */
package com.tormenix.xsb_richEditText.utils

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyboardUtilsTest {
    private fun hostedFragment(): Pair<FragmentActivity, Fragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the fragment synchronously, so it has a host activity before the
        // assertions run.
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        return activity to fragment
    }

    @Test
    fun isKeyboardVisible_nullWithoutWindow_elseRootInsetsIme() {
        assertNull(KeyboardUtils.isKeyboardVisible(Fragment()))
        val (activity, fragment) = hostedFragment()
        // Even hosted, the embedded variant yields null here, unlike the default call below that
        // reads the decor's insets.
        assertNull(KeyboardUtils.isKeyboardVisible(fragment, isEmbeddedFragment = true))

        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView.rootView)
        assertNotNull(insets)
        assertEquals(insets!!.isVisible(WindowInsetsCompat.Type.ime()), KeyboardUtils.isKeyboardVisible(fragment))
    }

    @Test
    fun setOnKeyboardListener_onceWhenRemoveAble_everyTimeOtherwise() {
        for ((removeAble, expected) in listOf(true to 1, false to 2)) {
            val (activity, _) = hostedFragment()
            val calls = mutableListOf<Boolean>()
            KeyboardUtils.setOnKeyboardListener(activity, removeAble) { calls.add(it) }
            val root = activity.window.decorView.rootView
            // Two dispatches: a removable listener must stop after the first, the other must see
            // both.
            repeat(2) { root.dispatchApplyWindowInsets(root.rootWindowInsets) }
            assertEquals(expected, calls.size)
            // No keyboard is shown in this environment, so the first call reports false.
            assertEquals(false, calls[0])
        }
    }
}
