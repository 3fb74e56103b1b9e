/*
 * Hosts a collapsing app bar screen: subclasses inflate views into its top, content and bottom
 * containers and set the title, backgrounds and back icons. onCreate sets the shared layout,
 * colours three drawables for the current night mode, and registers a listener that swaps the
 * content background, scrim, title visibility and back icon between the collapsed state and every
 * other state. A one-shot layout listener hands the measured app bar height to the over-scroll
 * behavior after a delay. Every setter looks up views from the layout set in onCreate, so it must
 * run after super.onCreate.
 */
package com.obriria.presentation.activity

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.obriria.afbilling.R
import com.obriria.presentation.helpers.AppBarLayoutOverScrollViewBehavior
import com.obriria.presentation.helpers.AppBarStateChangeListener
import com.obriria.screens.utils.setSafeOnClickListener
import com.obriria.sizefactor.SizeFactorActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.squareup.picasso.Picasso

open class CollapsingBaseActivity : SizeFactorActivity() {

    /**
     * The child and toolbar drawables get the night-mode toolbar colour in initResources. The
     * transparent one becomes the scrim whenever the bar is not collapsed.
     */
    private val backgroundDrawableChild = GradientDrawable()
    private val backgroundDrawableToolbar = GradientDrawable()
    private val transparentBackgroundDrawable = GradientDrawable()

