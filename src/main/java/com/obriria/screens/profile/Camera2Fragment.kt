/*
 * Shows a camera screen that switches between a capture state (flash, flip, cancel and shutter)
 * and a review state (use photo or retake). The mini-photo flag from the arguments and isTablet()
 * together choose one of four layouts. Shutter calls the inherited lockFocus; the listener's
 * onCreateCapture then shows the review state. Retake calls unlockFocus and returns to capture.
 * Controls are disabled during camera work and re-enabled from the listener callbacks.
 */
package com.obriria.screens.profile

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.transition.TransitionManager
import com.obriria.afbilling.R
import kotlinx.android.synthetic.main.fragment_camera.*
import kotlinx.coroutines.launch

class Camera2Fragment : CoreCamera2Fragment() {

    /**
     * Set only from the arguments in onCreate, so it is fixed before onCreateView picks the
     * layout.
     */
    private var isMiniPhoto = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isMiniPhoto = it.getBoolean(IS_MINI_PHOTO_KEY, isMiniPhoto)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = when {
            isTablet() && !isMiniPhoto -> R.layout.fragment_camera_tablet
            isTablet() && isMiniPhoto -> R.layout.fragment_camera_tablet_mini
            !isTablet() && !isMiniPhoto -> R.layout.fragment_camera
            !isTablet() && isMiniPhoto -> R.layout.fragment_camera_mini
            else -> throw Exception()
        }
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEnabled(true)
        showCameraState()

        setListener(object : Listener {
            override fun onOpenedCamera() {
                // The callbacks update views, so the work is posted through uiScope instead of
                // running inside the callback.
                uiScope.launch {
                    setEnabled(true)
                }
            }

            override fun onCreateCapture() {
                uiScope.launch {
                    showPictureState()
                    setEnabled(true)
                }
            }
        })

        onClick(flashImage) {
            flashSupported = !flashSupported
        }

        onClick(cancelTextView) {
            activity?.finish()
        }

        onClick(flipImage) {
            setEnabled(false)
            // Swaps cameraType between 1 and 0; the flash control is shown only for type 1, so
            // switching to 0 hides it.
            cameraType = if (cameraType == 1) {
                flashImage.visibility = GONE
                0
            } else {
                flashImage.visibility = VISIBLE
                1
            }
            // Runs the base class pause and then resume handlers back to back, so they act on the
            // new cameraType while the fragment stays in the foreground.
            super.onPause()
            super.onResume()
        }

        onClick(photoButton) {
            flashImage.visibility = INVISIBLE
            setEnabled(false)
            lockFocus()
        }

        onClick(usePhotoTextView) {
            // Returns the captured file's absolute path to the launching activity under the key
            // "PATH_KEY", then closes the screen.
            activity?.setResult(RESULT_OK, Intent().putExtra("PATH_KEY", file.absolutePath))
            activity?.finish()
        }

        onClick(retakeTextView) {
            flashImage.visibility = if (cameraType == 1) VISIBLE else GONE
            setEnabled(false)
            showCameraState()
            unlockFocus()
        }
    }

    /**
     * Changes only the root's direct children; views nested deeper keep their own enabled state,
     * and nothing happens before the view exists.
     */
    fun setEnabled(isEnabled: Boolean) {
        (view as? ViewGroup)?.run {
            for (i in 0 until childCount) {
                getChildAt(i).isEnabled = isEnabled
            }
        }
    }

    fun showPictureState() {
        (view as? ViewGroup)?.run {
            TransitionManager.beginDelayedTransition(this)
            flashImage.visibility = INVISIBLE
            cancelTextView.visibility = INVISIBLE
            photoButton.visibility = INVISIBLE
            flipImage.visibility = INVISIBLE
            usePhotoTextView.visibility = VISIBLE
            retakeTextView.visibility = VISIBLE
        }
    }

    private fun showCameraState() {
        (view as? ViewGroup)?.run {
            TransitionManager.beginDelayedTransition(this)
            // The flash control is shown only for cameraType 1; otherwise it is GONE and takes no
            // space in the layout.
            flashImage.visibility = if (cameraType == 1) VISIBLE else GONE
            cancelTextView.visibility = VISIBLE
            photoButton.visibility = VISIBLE
            flipImage.visibility = VISIBLE
            usePhotoTextView.visibility = INVISIBLE
            retakeTextView.visibility = INVISIBLE
        }
    }

    // Ignores clicks that come within 1.5 s of the last handled one on the same view
    private fun onClick(view: View, function: (View) -> Unit) {
        view.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The tag holds the last accepted time, and a missing tag counts as 0, so the first
            // click always runs. After a click accepted at 10000 ms, a click at 11200 ms is
            // dropped and one at 11600 ms runs.
            if (currentTimeMillis > 1500L + (view.tag as? Long ?: 0L)) {
                view.tag = currentTimeMillis
                function(it)
            }
        }
    }

    companion object {

        private const val IS_MINI_PHOTO_KEY = "IS_MINI_PHOTO_KEY"

        @JvmStatic
        fun newInstance(isMiniPhoto: Boolean): Camera2Fragment {
            return Camera2Fragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_MINI_PHOTO_KEY, isMiniPhoto)
                }
            }
        }
    }
}
