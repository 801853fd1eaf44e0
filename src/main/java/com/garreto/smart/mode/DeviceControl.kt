package com.garreto.smart.mode

import com.garreto.cloud.CloudServer
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.utils.Logger
import rx.Observable

/**
 * One device as the screens control it: switching a port goes to the cloud server, and the
 * device's port state follows the answer.
 */
class DeviceControl(var device: Device?) {

    fun portControl(pid: Int, on: Boolean) {
        // Without a device, the call does nothing.
        val d = device ?: return
        // No scheduler is set, so the server call runs on the calling thread. The state changes
        // only when a port with that pid exists. A failure is logged and leaves the state as it
        // was.
        Observable.fromCallable { CloudServer.setPort(d.did!!, pid, on) }
            .subscribe({ state -> d.pinfo?.find { it.pid == pid }?.pstate = state }, { e -> Logger.e("portControl:$e") })
    }
}
