package com.garreto.smart.base.entity

/**
 * A scene: what it sets (scontent), when it runs (scron, "HH:mm"), and the device ports that
 * trigger it (tri).
 */
class Scene {
    /**
     * sid 0 means the scene is not saved yet; saveScene then adds it and answers the new sid.
     */
    var sid = 0
    var sname: String? = null
    var sicon: String? = null
    var scron: String? = null
    var scontent: MutableList<SceneScontent>? = null
    var tri: MutableList<Tri>? = null

    /**
     * A trigger: the port pid of device did reaching pstate.
     */
    class Tri {
        var did: String? = null
        var pid = 0
        var pstate: String? = null
    }
}
