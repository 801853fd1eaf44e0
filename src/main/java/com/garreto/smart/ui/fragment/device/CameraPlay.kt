/*
 * Camera video can't be had here: this page shows a placeholder where the video would play, with
 * a play/stop button that only reports to camera.playListener. It never connects to dev_ip or
 * anything else on the network.
 */
package com.garreto.smart.ui.fragment.device

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garreto.smart.base.entity.DeviceCamera
import com.ixbedor.c2.R

/**
 * A camera page: a dark placeholder (the header's title names the camera) and a 播放/停止 button
 * whose taps call the camera's playListener; a page that is paused while playing stops.
 */
open class CameraPlay : Fragment() {
    protected var camera: DeviceCamera? = null
    private var tvPlay: TextView? = null
    private var playing = false

    fun getDeviceCamera(): DeviceCamera? = camera

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_camera_play, container, false)
        tvPlay = view.findViewById(R.id.tv_camera_play)
        // The playing flag, not the button text, decides whether a tap plays or stops.
        tvPlay!!.setOnClickListener { if (playing) stop() else play() }
        return view
    }

    override fun onPause() {
        super.onPause()
        // Stopping on pause means every onPlay the listener sees is followed by an onStop.
        if (playing) {
            stop()
        }
    }

    private fun play() {
        // The state and text change before the callback, so the listener sees the new state. With
        // no camera or no listener, only the text changes.
        playing = true
        tvPlay?.text = "停止"
        camera?.playListener?.onPlay(tvPlay)
    }

    private fun stop() {
        playing = false
        tvPlay?.text = "播放"
        camera?.playListener?.onStop(tvPlay)
    }
}
