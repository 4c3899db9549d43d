/*
 * Holds a user's profile fields, focus state, counts and medal data as a Serializable value.
 * Equality covers the eight identity, profile, focus and count fields and leaves out all three
 * medal fields.
 */
package com.tormenix.xsb_richEditText.models

import java.io.Serializable

data class SimpleUserData(
        var headimgurl: String?,
        var nickname: String?,
        var tenantId: String?,
        var userId: String?,
        var link: String?,
        var isFocus: Int?,
        var medalImgUrls: MutableList<String>?,
        var medalHrefUrl: String?
) : Serializable {
    var focusCount: Int? = null //关注数

    var fanCount: Int? = null //粉丝数

    var medals: String? = null //勋章（勋章说明页读取），不参与比较

    // 勋章字段不参与比较，关注数和粉丝数参与比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes also rejects null before the cast below.
        if (javaClass != other?.javaClass) return false

        other as SimpleUserData

        if (headimgurl != other.headimgurl) return false
        if (nickname != other.nickname) return false
        if (tenantId != other.tenantId) return false
        if (userId != other.userId) return false
        if (link != other.link) return false
        if (isFocus != other.isFocus) return false
        if (fanCount != other.fanCount) return false
        return focusCount == other.focusCount
    }

    /**
     * Hashes the same eight fields that equals compares, so equal objects always hash alike; a
     * null field contributes 0 and each step multiplies the running result by 31.
     */
    override fun hashCode(): Int {
        var result = headimgurl?.hashCode() ?: 0
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (tenantId?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (isFocus ?: 0)
        result = 31 * result + (fanCount ?: 0)
        result = 31 * result + (focusCount ?: 0)
        return result
    }
}
