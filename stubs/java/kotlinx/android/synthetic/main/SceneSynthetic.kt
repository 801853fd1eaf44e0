// Stand-in for what the Kotlin Android Extensions plugin (no longer served) generated for the scene
// fragments: a Fragment property per view id of the layout, found in the fragment's view.
@file:JvmName("FragmentIxbedorSceneAddKt")
package kotlinx.android.synthetic.main.fragment_ixbedor_scene_add

import android.support.v4.app.Fragment
import android.view.View
import com.ixbedor.c2.R

/**
 * This throws when the fragment has no view, whereas the plugin's version gives null.
 */
val Fragment.btn_scene_add_device: View get() = view!!.findViewById(R.id.btn_scene_add_device)
val Fragment.btn_scene_add_time: View get() = view!!.findViewById(R.id.btn_scene_add_time)
val Fragment.btn_scene_add_tri: View get() = view!!.findViewById(R.id.btn_scene_add_tri)
val Fragment.ll_scene_picture: View get() = view!!.findViewById(R.id.ll_scene_picture)
val Fragment.ll_scene_name: View get() = view!!.findViewById(R.id.ll_scene_name)
