package com.ixbedor

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixbedor.ui.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start, run on demand (README): launches the launcher activity and prints the text the screen
 * shows. The test command leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets posted startup work show its views before printing.
        shadowOf(Looper.getMainLooper()).idle()
        print(activity.window.decorView, 0)
    }

    private fun print(view: View, depth: Int) {
        // isShown also needs every ancestor visible. A hidden view's whole subtree is skipped.
        if (view.visibility != View.VISIBLE || !view.isShown) return
        // Indents two spaces per depth level and skips empty texts.
        if (view is TextView && view.text.isNotEmpty()) println("  ".repeat(depth) + view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it), depth + 1) }
    }
}