    /**
     * backButtonId is shown in every non-collapsed state. backButtonDarkId is shown on collapse,
     * but only outside night mode. Both can be replaced through setUpBackButtonRes.
     */
    private var backButtonId = R.drawable.ic_back_white
    private var backButtonDarkId = R.drawable.back

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_collapsing)

        // Colours the shared drawables before any state callback can assign them.
        initResources()
        findViewById<AppBarLayout>(R.id.activityBaseCollapsingAppBar)
            .addOnOffsetChangedListener(object : AppBarStateChangeListener() {
                override fun onStateChanged(appBarLayout: AppBarLayout, state: State?) {
                    // The first child of the content container is normally the view added by the
                    // first setUpContent call. Until such a child exists, state changes are
                    // ignored entirely.
                    val scrollChild =
                        findViewById<FrameLayout>(R.id.activityBaseCollapsingContentContainer).getChildAt(0)
                    if (scrollChild !== null) {
                        when (state) {
                            State.COLLAPSED -> {
                                scrollChild.background = backgroundDrawableChild
                                // In night mode the icon is left unchanged on collapse, so the
                                // light icon from the last non-collapsed state stays visible.
                                if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES)
                                    findViewById<ImageView>(R.id.activityBaseCollapsingImageBack)
                                        .setImageResource(backButtonDarkId)

                                findViewById<TextView>(R.id.activityBaseCollapsingToolbarTitle)
                                    .visibility =
                                    View.VISIBLE

                                findViewById<CollapsingToolbarLayout>(R.id.activityBaseCollapsingCollapsingToolbar)
                                    .contentScrim = backgroundDrawableToolbar
                            }
                            else -> {
                                findViewById<ImageView>(R.id.activityBaseCollapsingImageBack)
                                    .setImageResource(backButtonId)
                                scrollChild.background =
                                    getDrawable(R.drawable.activity_personal_program_description_content_background)
                                findViewById<TextView>(R.id.activityBaseCollapsingToolbarTitle)
                                    .visibility = View.GONE
                                findViewById<CollapsingToolbarLayout>(R.id.activityBaseCollapsingCollapsingToolbar)
                                    .contentScrim = transparentBackgroundDrawable
                            }
                        }
                    }
                }
            })
        findViewById<AppBarLayout>(R.id.activityBaseCollapsingAppBar).viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Hand the measured app bar height to the over-scroll behavior once layout has settled
                Handler().postDelayed({
                    val appBarHeight = findViewById<AppBarLayout>(R.id.activityBaseCollapsingAppBar).height
                    val behavior =
                        (findViewById<AppBarLayout>(R.id.activityBaseCollapsingAppBar).layoutParams as CoordinatorLayout.LayoutParams).behavior
                    (behavior as AppBarLayoutOverScrollViewBehavior).setParentRealHeight(appBarHeight)
                }, 400)
                // Removing the listener here limits it to the first layout pass. The already
                // posted height update still runs once.
                findViewById<AppBarLayout>(R.id.activityBaseCollapsingAppBar).viewTreeObserver.removeOnGlobalLayoutListener(
                    this
                )
            }
        })
        // Back goes through the normal back handling, while the cross closes the activity directly
        // with finish.
        findViewById<ImageView>(R.id.activityBaseCollapsingImageBack).setSafeOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.activityBaseCollapsingImageCross).setSafeOnClickListener {
            finish()
        }
    }

    fun setUpTopContent(topContentId: Int) {
        val topContainer = findViewById<FrameLayout>(R.id.activityBaseCollapsingTopContainer)
        // With a null root, the layout_ attributes on the inflated root are ignored and the
        // container applies its default params. Each call adds another view and does not replace
        // earlier ones.
        val inflatedView = layoutInflater.inflate(topContentId, null)
        (inflatedView.parent as? ViewGroup)?.removeView(inflatedView)
        topContainer.addView(inflatedView)
        // Runs only on the newly added view, not on views added earlier.
        sizeFactorCompat.runSizeFactor(inflatedView)
    }

    fun setTitleText(titleId: Int) {
        val title = getString(titleId)
        setTitleText(title)
    }

    fun setTitleText(title: String) {
        findViewById<TextView>(R.id.activityBaseCollapsingToolbarTitle)
            .text = title
    }

    /**
     * The app bar and the content container share one drawable instance, so both always show the
     * same colour. The three overloads differ only in where the colour comes from.
     */
    fun setAppBarBackground(colorId: Int) {
        val colorInt = ContextCompat.getColor(this, colorId)
        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.setColor(colorInt)
        findViewById<AppBarLayout>(R.id.activityBaseCollapsingAppBar).background = backgroundDrawable
        findViewById<FrameLayout>(R.id.activityBaseCollapsingContentContainer).background =
            backgroundDrawable
    }

    fun setAppBarBackground(colorString: String) {
        // Accepts strings such as "#FF0000" or a named colour. An unparseable string throws
        // IllegalArgumentException before any view is changed.
        val colorInt = Color.parseColor(colorString)
        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.setColor(colorInt)
        findViewById<AppBarLayout>(R.id.activityBaseCollapsingAppBar).background = backgroundDrawable
        findViewById<FrameLayout>(R.id.activityBaseCollapsingContentContainer).background =
            backgroundDrawable
    }

    fun setAppBarBackgroundColor(color: Int) {
        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.setColor(color)
        findViewById<AppBarLayout>(R.id.activityBaseCollapsingAppBar).background = backgroundDrawable
        findViewById<FrameLayout>(R.id.activityBaseCollapsingContentContainer).background =
            backgroundDrawable
    }


    /**
     * An empty URL keeps whatever image is already shown. Otherwise Picasso loads the image
     * asynchronously into the toolbar background.
     */
    fun setToolbarBackgroundImage(url: String) {
        if (url.isEmpty())
            return
        else
            Picasso.get().load(url).into(findViewById<ImageView>(R.id.activityBaseCollapsingToolbarBackground))
    }

    fun setToolbarBackgroundImageDrawable(drawableId: Int) {
        findViewById<ImageView>(R.id.activityBaseCollapsingToolbarBackground).setImageResource(drawableId)
    }

    fun setUpContent(layoutId: Int) {
        // Because the listener reads child 0 of this container, only the view from the first call
        // gets its background toggled by collapse state.
        val bottomFragmentContainer = findViewById<FrameLayout>(R.id.activityBaseCollapsingContentContainer)
        val inflatedView = layoutInflater.inflate(layoutId, null)
        (inflatedView.parent as? ViewGroup)?.removeView(inflatedView)
        bottomFragmentContainer.addView(inflatedView)
        sizeFactorCompat.runSizeFactor(inflatedView)
    }

    fun setUpBottomFragment(layoutId: Int) {
        // Uses the bottom container, whereas the fragment overload targets R.id.bottomFragment.
        val bottomFragmentContainer = findViewById<FrameLayout>(R.id.activityBaseBottomContentContainer)
        val inflatedView = layoutInflater.inflate(layoutId, null)
        (inflatedView.parent as? ViewGroup)?.removeView(inflatedView)
        bottomFragmentContainer.addView(inflatedView)
        sizeFactorCompat.runSizeFactor(inflatedView)
    }

    fun setUpBottomFragment(fragment: Fragment) {
        // Uses add, not replace, so a second call stacks another fragment. commit is asynchronous,
        // so the fragment is not attached when this returns.
        supportFragmentManager.beginTransaction()
            .add(R.id.bottomFragment, fragment)
            .commit()
    }

    /**
     * Targets the same image view as the URL and drawable-id setters, so the last call wins.
     */
    fun setUpScaleAbleImage(drawableId: Int) {
        findViewById<ImageView>(R.id.activityBaseCollapsingToolbarBackground)
            .setImageDrawable(ContextCompat.getDrawable(this, drawableId))
    }

    /**
     * Passing true shows the button and false removes it from layout.
     */
    fun hideBackButton(isVisible: Boolean) {
        findViewById<ImageView>(R.id.activityBaseCollapsingImageBack).visibility = if (isVisible)
            View.VISIBLE
        else
            View.GONE
    }

    fun hideCrossButton(isVisible: Boolean) {
        findViewById<ImageView>(R.id.activityBaseCollapsingImageCross).visibility = if (isVisible)
            View.VISIBLE
        else
            View.GONE
    }

    /**
     * The default argument keeps the current dark icon. The new ids only show at the next state
     * change, not immediately.
     */
    fun setUpBackButtonRes(backButtonId: Int, backButtonDarkId: Int = this.backButtonDarkId) {
        this.backButtonId = backButtonId
        if (this.backButtonDarkId != backButtonDarkId) this.backButtonDarkId = backButtonDarkId
    }

    private fun initResources() {
        // Starts as white, so any night-mode value not matched below also yields white.
        var toolbarColor = android.R.color.white

        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                toolbarColor = android.R.color.white
            }

            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                toolbarColor = android.R.color.white
            }

            // Only NIGHT_YES switches to black. NIGHT_NO and NIGHT_UNDEFINED both keep white.
            Configuration.UI_MODE_NIGHT_YES -> {
                toolbarColor = android.R.color.black
            }

        }
        backgroundDrawableChild.setColor(ContextCompat.getColor(this, toolbarColor))
        backgroundDrawableToolbar.setColor(ContextCompat.getColor(this, toolbarColor))
        transparentBackgroundDrawable.setColor(ContextCompat.getColor(this, android.R.color.transparent))
    }


}
