/*
 * Shows one of three HTML pages in a WebView, chosen by the title string in the launching intent;
 * that title also becomes the toolbar text. The terms and privacy pages load bundled asset files.
 * The subscription page prefers HTML from Firebase Remote Config and falls back to a bundled help
 * asset.
 */
package com.obriria.screens.profile

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.obriria.afbilling.R
import com.obriria.screens.utils.onClick
import com.obriria.sizefactor.SizeFactorActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class MenuHtmlActivityProfile : SizeFactorActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_html)
        findViewById<ImageView>(R.id.toolbar_black_img).onClick(View.OnClickListener { onBackPressed() })
        // The launcher must supply EXTRA_MENU_ITEM_NAME. Without it, the !! throws and onCreate
        // fails.
        val toolbarTitle = intent.getStringExtra("EXTRA_MENU_ITEM_NAME")!!
        setHtml(toolbarTitle)
        findViewById<TextView>(R.id.toolbar_black_title).text = toolbarTitle
    }

    private fun setHtml(toolbarTitle: String) {
        // Matching is on the exact display text, and any title outside the three cases leaves the
        // WebView blank.
        when (toolbarTitle) {
            "Terms of use" -> {
                findViewById<WebView>(R.id.html_wv).loadUrl("file:///android_asset/Terms.html")
            }
            "Privacy policy" -> {
                findViewById<WebView>(R.id.html_wv).loadUrl("file:///android_asset/Privacy.html")
            }
            "About subscription" -> {
                try {
                    val profileInfoConfig = ProfileInfoConfig()
                    // aboutSubscription is used as a Remote Config key, not as HTML. An empty key,
                    // or any exception while building the config or loading, falls back to the
                    // bundled help page.
                    if (profileInfoConfig.aboutSubscription.isNotEmpty()) {
                        val helpHtml = FirebaseRemoteConfig.getInstance()
                            .getString(profileInfoConfig.aboutSubscription)
                        findViewById<WebView>(R.id.html_wv).loadDataWithBaseURL(
                            "",
                            helpHtml,
                            "text/html",
                            "UTF-8",
                            ""
                        )
                    } else {
                        findViewById<WebView>(R.id.html_wv).loadUrl("file:///android_asset/Help.html")
                    }
                } catch (e: Exception) {
                    findViewById<WebView>(R.id.html_wv).loadUrl("file:///android_asset/Help.html")
                }
            }
        }
    }
}
