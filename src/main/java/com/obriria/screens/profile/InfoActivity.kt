/*
 * Shows a static info screen whose rows each open another screen. "About subscription" opens
 * MenuHtmlActivityProfile with the row's name as an extra. Privacy policy and terms of use first
 * try to open a URL from ProfileInfoConfig through an ACTION_VIEW intent. If starting that intent
 * throws, they fall back to the in-app page with the matching name. "Manage subscription" opens
 * ManageSubscriptionActivity, and the back button finishes the activity.
 */
package com.obriria.screens.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.obriria.afbilling.R
import com.obriria.screens.utils.setSafeOnClickListener
import com.obriria.sizefactor.SizeFactorActivity

class InfoActivity : SizeFactorActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info)
        val profileInfoConfig = ProfileInfoConfig()
        findViewById<ConstraintLayout>(R.id.aboutSubscription).setOnClickListener {
            val intent = Intent(this, MenuHtmlActivityProfile::class.java)
            // Every row uses this same extra key, and only the name value differs.
            intent.putExtra("EXTRA_MENU_ITEM_NAME", "About subscription")
            startActivity(intent)
        }

        findViewById<ConstraintLayout>(R.id.privacyPolicy).setOnClickListener {
            try {
                val openUrlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(profileInfoConfig.privacyUrl))
                startActivity(openUrlIntent)
            } catch (e: Exception) {
                val intent = Intent(this, MenuHtmlActivityProfile::class.java)
                intent.putExtra("EXTRA_MENU_ITEM_NAME", "Privacy policy")
                startActivity(intent)
            }
        }

        findViewById<ConstraintLayout>(R.id.termsOfUse).setOnClickListener {
            try {
                val openUrlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(profileInfoConfig.termsUrl))
                startActivity(openUrlIntent)
            } catch (e: Exception) {
                val intent = Intent(this, MenuHtmlActivityProfile::class.java)
                intent.putExtra("EXTRA_MENU_ITEM_NAME", "Terms of use")
                startActivity(intent)
            }
        }

        // This is the only row wired with setSafeOnClickListener; the others use plain
        // setOnClickListener.
        findViewById<ConstraintLayout>(R.id.manageSubscription).setSafeOnClickListener {
            val intent = Intent(this, ManageSubscriptionActivity::class.java)
            intent.putExtra("EXTRA_MENU_ITEM_NAME", "Manage subscription")
            startActivity(intent)
        }

        findViewById<AppCompatImageView>(R.id.backButton).setOnClickListener {
            finish()
        }
    }
}
