/*
 * Draws a span of text as a rounded, filled tag inside a line of text. The constructor turns every
 * dp size into pixels once, using the display density, and resolves both color resources. getSize
 * and draw measure the text with the same copied paint, so the width that is reserved matches the
 * width that is drawn. The tag is centered between the line's top and bottom rather than placed on
 * the baseline.
 */
package com.tormenix.xsb_richEditText.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ReplacementSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Draws its text as a rounded tag: [bgColor] fill, [textColor] text of [textSize], the paddings,
 * a gap before ([marginLeft]) and after ([marginRight]), corner [radius] (all dp), bold or not.
 */
class TagSpan(context: Context, @ColorRes bgColor: Int, paddingLeft: Float, paddingTop: Float, paddingRight: Float,
              paddingBottom: Float, marginLeft: Float, radius: Float, textSize: Float, @ColorRes textColor: Int,
              private val bold: Boolean, marginRight: Float) : ReplacementSpan() {
    /**
     * Scale from dp to pixels. For example, at density 2 a paddingLeft of 4 dp becomes 8 px.
     */
    private val density = context.resources.displayMetrics.density
    private val bg = ContextCompat.getColor(context, bgColor)
    private val fg = ContextCompat.getColor(context, textColor)
    /**
     * The padding list is indexed left 0, top 1, right 2, bottom 3. margins holds left at 0 and
     * right at 1.
     */
    private val padding = floatArrayOf(paddingLeft, paddingTop, paddingRight, paddingBottom).map { it * density }
    private val margins = floatArrayOf(marginLeft, marginRight).map { it * density }
    private val radius = radius * density
    private val size = textSize * density

    /**
     * Works on a copy of the text's paint, so the size and typeface set here never leak into the
     * surrounding text.
     */
    private fun tagPaint(paint: Paint) = TextPaint(paint).apply {
        textSize = size
        typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    /**
     * The width counts both margins, both horizontal paddings and the text measured at the tag's
     * size, then truncates. For example, margins of 4 and 6 px, paddings of 8 px each and 30 px of
     * text give 56. fm is left alone, so the line keeps the height of the text around it.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (margins[0] + padding[0] + tagPaint(paint).measureText(text, start, end) + padding[2] + margins[1]).toInt()

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val tag = tagPaint(paint)
        val metrics = tag.fontMetrics
        val centerY = (top + bottom) / 2f
        val left = x + margins[0]
        val right = left + padding[0] + tag.measureText(text, start, end) + padding[2]
        // Half the text's height. The filled rectangle reaches this far above and below the
        // center, plus the top and bottom padding.
        val half = (metrics.descent - metrics.ascent) / 2
        // One paint is used for both layers: the fill is drawn first, then the text over it.
        // Swapping these steps would hide the text.
        tag.color = bg
        canvas.drawRoundRect(RectF(left, centerY - half - padding[1], right, centerY + half + padding[3]), radius, radius, tag)
        tag.color = fg
        // This baseline puts the middle of the glyphs on centerY. For example, ascent -20 and
        // descent 5 give a baseline at centerY + 7.5.
        canvas.drawText(text, start, end, left + padding[0], centerY - (metrics.ascent + metrics.descent) / 2, tag)
    }
}
