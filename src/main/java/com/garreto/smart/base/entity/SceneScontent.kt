package com.garreto.smart.base.entity

/**
 * One action of a scene: set port pid of device did to pstate.
 */
class SceneScontent {
    var did: String? = null
    var dname: String? = null
    /**
     * pid is a port number of the device did, matching Pinfo.pid.
     */
    var pid = 0
    var pstate: String? = null
}
