/*
 * Hosts the navigation graph and bottom bar: onCreate initializes the shared sign-in manager,
 * inflates the layout, wires the bar to the nav controller and sets the bar's visibility on each
 * destination change. The Google and Facebook sign-in methods check connectivity first and either
 * log an event and start the sign-in manager's flow or show a no-internet dialog that leaves the
 * app open. Activity results are routed to the same sign-in manager instance set up in onCreate.
 */
package com.dravitia.lightroom.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.obriria.AFSignInManager
import com.obriria.analytics.AFEvents
import com.obriria.network.manager.AFNetworkManager
import com.obriria.network.manager.NoInternetDialog
import com.dravitia.lightroom.R
import com.dravitia.lightroom.databinding.ActivityMainBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AFSignInManager.getInstance().init(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the host fragment is not found, none of the bar wiring below happens and the bar
        // keeps the visibility from its layout.
        val hostFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.navHost)

        if (hostFragment != null) {
            val navController: NavController = NavHostFragment.findNavController(hostFragment)

            binding.navView.setupWithNavController(navController)

            // The bar is shown on presets, collection, more and the sign-in dialog, and hidden on
            // any destination not listed.
            navController.addOnDestinationChangedListener { _, destination, arguments ->
                when (destination.id) {
                    R.id.navigation_presets, R.id.navigation_collection -> {
                        binding.navView.visibility = View.VISIBLE
                    }
                    // For example, arguments with isDeepScreen set to false show the bar, while
                    // isDeepScreen set to true, a missing key or null arguments all hide it.
                    R.id.navigation_how_it_works -> {
                        // The bar is shown only when the screen is explicitly opened as a top level one
                        binding.navView.visibility =
                            if (arguments != null && arguments.containsKey("isDeepScreen") && !arguments.getBoolean(
                                    "isDeepScreen"
                                )
                            ) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    }
                    R.id.navigation_more, R.id.navigation_sign_in_dialog -> {
                        binding.navView.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.navView.visibility = View.GONE
                    }
                }
            }

            // Reselecting the current tab does nothing
            binding.navView.setOnNavigationItemReselectedListener { }
        }
    }

    /**
     * When online, logs the event and then starts Google sign-in with this activity; when offline,
     * shows the no-internet dialog and starts nothing.
     */
    fun signInWithGoogle() {
        if (AFNetworkManager.isOnline()) {
            AFEvents.logEventUniversal(this, "Google sign in")
            AFSignInManager.getInstance().signInWithGoogle(this)
        } else {
            showNoInternetFragment()
        }
    }

    /**
     * Same flow as signInWithGoogle, but it logs a Facebook event and starts Facebook sign-in.
     */
    fun signInWithFacebook() {
        if (AFNetworkManager.isOnline()) {
            AFEvents.logEventUniversal(this, "Facebook sign in")
            AFSignInManager.getInstance().signInWithFacebook(this)
        } else {
            showNoInternetFragment()
        }
    }

    private fun showNoInternetFragment() {
        val dialogFragment = NoInternetDialog()
        dialogFragment.show(supportFragmentManager, null)
        // Sign-in here is optional, so dismissing the dialog returns to the screen.
        dialogFragment.closeAppOnDismiss = false
    }

    /**
     * Every result goes to the sign-in manager first, then to the default handling in super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AFSignInManager.getInstance().onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

}
