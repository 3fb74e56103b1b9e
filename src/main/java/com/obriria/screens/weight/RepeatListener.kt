/*
 * Runs a press-and-hold repeat loop on the main looper. ACTION_DOWN fires action at once and posts
 * repeat, repeat reposts itself before each call, and stop drops the pending post and releases the
 * pressed view. touchedView ties these together, and when it is null or disabled, repeat stops
 * instead of reposting.
 */
package com.obriria.screens.weight

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener that runs [action] once on press and, while the view stays pressed, again after
 * [initialInterval] ms and then every [normalInterval] ms; release or cancel stops it.
 */
class RepeatListener(
    private val initialInterval: Int,
    private val normalInterval: Int,
    private val action: () -> Unit
) : View.OnTouchListener {

    private val handler = Handler(Looper.getMainLooper())
    private var touchedView: View? = null

    private val repeat: Runnable = object : Runnable {
        override fun run() {
            if (touchedView?.isEnabled == true) {
                handler.postDelayed(this, normalInterval.toLong())
                action()
            } else {
                stop()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // Removing first keeps a single loop even if DOWN arrives twice.
                handler.removeCallbacks(repeat)
                handler.postDelayed(repeat, initialInterval.toLong())
                touchedView = view
                view.isPressed = true
                action()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stop()
        }
        // Consuming every event keeps UP and CANCEL coming to this listener.
        return true
    }

    private fun stop() {
        handler.removeCallbacks(repeat)
        touchedView?.isPressed = false
        touchedView = null
    }
}
