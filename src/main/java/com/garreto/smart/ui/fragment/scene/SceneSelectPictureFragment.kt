package com.garreto.smart.ui.fragment.scene

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.garreto.smart.base.TitleFragment
import com.ixbedor.c2.R

/**
 * Picks one of the scene icons, the current one ("SceneActivity_select") marked; the pick goes
 * back as "scene_icon", the icon's number.
 */
class SceneSelectPictureFragment : TitleFragment<Any>() {
    override fun layoutRes(): Int = R.layout.fragment_scene_picture

    override fun initViewMode() {}

    override fun initView() {
        setText("选择图标")
        // Without the extra this defaults to 0, so the first icon is marked.
        val select = baseActivity!!.intent.getIntExtra("SceneActivity_select", 0)
        val row = view!!.findViewById<LinearLayout>(R.id.ll_scene_icons)
        icons.forEachIndexed { i, icon ->
            val image = LayoutInflater.from(context).inflate(R.layout.item_scene_icon, row, false) as ImageView
            image.setImageResource(icon)
            image.isSelected = i == select
            image.setOnClickListener {
                // The index goes back as a String, the form icon() parses. It is the icon's
                // position in icons, not a drawable id.
                baseActivity!!.setResult(Activity.RESULT_OK, Intent().putExtra("scene_icon", i.toString()))
                close()
            }
            row.addView(image)
        }
    }

    override fun updateView() {}

    companion object {
        /**
         * A scene's stored number is its index here, so reordering or inserting entries changes
         * the icons of saved scenes. For example, "2" gives scene_icon_2, and "9" falls back to
         * scene_icon_0.
         */
        val icons = intArrayOf(R.drawable.scene_icon_0, R.drawable.scene_icon_1, R.drawable.scene_icon_2, R.drawable.scene_icon_3)

        /** The drawable of a scene's sicon; an unknown or missing one is the first icon. */
        fun icon(sicon: String?): Int = icons.getOrElse(sicon?.toIntOrNull() ?: 0) { icons[0] }
    }
}
