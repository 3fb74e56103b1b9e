/*
 * Hosts the profile screen: a RecyclerView filled by ProfileAdapter, which shares this activity's
 * single EditPhotoDialogFragment and WeightViewModel. A layout listener on the root view passes
 * keyboard visibility to the adapter. Activity and permission results are passed on to the dialog.
 * On back, the user record decides between returning RESULT_OK to the caller and opening the
 * activity registered as "MAIN".
 */
package com.obriria.screens.profile

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.obriria.afbilling.R
import com.obriria.db.repository.AFRealmDatabase
import com.obriria.navigation.AFNavigation
import com.obriria.presentation.viewmodels.BaseViewModelFactory
import com.obriria.presentation.viewmodels.WeightViewModel
import com.obriria.screens.utils.hideKeyboard
import com.obriria.screens.utils.isVisibleKeyboard
import com.obriria.screens.utils.setSafeOnClickListener
import com.obriria.sizefactor.SizeFactorActivity

class ProfileActivity : SizeFactorActivity() {

    private val userRepository = AFRealmDatabase.getInstance().userRepository
    /**
     * Fetched once, when the activity object is created; onBackPressed reads the fields of this
     * instance.
     */
    private val user = userRepository.getUser()
    /**
     * The same instance is given to the adapter and receives the results passed on below, so it
     * must not be replaced.
     */
    private val dialog = EditPhotoDialogFragment()
    private val weightViewModel: WeightViewModel by viewModels { BaseViewModelFactory.getInstance() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        findViewById<AppCompatImageView>(R.id.profileBack).setOnClickListener { onBackPressed() }
        findViewById<AppCompatImageView>(R.id.profileInfo).setSafeOnClickListener { startActivity(Intent(this, InfoActivity::class.java)) }
        val profileAdapter = ProfileAdapter(this, dialog, weightViewModel)
        findViewById<RecyclerView>(R.id.profileRecycler).adapter = profileAdapter
        // Tell the adapter whenever the soft keyboard is shown or hidden
        findViewById<ConstraintLayout>(R.id.root).viewTreeObserver.addOnGlobalLayoutListener {
            // This runs after every layout pass, so the adapter can receive the same visibility
            // value many times in a row.
            val isVisible = findViewById<ConstraintLayout>(R.id.root).isVisibleKeyboard()
            profileAdapter.onSetVisibilityKeyboard(isVisible)
        }
    }

    override fun onBackPressed() {
        // Only a fully filled profile returns to the caller; otherwise go to the main screen
        when {
            // A missing tutorialAnswers counts as height and weight 0.0, which fails the check.
            // For example, age 0 or an empty avatar path also sends the user to the main screen.
            TextUtils.isEmpty(user.name) ||
                (user.age) <= 0 ||
                (user.tutorialAnswers?.height ?: 0.0) <= 0 ||
                (user.tutorialAnswers?.weight ?: 0.0) <= 0 ||
                TextUtils.isEmpty(user.avatarPhotoPath) ->  navigateToMainScreen()
            // When this is the only activity in its task there is no caller to return to, so the
            // main screen is opened instead.
            isTaskRoot -> navigateToMainScreen()
            else -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard so it does not stay open over the next screen.
        findViewById<ConstraintLayout>(R.id.root).hideKeyboard()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The photo dialog relies on these results reaching it through the host activity.
        dialog.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        dialog.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun navigateToMainScreen() {
        // The target comes from AFNavigation under the key "MAIN". If no activity matches,
        // startActivity throws and a short toast is shown instead.
        val intent = Intent(AFNavigation.getActivityFor("MAIN"))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this,"ActivityNotFound", Toast.LENGTH_SHORT).show()
        }
    }
}
