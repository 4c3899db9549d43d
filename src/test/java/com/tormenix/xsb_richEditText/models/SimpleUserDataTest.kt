/*
 * Pins down SimpleUserData equality: two users are equal, with equal hash codes, when the identity
 * fields, follow flag and follow and fan counts match, whatever their medal images or medal link,
 * and never equal to another type or to null.
 */
package com.tormenix.xsb_richEditText.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test

class SimpleUserDataTest {
    /**
     * Each call builds a fresh instance with the same values, so the assertions compare distinct
     * objects; the counts are set after construction.
     */
    private fun user() = SimpleUserData("h.png", "nick", "t1", "u1", "link", 1, mutableListOf("m1.png"), "medal://1")
        .apply { focusCount = 3; fanCount = 4 }

    @Test
    fun equalityFollowsIdentityFieldsAndCountsButNotMedals() {
        val other = user().apply { medalImgUrls = mutableListOf("other.png"); medalHrefUrl = null }
        assertEquals(user(), other)
        assertEquals(user().hashCode(), other.hashCode())

        assertNotEquals(user(), user().apply { userId = "u2" })
        assertNotEquals(user(), user().apply { isFocus = 0 })
        assertNotEquals(user(), user().apply { focusCount = 5 })
        assertNotEquals(user(), user().apply { fanCount = 5 })
        assertNotEquals(user().hashCode(), user().apply { fanCount = 5 }.hashCode())
    }

    @Test
    fun anotherClassNeverEquals() {
        assertNotEquals(user(), "u1")
        assertFalse(user().equals(null))
    }
}
