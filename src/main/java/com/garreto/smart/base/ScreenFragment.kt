package com.garreto.smart.base

import android.os.Bundle
import com.ixbedor.c2.R

/**
 * A screen that is only opened by name here: its title bar with the title and the back button.
 * Subclasses give the title; the plain class reads it from its arguments (of()).
 */
open class ScreenFragment : TitleFragment<Any>() {
    override fun layoutRes(): Int = R.layout.fragment_screen

    /**
     * A missing argument gives an empty title, not null.
     */
    open fun title(): String = arguments?.getString("title") ?: ""

    override fun initViewMode() {}

    override fun initView() {
        setText(title())
    }

    override fun updateView() {}

    companion object {
        /**
         * The title goes through arguments so that it survives the system recreating the fragment.
         */
        fun of(title: String) = ScreenFragment().apply { arguments = Bundle().apply { putString("title", title) } }
    }
}
