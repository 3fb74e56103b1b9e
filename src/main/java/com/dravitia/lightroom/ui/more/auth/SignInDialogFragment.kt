/*
 * Shows a centered sign-in dialog whose width is a fixed fraction of the display width, and whose
 * Google and Facebook buttons call into the hosting activity when that activity is a MainActivity.
 * During setup it registers a receiver with the AFSignInManager singleton. When that receiver
 * reports a Firebase auth id, the dialog writes a flag into the previous back stack entry's saved
 * state, where the screen underneath can read it, and then navigates back.
 */
package com.dravitia.lightroom.ui.more.auth

import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.obriria.AFSignInManager
import com.dravitia.lightroom.core.binding.ViewBindingDialogFragment
import com.dravitia.lightroom.core.ext.navigateBack
import com.dravitia.lightroom.databinding.FragmentDialogSignInBinding
import com.dravitia.lightroom.ui.activities.MainActivity

class SignInDialogFragment : ViewBindingDialogFragment<FragmentDialogSignInBinding>() {

    companion object {
        /**
         * Share of the display width given to the dialog; for example, a 1080 px wide display
         * gives (1080 * 0.85).toInt() = 918 px.
         */
        const val DIALOG_WIDTH_PERCENT = 0.85
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDialogSignInBinding
        get() = FragmentDialogSignInBinding::inflate

    override fun onStart() {
        super.onStart()
        // The !! assertions throw if the fragment has no dialog or window at this point.
        dialog!!.window!!.apply {
            val point = Point()
            windowManager.defaultDisplay.getSize(point)
            setLayout((point.x * DIALOG_WIDTH_PERCENT).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    override fun setup() {
        binding.btnSignInWithGoogle.setOnClickListener {
            (requireActivity() as? MainActivity)?.signInWithGoogle()
        }
        binding.btnSignInWithFacebook.setOnClickListener {
            (requireActivity() as? MainActivity)?.signInWithFacebook()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        // The flag is stored under this literal key, so any reader of the saved state must use
        // exactly the same string.
        AFSignInManager.getInstance().setFirebaseAuthIdReceiver(object :
            AFSignInManager.FirebaseAuthIdReceiver {
            override fun onFirebaseAuthIdReceived() {
                findNavController()
                    .previousBackStackEntry
                    ?.savedStateHandle?.set("isFirebaseAuthIdReceived", true)
                navigateBack()
            }
        })
    }
}
