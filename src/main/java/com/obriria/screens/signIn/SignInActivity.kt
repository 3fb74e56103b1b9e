/*
 * Shows a sign-in screen whose layout is set by the app's publisher and application, then sends
 * the user on to the next screen. onCreate sets up the views, reads the "af_signin_source" extra,
 * and may show or hide the skip button from a remote configuration. It wires the skip, Google and
 * Facebook buttons, and registers a receiver that AFSignInManager calls once an auth id arrives.
 * Each path ends in a navigate helper that starts a new task and clears the old one, or in a
 * subscription-screen request. The ExoPlayer field is only built on the video layout path, which
 * is why onDestroy checks it before releasing.
 */
package com.obriria.screens.signIn

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.obriria.AFSignInManager
import com.obriria.afbilling.R
import com.obriria.analytics.AFEvents
import com.obriria.billing.AFStoreManager
import com.obriria.data.AFApplication
import com.obriria.data.AFApplicationPublisher
import com.obriria.data.AFDataManager
import com.obriria.data.ScreenProvider
import com.obriria.db.shared.preferences.AFSharedPreferencesManager
import com.obriria.exception.AFApplicationNotFoundException
import com.obriria.log.Logger
import com.obriria.navigation.AFNavigation
import com.obriria.network.manager.AFNetworkManager
import com.obriria.network.manager.NoInternetDialog
import com.obriria.screens.profile.ProfileActivity
import com.obriria.screens.utils.onClick
import com.obriria.sizefactor.SizeFactorActivity
import com.obriria.utils.whenAppIs
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.activity_sign_in.*
import java.io.IOException

/**
 * Sign-in screen whose layout depends on the publisher: a looping video for the default
 * publishers, or a static background for GALAXY_LINE_LLC and DRAVITIA_APPS_LLC.
 */
class SignInActivity: SizeFactorActivity() {

    companion object {

        const val TAG = "SignInActivity"

    }

