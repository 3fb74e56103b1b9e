/*
 * Shows one HTML page in a web view, chosen by the screen type and a remote config key passed in
 * the launch intent. newIntent stores both as extras, and onCreate reads the type back to set the
 * toolbar title before setHtml loads the page. The HTML comes from the remote config value for the
 * given key.
 */
package com.obriria.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import com.obriria.afbilling.R
import com.obriria.data.AFDataManager
import com.obriria.log.Logger
import com.obriria.screens.utils.onClick
import com.obriria.sizefactor.SizeFactorActivity

class MenuHtmlActivity : SizeFactorActivity() {

    companion object {

        private const val TYPE_KEY = "TYPE_KEY"

        private const val REMOTE_KEY = "REMOTE_KEY"

        /**
         * The type is stored by its enum name, so onCreate can rebuild it with Type.valueOf.
         */
        fun newIntent(context: Context, type: Type, remoteKey: String): Intent {
            return Intent(context, MenuHtmlActivity::class.java)
                    .putExtra(TYPE_KEY, type.name)
                    .putExtra(REMOTE_KEY, remoteKey)
        }
    }

    enum class Type {
        ABOUNT_SUBSCRIPTION,
        INFORMATION,
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_html)

        findViewById<ImageView>(R.id.toolbar_black_img).onClick { onBackPressed() }
        // valueOf throws if the extra is not an exact constant name, so this screen should be
        // started through newIntent.
        val type = Type.valueOf(intent.getStringExtra(TYPE_KEY))
        when (type) {
            Type.ABOUNT_SUBSCRIPTION -> findViewById<TextView>(R.id.toolbar_black_title).text = getString(R.string.information)
            Type.INFORMATION -> findViewById<TextView>(R.id.toolbar_black_title).text = getString(R.string.information)
        }
        setHtml(type)
    }

    private fun setHtml(type: Type) {
        val webView: WebView? = findViewById(R.id.html_wv)
        val html = AFDataManager.getInstance().remoteConfig.getString(intent.getStringExtra(REMOTE_KEY))

        when (type) {
            Type.ABOUNT_SUBSCRIPTION -> {
                // An empty base URL and history URL are passed, so the HTML is loaded from the
                // string itself.
                if (!html.isNullOrEmpty()) webView?.loadDataWithBaseURL("", html, "text/html", "UTF-8", "")
                else {
                    // When the remote value is null or empty, a bundled asset page is shown
                    // instead.
                    try { webView?.loadUrl("file:///android_asset/Help.html") } catch (ex: Exception) { Logger.exception(ex) }
                }
            }
            // There is no fallback here, so an empty remote value leaves the web view blank.
            Type.INFORMATION -> { if (!html.isNullOrEmpty()) webView?.loadDataWithBaseURL("", html, "text/html", "UTF-8", "") }
        }
    }
}
