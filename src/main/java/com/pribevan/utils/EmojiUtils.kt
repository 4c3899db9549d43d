package com.pribevan.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pribevan.xsb_news.R

class EmojiUtils {
    companion object {
        /**
         * Shows [content] (its emoji are Unicode and draw as they are) and, when [state] is given,
         * the state after it as a coloured tag.
         */
        fun setText(textView: TextView, content: String?, state: String?) {
            // Null content shows only the tag, or nothing when state is null too.
            val text = SpannableStringBuilder(content ?: "")
            if (state != null) {
                // The span starts at the space, so the gap takes the tag's colour too.
                val start = text.length
                text.append(" ").append(state)
                // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking the colour.
                text.setSpan(ForegroundColorSpan(ContextCompat.getColor(textView.context, R.color.utils_state_tag)),
                    start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.text = text
        }
    }
}