    /**
     * Built only by initVideoView, which onCreate calls for publishers that take the video layout;
     * used again in onResume, playVideo and onDestroy.
     */
    private lateinit var mPlayer: SimpleExoPlayer
    /**
     * One dialog instance, reused each time the user taps a sign-in button while offline.
     */
    private val noInternetFragment = NoInternetDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)

        // Runs before any button or receiver is wired, so AFSignInManager is set up before
        // signInWithGoogle, signInWithFacebook or setFirebaseAuthIdReceiver is called.
        AFSignInManager.instance.init(this)

        when (AFDataManager.instance.aFApplicationPublisher) {
            AFApplicationPublisher.GALAXY_LINE_LLC -> {
                activitySignInPlayerView.visibility = View.GONE
                activitySignInImage.visibility = View.GONE
                videoTonner.visibility = View.GONE
                tvSignInText.visibility = View.VISIBLE
                ivActivitySignBackground.visibility = View.VISIBLE

                val textId: Int
                val background: Int

                // Only DIET and WALKING get their own text and background; every other application
                // gets the fitness pair.
                when (AFDataManager.instance.aFApplication) {
                    AFApplication.WALKING -> {
                        textId = R.string.sign_in_screen_galaxy_line_walking_text
                        background = R.drawable.sign_in_background_walking_recolored
                    }
                    AFApplication.GETFIT -> {
                        textId = R.string.sign_in_screen_galaxy_line_fitness_text
                        background = R.drawable.sign_in_background_fitness_recolored
                    }
                    AFApplication.DIET -> {
                        textId = R.string.sign_in_screen_galaxy_line_diet_text
                        background = R.drawable.sign_in_background_diet_recolored
                    }
                    AFApplication.GETFIT_HUAWEI -> {
                        textId = R.string.sign_in_screen_galaxy_line_fitness_text
                        background = R.drawable.sign_in_background_fitness_recolored
                    }
                    else -> {
                        textId = R.string.sign_in_screen_galaxy_line_fitness_text
                        background = R.drawable.sign_in_background_fitness_recolored
                    }
                }

                ivActivitySignBackground.setImageResource(background)
                tvSignInText.text = getString(textId)
            }
            AFApplicationPublisher.DRAVITIA_APPS_LLC -> {
                activitySignInPlayerView.visibility = View.GONE
                activitySignInImage.visibility = View.GONE
                activitySignInImageLightRoom.visibility = View.VISIBLE
                ivActivitySignBackground.visibility = View.VISIBLE
                tvSignInText.visibility = View.GONE
                videoTonner.visibility = View.GONE
                ivActivitySignBackground.setImageResource(R.drawable.sign_in_background_lghtroom)
            }
            else -> {
                // Default layout: the player view and logo image are shown, and the player is
                // built here so that onResume can play into it.
                activitySignInPlayerView.visibility = View.VISIBLE
                activitySignInImage.visibility = View.VISIBLE
                videoTonner.visibility = View.VISIBLE
                ivActivitySignBackground.visibility = View.GONE
                tvSignInText.visibility = View.GONE
                initVideoView()
            }
        }
        // May be null when the screen is opened without the extra; the skip text stays as the
        // layout sets it unless the value is exactly the MAIN or PROFILE source name.
        val loginSource = intent.getStringExtra("af_signin_source")
        loginSource?.let {
            when (it) {
                LoginSource.MAIN.sourceName -> {
                    activitySignInSkip.text = getString(R.string.skip)
                }
                LoginSource.PROFILE.sourceName -> {
                    activitySignInSkip.text = getString(R.string.close)
                }
            }
        }

        // The logo for the running app, as returned by whenAppIs; afManager and any other app get
        // 0.
        val logoId = whenAppIs(R.drawable.fitness_text_container, walking = R.drawable.walking_text_container, lghtroom = R.drawable.lghtroom_text_container, diet = R.drawable.diet_text_container, afManager = 0, elseCase = 0)
        // This runs after the publisher branch above, so it overrides the videoTonner visibility
        // set there.
        videoTonner.visibility = whenAppIs(View.VISIBLE, walking = View.VISIBLE, lghtroom = View.INVISIBLE, diet = View.INVISIBLE, afManager = View.VISIBLE, elseCase = View.VISIBLE)

        // Show or hide the skip button according to the remote def links configuration
        val defLink = AFDataManager.instance.segmentName

        // With an empty segment name no remote lookup is made, and the skip button keeps the
        // visibility from the layout.
        if (defLink.isNotEmpty()) {
            // The listener runs when the fetch completes, successful or not. activate()
            // applies whatever was fetched before the value is read.
            AFDataManager.instance.remoteConfig.fetch().addOnCompleteListener {
                AFDataManager.instance.remoteConfig.activate()

                val jsonData = AFDataManager.instance.remoteConfig.getString("android_def_links_configuration")
                if (!jsonData.isNullOrEmpty()) {
                    val jsonObject = Gson().fromJson(jsonData, JsonObject::class.java)
                    if (jsonObject != null) {

                        // Reads the entry for this segment name. If the segment or its key is
                        // absent, keyWord is null and the skip button is left as it is.
                        val keyWord = jsonObject.getAsJsonObject(defLink)?.get("skip_sign_in_is_visible")

                        if (keyWord != null) {
                            activitySignInSkip.visibility = if (keyWord.asBoolean) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        }
                    }
                }
            }
        }

        activitySignInImage.setImageResource(logoId)

        // Records that sign-in was skipped before navigating. Once the tutorial is completed,
        // routing depends on the source, and a null source is treated like MAIN. Any other source
        // string matches no case, so the tap leads nowhere.
        activitySignInSkip.onClick {
            AFSharedPreferencesManager.getInstance().putUserSkipperSignIn(true)
            AFEvents.logEventUniversal(this,"Login Skip")

            if (AFSharedPreferencesManager.getInstance().isTutorialCompleted()) {
                when (loginSource) {
                    LoginSource.MAIN.sourceName -> requestSubScreen("Session start")
                    LoginSource.PROFILE.sourceName -> navigateToProfileActivity()
                    null -> requestSubScreen("Session start")
                }
            } else {
                when (AFDataManager.instance.aFApplicationPublisher) {
                    AFApplicationPublisher.DRAVITIA_APPS_LLC -> navigateToOnboardingScreen()
                    else -> navigateToGenderScreen()
                }
            }
        }


        // The online check comes first, so offline taps only show the no-internet dialog and no
        // sign-in event is logged.
        sign_in_button.onClick {
            if (AFNetworkManager.isOnline()) {
                AFEvents.logEventUniversal(this,"Google sign in")
                AFSignInManager.instance.signInWithGoogle(this)
            } else {
                showNoInternetFragment()
            }
        }

        facebook_sign_in_button.onClick {
            if (AFNetworkManager.isOnline()) {
                AFEvents.logEventUniversal(this,"Facebook sign in")
                AFSignInManager.instance.signInWithFacebook(this)
            } else {
                showNoInternetFragment()
            }
        }

        // Called by AFSignInManager once an auth id has been received. GALAXY_LINE_LLC passes two
        // callbacks to loginUser, one for the agreement screen and one for a subscription screen.
        // DRAVITIA_APPS_LLC goes straight to onboarding, and every other publisher to the
        // agreement screen.
        AFSignInManager.instance.setFirebaseAuthIdReceiver (object: AFSignInManager.FirebaseAuthIdReceiver {
            override fun onFirebaseAuthIdReceived() {
                when (AFDataManager.instance.aFApplicationPublisher) {
                    AFApplicationPublisher.GALAXY_LINE_LLC -> {
                        AFSignInManager.instance.loginUser({ navigateToAgreementScreen() }, {requestSubScreen("After SignIn")})
                    }
                    AFApplicationPublisher.DRAVITIA_APPS_LLC -> {
                        navigateToOnboardingScreen()
                    }
                    else -> {
                        navigateToAgreementScreen()
                    }
                }


            }
        })
        AFEvents.logEventUniversal(this,"Login Screen Shown")

    }

    /**
     * completedBlock defaults to opening the main screen. For example, requestSubScreen("Session
     * start") from the skip button hands AFStoreManager a block that calls navigateToMainActivity,
     * together with the spot title and this activity's class.
     */
    private fun requestSubScreen(spotTitle: String, completedBlock: ((Boolean) -> Unit)? = null) {

        val block: ((Boolean) -> Unit) = completedBlock ?: {navigateToMainActivity()}

        val gender = ScreenProvider.Gender.FEMALE
        if (gender == ScreenProvider.Gender.FEMALE) {
            AFStoreManager.requestSubscriptionScreen(this, spotTitle, ScreenProvider.Gender.FEMALE, SignInActivity::class.java, block)
        } else {
            AFStoreManager.requestSubscriptionScreen(this, spotTitle, ScreenProvider.Gender.MALE, SignInActivity::class.java, block)
        }

    }

    private fun showNoInternetFragment() {
        // A null tag is passed, so the dialog is added without a tag to look it up by.
        noInternetFragment.show(supportFragmentManager, null)
    }

    /**
     * NEW_TASK with CLEAR_TASK clears the current task, so Back does not return to sign-in. A
     * missing target activity shows a short toast and the user stays on this screen.
     */
    private fun navigateToGenderScreen() {
        val intent = Intent(AFNavigation.getActivityFor("GENDER"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this@SignInActivity, "ActivityNotFound", Toast.LENGTH_SHORT).show()
        }
    }

    private fun navigateToOnboardingScreen() {
        val intent = Intent(AFNavigation.getActivityFor("ONBOARDING"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this@SignInActivity, "ActivityNotFound", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Users who have not accepted the terms go to AgreementActivity. Everyone else goes to the
     * gender screen if the tutorial is unfinished, or else to the screen chosen by the login
     * source. Both loginUser callbacks lead to the same place.
     */
    private fun navigateToAgreementScreen() {
        if (!AFSharedPreferencesManager.getInstance().getAcceptedTermsAndConditions()) {
            // Writes acceptance as false only when a user-created date is set (greater than 0) and
            // the auth-created date is earlier than it.
            if (AFSharedPreferencesManager.getInstance().getFirebaseUserCreatedDate() > 0 &&
                AFSharedPreferencesManager.getInstance().getFirebaseAuthCreatedDate() < AFSharedPreferencesManager.getInstance().getFirebaseUserCreatedDate() ) {
                AFSharedPreferencesManager.getInstance().putAcceptedTermsAndConditions(false)
            }
            val intent = Intent(this, AgreementActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Forwards this screen's extras, including "af_signin_source", so AgreementActivity
            // sees the same login source.
            this.intent.extras?.let {
                intent.putExtras(it)
            }
            startActivity(intent)
        } else {
            if (!AFSharedPreferencesManager.getInstance().isTutorialCompleted()) {
                AFSignInManager.instance.loginUser({ navigateToGenderScreen() }, {navigateToGenderScreen()})

            } else {
                // Reads the extra again rather than the local variable from onCreate. A null
                // source behaves like MAIN, and an unmatched string triggers no login or
                // navigation.
                when (intent.getStringExtra("af_signin_source")) {
                    LoginSource.MAIN.sourceName -> AFSignInManager.instance.loginUser({ navigateToMainActivity()}, {navigateToMainActivity()})
                    LoginSource.PROFILE.sourceName -> {
                        AFSignInManager.instance.loginUser( { navigateToProfileActivity() },
                                {navigateToProfileActivity()} )
                    }
                    null -> AFSignInManager.instance.loginUser({ navigateToMainActivity() }, {navigateToMainActivity()})
                }

            }
        }

    }

    private fun navigateToMainActivity() {
        val intent = Intent(AFNavigation.getActivityFor("MAIN"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this@SignInActivity, "ActivityNotFound", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Unlike the other navigate helpers, ProfileActivity is started by class and there is no
     * ActivityNotFoundException handler.
     */
    private fun navigateToProfileActivity() {
        val intent = Intent(this@SignInActivity, ProfileActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    //region Simple Video Player

    private fun initVideoView() {
        // REPEAT_MODE_ONE loops the single clip. With playWhenReady set, playback starts as soon
        // as prepare in playVideo has loaded the media, with no separate play call.
        mPlayer = SimpleExoPlayer.Builder(this).build()
        mPlayer.repeatMode = Player.REPEAT_MODE_ONE
        mPlayer.playWhenReady = true
    }

    override fun onResume() {
        super.onResume()

        // Only APP_PRODUCTION_LLC starts the video, and it does so on every resume. Each resume
        // prepares the player again with a newly built source.
        when (AFDataManager.instance.aFApplicationPublisher) {
            AFApplicationPublisher.APP_PRODUCTION_LLC -> {
                playVideo()
            }
            else -> Unit
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the publishers of the default branch of onCreate have built the player.
        if (::mPlayer.isInitialized) mPlayer.release()
    }

    private fun playVideo() {
        // The raw resource id comes from whenAppIs for the running app. The exception argument is
        // an AFApplicationNotFoundException that carries the package name.
        val videoSource = RawResourceDataSource.buildRawResourceUri(
            whenAppIs(
                R.raw.sign_in_video_getfit,
                walking = R.raw.sign_in_video_walking,
                lghtroom = -1,
                diet = R.raw.sign_in_video_diet,
                afManager = -1,
                elseCase = -1,
                exception = AFApplicationNotFoundException(AFDataManager.instance.applicationContext.packageName)
            )
        )

        // A failure while opening or preparing the source is logged rather than thrown. The
        // finally block still attaches the player to the view.
        try {
            mPlayer.prepare(buildMediaSource(videoSource))
        } catch (e: IOException) {
            Logger.exception(e)
        } finally {
            activitySignInPlayerView.player = mPlayer
        }
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        // The raw data source is opened here, before the media source is built, so a read failure
        // raises an IOException inside playVideo's try block.
        val dataSpec = DataSpec(uri)
        val rawResourceDataSource = RawResourceDataSource(this)
        rawResourceDataSource.open(dataSpec)
        // The factory hands back this one opened instance every time it is asked, rather than
        // creating a new data source.
        val factory = DataSource.Factory { rawResourceDataSource }
        val videoSource: MediaSource =
            ProgressiveMediaSource.Factory(
                factory, Mp4Extractor.FACTORY
            ).createMediaSource(uri)
        // Wraps the single MP4 source in a concatenating source with no other items; looping comes
        // from the repeat mode set in initVideoView.
        return ConcatenatingMediaSource(videoSource)
    }

    //endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every activity result goes to AFSignInManager first, then to the default handling.
        AFSignInManager.instance.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
