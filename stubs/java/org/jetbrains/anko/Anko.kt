// Stand-in for the anko library's View.onClick, View.onLongClick and Context.intentFor (anko is not
// served on Maven Central in a form that fits); only the members this app calls.
package org.jetbrains.anko

import android.content.Context
import android.content.Intent
import android.view.View

/** Runs [l] with the clicked view on every click. */
fun View.onClick(l: (View?) -> Unit) {
    setOnClickListener { v -> l(v) }
}

/** Runs [l] on every long click; its result says whether the long click was consumed. */
fun View.onLongClick(l: (View?) -> Boolean) {
    setOnLongClickListener { v -> l(v) }
}

/** An explicit Intent for the component class [T]. */
inline fun <reified T : Any> Context.intentFor(): Intent = Intent(this, T::class.java)
