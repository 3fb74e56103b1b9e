/*
 * Fills the activity's container with a Camera2Fragment and passes along the mini-photo flag that
 * newInstance put in the launch intent.
 */
package com.obriria.screens.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.obriria.afbilling.R
import com.obriria.sizefactor.SizeFactorActivity

class CameraActivity : SizeFactorActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)

        val camera2Fragment: Camera2Fragment = Camera2Fragment.newInstance(intent.getBooleanExtra(IS_MINI_PHOTO_KEY, false))
        // After recreation, the fragment manager restores the earlier fragment itself, so the new
        // instance is committed only on first creation.
        if (null == savedInstanceState) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, camera2Fragment)
                .commit()
        }
    }

    companion object {

        private const val IS_MINI_PHOTO_KEY = "IS_MINI_PHOTO_KEY"

        @JvmStatic
        fun newInstance(context: Context, isMiniPhoto: Boolean): Intent {
            return Intent(context, CameraActivity::class.java)
                .putExtra(IS_MINI_PHOTO_KEY, isMiniPhoto)!!
        }
    }
}
