package com.pribevan.xsb_live.mvvm

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.pribevan.xsb_live.mvvm.model.bean.CommentContent
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean

/**
 * A chat row's text: the sender's name and the message as one text, the name in an accent colour.
 * The room's theme picks the colours: dark text on the light theme (0), light text on the others.
 */
fun setTextStyle(details: LiveDetailsBean?, item: CommentContent, textView: TextView) {
    // A null room counts as the light theme.
    val light = (details?.theme ?: 0) == 0
    val name = "${item.nickname ?: ""}："
    textView.text = SpannableStringBuilder(name).apply {
        // Only the name and its full-width colon take the accent. The exclusive span does not grow
        // over the appended message, which keeps the text colour.
        setSpan(ForegroundColorSpan(if (light) 0xFFE65100.toInt() else 0xFFFFD180.toInt()), 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        append(item.content ?: "")
    }
    textView.setTextColor(if (light) 0xFF333333.toInt() else Color.WHITE)
}
