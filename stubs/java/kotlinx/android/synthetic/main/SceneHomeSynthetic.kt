// Stand-in for what the Kotlin Android Extensions plugin (no longer served) generated for the scene
// home fragment: a Fragment property per view id of the layout, found in the fragment's view.
@file:JvmName("FragmentIxbedorSceneHomeKt")
package kotlinx.android.synthetic.main.fragment_ixbedor_scene_home

import android.support.v4.app.Fragment
import com.ixbedor.c2.R
import me.dkzwm.widget.srl.SmoothRefreshLayout

/**
 * This throws when the fragment has no view, whereas the plugin's version gives null.
 */
val Fragment.refreshLayout: SmoothRefreshLayout get() = view!!.findViewById(R.id.refreshLayout)
