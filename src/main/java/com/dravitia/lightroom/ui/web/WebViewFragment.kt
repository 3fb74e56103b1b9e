/*
 * Shows either a remote page or inline HTML in a WebView, chosen by the dataType navigation
 * argument, with a back button that navigates back. setup wires the button first and then loads
 * the content. For URLs, a WebViewClient shows the progress bar and hides the WebView whenever a
 * page starts loading. Two shared flags keep the WebView hidden across redirects, and it is
 * revealed 500 ms after the final page finishes. HTML content is shown at once, with the progress
 * bar gone.
 */
package com.dravitia.lightroom.ui.web

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import com.dravitia.lightroom.core.binding.ViewBindingFragment
import com.dravitia.lightroom.core.ext.navigateBack
import com.dravitia.lightroom.databinding.FragmentWebViewBinding
import java.util.Timer
import java.util.TimerTask

class WebViewFragment : ViewBindingFragment<FragmentWebViewBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentWebViewBinding =
        FragmentWebViewBinding::inflate

    private val args by navArgs<WebViewFragmentArgs>()

    override fun setup() {
        setupButtons()
        loadPage()
    }

    private fun setupButtons() {
        binding.btnBack.setOnClickListener {
            navigateBack()
        }
    }

    // Track redirects so the progress bar is only hidden once the final page has loaded
    var isLoadingFinished = false
    /**
     * shouldRedirect is set when a URL load is intercepted before the current page has finished,
     * and it is cleared by the next onPageFinished.
     */
    var shouldRedirect = false

    private fun loadPage() {
        when (args.dataType) {
            DataType.URL -> {
                val webView = binding.webView
                webView.loadUrl(args.data)
                webView.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        urlNewString: String
                    ): Boolean {
                        // A navigation caught while the current page is still loading is treated
                        // as a redirect rather than a new page.
                        if (!isLoadingFinished) {
                            shouldRedirect = true
                        }
                        isLoadingFinished = false
                        view.loadUrl(urlNewString)
                        return false
                    }

                    override fun onPageStarted(view: WebView?, url: String?, facIcon: Bitmap?) {
                        isLoadingFinished = false
                        // This runs on every page start, including each redirect hop, so the
                        // WebView stays hidden throughout a redirect chain.
                        binding.pbLoading.show()
                        binding.webView.visibility = View.GONE
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        // Example: page A starts and redirects to B before finishing, so
                        // shouldRedirect becomes true. A's onPageFinished then takes the else
                        // branch and clears the flag. B's onPageFinished sets isLoadingFinished
                        // and schedules the reveal.
                        if (!shouldRedirect) isLoadingFinished = true
                        if (isLoadingFinished && !shouldRedirect) {
                            val binding = this@WebViewFragment.binding
                            // Reveals the page after 500 ms; TimerTask runs on the timer's own
                            // thread, hence the hop back through runOnUiThread, skipped once the
                            // fragment has left its activity.
                            val timer = Timer()
                            timer.schedule(object : TimerTask() {
                                override fun run() {
                                    activity?.runOnUiThread {
                                        binding.pbLoading.hide()
                                        binding.webView.visibility = View.VISIBLE
                                    }
                                }
                            }, 500)
                        } else {
                            // Consuming the flag here means only the finish of the next page in
                            // the chain can reveal the view.
                            shouldRedirect = false
                        }
                    }
                }
            }
            DataType.HTML -> {
                binding.apply {
                    // Inline HTML skips the progress phase entirely, and the redirect flags are
                    // not used on this path.
                    pbLoading.visibility = View.GONE
                    webView.visibility = View.VISIBLE
                    webView.loadDataWithBaseURL("", args.data, "text/html", "UTF-8", "")
                }
            }
        }
    }
}
