/*
 * Shows one journal article full screen, from an ArticleData and a CSS style map that start passes
 * as intent extras. onCreate reads both extras and, when the article is present, fills in the
 * title, read time, header image and a WebView body. onStart and onStop bracket each visible
 * session so that its length is sent to JournalAnalytics. The HTML body gets the Dark or Light
 * style to match night mode, and its images are dropped when offline.
 */
package com.obriria.journal

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.obriria.afbilling.R
import com.obriria.journal.model.ArticleData
import com.obriria.network.manager.AFNetworkManager
import com.obriria.screens.utils.insertHtmlStyleWithFontFaces
import com.obriria.sizefactor.SizeFactorActivity
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_article_detail.*

class ArticleDetailActivity : SizeFactorActivity() {
    companion object{
        private const val ARTICLE_DATA_KEY="ARTICLE_DATA_KEY"
        private const val JOURNAL_STYLES_KEY = "JOURNAL_STYLES_KEY"
        /**
         * Packs the article as a parcelable extra and the style map as a serializable extra, then
         * plays the enter/exit slide animation.
         */
        fun start(activity: Activity,articleData: ArticleData,styles:HashMap<String,String>){
            val intent=Intent(activity, ArticleDetailActivity::class.java)
            .putExtra(ARTICLE_DATA_KEY,articleData)
            .putExtra(JOURNAL_STYLES_KEY,styles)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.enter,R.anim.exit)
        }
    }

    // Wall-clock time of the last onStart; onStop subtracts it to get how long the article was
    // visible.
    private var screenOpenedTime=0L

    override fun onStart() {
        super.onStart()
        screenOpenedTime=System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        // Because onStart resets the start time, each stop reports only the span since the latest
        // start, not the total time spent on the article.
        val new=System.currentTimeMillis()-screenOpenedTime
        JournalAnalytics.trackArticleExitEvent(this,new)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_article_detail)

        val articleData = intent.getParcelableExtra<ArticleData>(ARTICLE_DATA_KEY)
        val cssStyleMap = intent.getSerializableExtra(JOURNAL_STYLES_KEY) as HashMap<String, String>

        // Without an article extra no view is filled and the layout stays empty.
        articleData?.let { setupViews(it, cssStyleMap) }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left)
    }

    private fun setupViews(articleData: ArticleData, cssStyleMap: HashMap<String, String>?) {
        setupButtons()
        setupTexts(articleData)
        setupArticleImage(articleData)
        setupArticleBody(articleData, cssStyleMap)
    }

    private fun setupArticleBody(articleData: ArticleData, cssStyleMap: HashMap<String, String>?) {
        articleData.body?.let {
            // When offline, every img tag is stripped, matched lazily up to its first closing
            // bracket, so <p><img src=a.png>Hi</p> becomes <p>Hi</p>.
            val html = if (!AFNetworkManager.isOnline()) it.replace("<img.*?>".toRegex(), "")
                       else it

            wvArticleBody.loadDataWithBaseURL(
                "file:///android_res/",
                processHtml(html, cssStyleMap),
                "text/html",
                "UTF-8",
                null
            )
        }

    }

    private fun setupArticleImage(articleData: ArticleData) {
       Picasso.get()
           .load(articleData.imageURL)
           .placeholder(R.drawable.placeholder_image_article)
           .into(ivArticleImage)
    }

    private fun setupTexts(articleData: ArticleData) {
        tvArticleTitle.text = articleData.title
        tvReadTime.text = getString(R.string.read_time_with_placeholder, articleData.readTime)
    }

    private fun setupButtons() {
        btnArticleBack.setOnClickListener{ onBackPressed() }
        btnArticleShare.setOnClickListener { startShareIntent() }
    }

    private fun startShareIntent() {
        val sendIntent = Intent(Intent.ACTION_SEND)
        // The shared link is this app's store page built from packageName, not a link to the
        // article itself.
        val articleUrl = "https://play.google.com/store/apps/details?id=${packageName}"
        with(sendIntent){
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, articleUrl)
        }
        startActivity(Intent.createChooser(sendIntent,getString(R.string.share_using)))
    }

    // Masks uiMode down to the night bits: night mode uses the Dark entry and any other mode uses
    // the Light one, while a missing map or entry returns the body unstyled.
    private fun processHtml(body:String,cssStyles:HashMap<String,String>?) = when (resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)){
        Configuration.UI_MODE_NIGHT_YES -> {
            val darkStyle= cssStyles?.get("Dark")
            if(darkStyle!=null) insertHtmlStyleWithFontFaces(this, body, darkStyle)
            else body
        }
        else -> {
            val lightStyle= cssStyles?.get("Light")
            if(lightStyle!=null) insertHtmlStyleWithFontFaces(this, body, lightStyle)
            else body
        }
    }
}
