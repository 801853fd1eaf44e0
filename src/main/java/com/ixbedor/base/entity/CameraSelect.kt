/*
 * Holds a camera choice as a position and a name, both set from the constructor.
 */
package com.ixbedor.base.entity

class CameraSelect(position: Int, name: String) {


    //选中
    var position: Int = -1
    var name = ""

    init {
        this.position = position
        this.name = name
    }

}
