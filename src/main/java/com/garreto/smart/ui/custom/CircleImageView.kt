/*
 * Clips the image's drawing to a circle centred in the padded area. The circle is rebuilt on every
 * draw, so changes to size or padding take effect.
 */
package com.garreto.smart.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView

/** ImageView that draws its content clipped to the largest circle inside its padding. */
class CircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {

    private val clip = Path()

    override fun onDraw(canvas: Canvas) {
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        clip.reset()
        // The radius is half the shorter side: with no padding, 100x60 content gives a centre at
        // (50,30) and a radius of 30.
        clip.addCircle(paddingLeft + w / 2f, paddingTop + h / 2f, Math.min(w, h) / 2f, Path.Direction.CW)
        val count = canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restoreToCount(count)
    }
}
