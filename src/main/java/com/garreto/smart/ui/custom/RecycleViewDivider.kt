/*
 * Reserves one pixel below every row, including the last, and paints the grey line into that gap.
 */
package com.garreto.smart.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/** A 1px light-grey line under each row of a vertical list. */
class RecycleViewDivider(context: Context?) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = Color.parseColor("#E5E5E5") }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State?) {
        outRect.set(0, 0, 0, DIVIDER_HEIGHT)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State?) {
        val left = parent.paddingLeft.toFloat()
        // The line spans the list's padded width, not each row's own left and right edges.
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Adding the bottom margin and translationY keeps the line on the reserved gap and
            // lets it follow a row while the row animates.
            val top = child.bottom + params.bottomMargin + child.translationY
            c.drawRect(left, top, right, top + DIVIDER_HEIGHT, paint)
        }
    }

    private companion object {
        const val DIVIDER_HEIGHT = 1
    }
}
