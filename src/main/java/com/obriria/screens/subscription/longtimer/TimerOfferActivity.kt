/*
 * Shows a time-limited subscription offer screen whose texts, colors, images and product list come
 * from a LongTimerConfig loaded in onCreate. onCreate starts a countdown that writes hours,
 * minutes and seconds into both the expanded and the collapsed toolbar views, then runs one init
 * method per screen section. Each section wraps its own work in try/catch, so a bad or missing
 * value ends only that section. initProductOffers resolves store product ids, passes them to
 * AFStoreManager, fills the offers list and binds the purchase button to the first enabled
 * product; the click callbacks later move the highlighted row, tracked in lastSelectedProduct, and
 * rebind that button to the chosen product.
 */
package com.obriria.screens.subscription.longtimer

import android.content.res.Configuration
import android.graphics.Color as AppColor
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.obriria.afbilling.R
import com.obriria.billing.AFStoreManager
import com.obriria.data.AFDataManager
import com.obriria.screens.BaseActivity
import com.obriria.screens.subscription.longtimer.adapter.AppFeatureAdapter
import com.obriria.screens.subscription.longtimer.adapter.OfferProductAdapter
import com.obriria.screens.subscription.longtimer.adapter.RatingAdapter
import com.obriria.screens.subscription.longtimer.adapter.SuccessStoryPagerAdapter
import com.obriria.screens.subscription.longtimer.configuration.LongTimerConfig
import com.obriria.screens.subscription.longtimer.configuration.Product
import com.obriria.screens.utils.AFDrawableBuilder
import com.obriria.screens.utils.onClick
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.obriria.screens.utils.px
import com.squareup.picasso.Picasso
import java.util.concurrent.TimeUnit

/**
 * Serves as the OfferProductAdapter.OnProductOfferClickListener for the offers list, so single and
 * double product clicks come back to onProductClick and onProductDoubleClick here.
 */
class TimerOfferActivity : BaseActivity(), OfferProductAdapter.OnProductOfferClickListener {


    /**
     * Can stay null when no config is found; every init method takes a nullable config, and
     * onProductDoubleClick reads this field again later.
     */
    var config: LongTimerConfig? = null
    /**
     * Index of the highlighted row within the enabled-only product list. It starts at 0, which
     * matches the first enabled product that initProductOffers binds to the purchase button.
     */
    private var lastSelectedProduct = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_timer_offer)
        // The result of getViewConfig is cast to the nullable type, so a missing config gives null
        // and no cast failure.
        config = getViewConfig(LongTimerConfig::class.java) as LongTimerConfig?
        val timerOfferActivityAppBar: AppBarLayout = findViewById(R.id.timerOfferActivityAppBar)
        val collapsedToolBar: ConstraintLayout = findViewById(R.id.collapsedHolder)
        val expandedToolBar: ConstraintLayout = findViewById(R.id.expandedToolBar)
        // Both toolbar holders go to a listener that the app bar calls whenever its collapse
        // offset changes.
        timerOfferActivityAppBar.addOnOffsetChangedListener(TimerTitleOffsetChangedListener(this,collapsedToolBar,expandedToolBar))

        // If config, timer or minutes is missing, the countdown falls back to 15 minutes.
        if (config?.timer?.minutes != null) {
            startCountdownTimer(TimeUnit.MINUTES, config?.timer?.minutes!!.toLong())
        } else {
            startCountdownTimer(TimeUnit.MINUTES, 15L)
        }

        // The sections run in this order, and each catches its own exceptions, so a failure in one
        // section does not stop the ones after it.
        customizeTimer(config)
        initAppFeaturesList(config)
        initProductOffers(config)
        initSuccessPager(config)
        initWhoShouldUseList(config)
        initRatings(config)
        customizeGeneral(config)
    }

    private fun customizeGeneral(config: LongTimerConfig?) {
        // The infix and binds tighter than ==, so uiMode is masked first and then compared with
        // UI_MODE_NIGHT_YES; the same check repeats in each section method.
        val darkMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        // Any exception in this block, such as parseColor rejecting an absent or malformed color
        // string, returns from the whole method, so the close-button steps below do not run in
        // that case.
        try {
            // Purchase Button

            findViewById<AppCompatTextView>(R.id.fragment_tutorial_bottom_tv_continue)
                .text = config?.purchaseButton?.title?.text

            findViewById<ConstraintLayout>(R.id.mainViewHolder)
                .setBackgroundColor(
                    AppColor.parseColor(
                        (if (darkMode) config?.backgroundColor?.darkMode
                        else config?.backgroundColor?.lightMode)
                    )
                )

            findViewById<AppCompatTextView>(R.id.fragment_tutorial_bottom_tv_continue)
                .setTextColor(AppColor.parseColor(
                    (if (darkMode) config?.purchaseButton?.textColor?.darkMode
                    else config?.purchaseButton?.textColor?.lightMode))
                )


            // The purchase button gets a rectangle with all four corners rounded to 8 dp, filled
            // with the mode-specific configured color.
            findViewById<ConstraintLayout>(R.id.nextButton)
                .background = AFDrawableBuilder()
                .rectangle()
                .cornerRadii(8.px, 8.px, 8.px, 8.px)
                .solidColor(AppColor.parseColor((if (darkMode)config?.purchaseButton?.bgColor?.darkMode
                else config?.purchaseButton?.bgColor?.lightMode))).build()

        }catch (e:Exception) { return }

        // Close Button
        try {

            // Unlike the purchase button colors, the close color is checked for null before
            // parsing, so a missing value just keeps the layout's color.
            val closeTextTitleColor = if (darkMode) config?.closeButton?.title?.textcolor?.darkMode else config?.closeButton?.title?.textcolor?.lightMode
            if (closeTextTitleColor != null) findViewById<TextView>(R.id.closeButton).setTextColor(AppColor.parseColor(closeTextTitleColor))

        }catch (e:Exception) {}

        try {

            val closeTextTitle = config?.closeButton?.title?.text
            if (closeTextTitle != null) findViewById<TextView>(R.id.closeButton).text = closeTextTitle

        }catch (e:Exception) {}

        // Each close-button step has its own try, so a failed color or text step still lets the
        // click handler be attached.
        try {

            initCloseButton(findViewById<TextView>(R.id.closeButton))
            findViewById<TextView>(R.id.closeButton).onClick { closeClick() }

        }catch (e:Exception) {}

    }

    private fun customizeTimer(config: LongTimerConfig?) {

        val darkMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        try {

            val timer = config?.timer
            // Every timer customization depends on the title being present. Without a title, the
            // layout's own texts, colors and background stay as they are.
            if (timer?.title != null) {

                findViewById<TextView>(R.id.timerTextTitle).text = timer.title?.text
                findViewById<TextView>(R.id.collapsedToolbarText).text = timer.title?.text

                // Color of the dots between the numbers
                val dotsColor = timer.dots?.tintColor

                // The delimiter dots use one tint with no dark or light variant, while the steps
                // below choose by mode.
                findViewById<TextView>(R.id.hoursDelimiter).setTextColor(AppColor.parseColor(dotsColor))
                findViewById<TextView>(R.id.minutesDelimiter).setTextColor(AppColor.parseColor(dotsColor))
                // Title and numbers

                val titleColor = if (darkMode) timer.title?.textcolor?.darkMode else timer.title?.textcolor?.lightMode

                findViewById<TextView>(R.id.timerTextTitle).setTextColor(AppColor.parseColor(titleColor))
                findViewById<TextView>(R.id.collapsedToolbarText).setTextColor(AppColor.parseColor(titleColor))
                findViewById<TextView>(R.id.collapsedTimer).setTextColor(AppColor.parseColor(titleColor))

                findViewById<TextView>(R.id.hoursDigit).setTextColor(AppColor.parseColor(titleColor))
                findViewById<TextView>(R.id.hoursCaption).setTextColor(AppColor.parseColor(titleColor))

                findViewById<TextView>(R.id.minutesDigit).setTextColor(AppColor.parseColor(titleColor))
                findViewById<TextView>(R.id.minutesCaption).setTextColor(AppColor.parseColor(titleColor))

                findViewById<TextView>(R.id.secondsDigit).setTextColor(AppColor.parseColor(titleColor))
                findViewById<TextView>(R.id.secondsCaption).setTextColor(AppColor.parseColor(titleColor))

                // Background
                val background = if (darkMode) timer.background?.darkMode else timer.background?.lightMode

                // The same color serves as the collapsing layout's background, its content scrim
                // and the collapsed toolbar's background, so the header keeps one color as it
                // collapses.
                findViewById<CollapsingToolbarLayout>(R.id.collapsingLayout).setBackgroundColor(AppColor.parseColor(background))
                findViewById<CollapsingToolbarLayout>(R.id.collapsingLayout).setContentScrimColor(AppColor.parseColor(background))
                findViewById<Toolbar>(R.id.collapsedToolbar).setBackgroundColor(AppColor.parseColor(background))
            }
        }catch (e:Exception) {}


    }

    /**
     * Fills the reviews block only when config.reviews exists. A failed color parse or a missing
     * overall value stops the remaining steps through the catch.
     */
    private fun initRatings(config: LongTimerConfig?) {

        val darkMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        try {

            val reviews = config?.reviews
            if (reviews != null) {
                // Picasso loads the header image into the view asynchronously, so the steps below
                // continue before the image appears.
                Picasso.get().load(reviews.headerImage?.url).into(findViewById<ImageView>(R.id.reviewsHead))
                findViewById<TextView>(R.id.reviewsTitle).text = reviews.title?.text
                findViewById<TextView>(R.id.reviewsCaption).text = reviews.subtitle?.text


                val title = if (darkMode) reviews.title?.textcolor?.darkMode else reviews.title?.textcolor?.lightMode
                findViewById<TextView>(R.id.reviewsTitle).setTextColor(AppColor.parseColor(title))

                val subtitle = if (darkMode) reviews.subtitle?.textcolor?.darkMode else reviews.subtitle?.textcolor?.lightMode
                findViewById<TextView>(R.id.reviewsCaption).setTextColor(AppColor.parseColor(subtitle))

                val ratingList = reviews.data

                findViewById<RecyclerView>(R.id.ratingList).layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.ratingList).adapter = RatingAdapter(this, ratingList, reviews)

                // overall!! throws when no overall score is configured, which skips the star tint
                // below.
                findViewById<AppCompatRatingBar>(R.id.overallRating).setRating(reviews.overall!!.toFloat())
                val stars = findViewById<AppCompatRatingBar>(R.id.overallRating).progressDrawable as LayerDrawable
                // Only layer 2 of the rating bar's layered drawable is tinted with reviews.color,
                // using SRC_ATOP.
                stars.getDrawable(2).setColorFilter(AppColor.parseColor(reviews.color), PorterDuff.Mode.SRC_ATOP)
            }
        }catch (e:Exception) {}

    }

    /**
     * The pager is set up only when stories has data; stories is then known to be non-null, so the
     * let below always yields an adapter.
     */
    private fun initSuccessPager(config: LongTimerConfig?) {

        val darkMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        try {
            val stories = config?.stories
            val successData = stories?.data
            if (successData != null) {
                findViewById<TextView>(R.id.successStoriesTitle).text = stories?.title?.text

                val title = if (darkMode) stories?.title?.textcolor?.darkMode else stories?.title?.textcolor?.lightMode
                findViewById<TextView>(R.id.successStoriesTitle).setTextColor(AppColor.parseColor(title))

                findViewById<ViewPager2>(R.id.successPager).adapter = stories?.let {
                    SuccessStoryPagerAdapter(successData,
                        it
                    )
                }

                // The two dimensions add up to 28 dp, converted to pixels; at a density of 2 this
                // gives 56 px.
                val nextItemVisibleMargin = resources.getDimension(R.dimen.size_16dp) + resources.getDimension(R.dimen.size_12dp)

                // Keeps one neighbouring page created on each side, so the shifted edge of the
                // next story can be drawn.
                findViewById<ViewPager2>(R.id.successPager).offscreenPageLimit = 1
                // Shifts neighbouring pages so that part of the next story stays visible
                val transformer = ViewPager2.PageTransformer { page: View, position: Float ->
                    page.translationX = -nextItemVisibleMargin * position
                }
                // The decoration is built from the 12 dp dimension, the same one used in
                // nextItemVisibleMargin above.
                val itemDecoration = HorizontalMarginItemDecoration(this, R.dimen.size_12dp)

                findViewById<ViewPager2>(R.id.successPager).addItemDecoration(itemDecoration)
                findViewById<ViewPager2>(R.id.successPager).setPageTransformer(transformer)
            }
        }catch (e:Exception) {}

    }

    /**
     * Builds the product list from enabled plans only. Row positions in the adapter are indices in
     * this filtered list, and onProductDoubleClick recomputes the same filtering to find
     * positions.
     */
    private fun initProductOffers(config: LongTimerConfig?) {

        val darkMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        try {

            val plans = config?.plans
            val productList = plans?.products?.filter { it.isEnabled }

            // The plan title and its color are set before any product work, so a malformed title
            // color ends the method before the list is filled.
            findViewById<TextView>(R.id.choosePlanTitle).text = plans?.title?.text

            val title = if (darkMode) plans?.title?.textcolor?.darkMode else plans?.title?.textcolor?.lightMode
            findViewById<TextView>(R.id.choosePlanTitle).setTextColor(AppColor.parseColor(title))

            if (productList != null && productList.isNotEmpty()) {
                // googleProductIdList holds each plan's productId, used below as keys into the
                // billing configuration's products map. necessaryProductIdList starts with any
                // googleProductId already set on the plans.
                var googleProductIdList = productList.mapNotNull { it.productId }
                var necessaryProductIdList = productList.mapNotNull { it.googleProductId }

                googleProductIdList.forEach {
                    try {
                        // A missing map, key or productId throws inside this try, and that key is
                        // skipped without adding anything.
                        val necessaryProduct = AFDataManager.getInstance().configuration.products!![it]
                        val necessaryProductId = necessaryProduct!!.productId!!
                        necessaryProductIdList = necessaryProductIdList.plus(necessaryProductId)
                    } catch (ignored: Exception) {
                    }
                }

                // Use the store product id from the billing configuration, falling back to the plan's own id
                productList.forEach {
                    try {
                        // The lookup key is productId.toString(). A found entry replaces
                        // googleProductId with the configured store id; otherwise the plan's own
                        // productId is used. Example: plan "p1" mapped to store id "s1" ends with
                        // googleProductId "s1".
                        val necessaryProduct = AFDataManager.getInstance().configuration.products!![it.productId.toString()]
                        if (necessaryProduct != null) {
                            it.googleProductId = necessaryProduct.productId
                        } else {
                            it.googleProductId = it.productId
                        }
                    } catch (ignored: Exception) {
                        it.googleProductId = it.productId
                    }
                }

                val productIds = productList.mapNotNull { it.googleProductId }
                necessaryProductIdList = necessaryProductIdList.plus(productIds)
                // The same store id can arrive from both passes above, so duplicates are removed
                // before the list goes to AFStoreManager.updateProducts.
                necessaryProductIdList = necessaryProductIdList.distinct()
                AFStoreManager.updateProducts(necessaryProductIdList)
            }

            findViewById<RecyclerView>(R.id.offersList).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.offersList).adapter = OfferProductAdapter(
                this,
                productList
            )
            // Registers this activity as the item click listener of the offers list and hands it
            // the same filtered product list that the adapter shows.
            ItemClickSupport.addTo(findViewById(R.id.offersList))
                .withProducts(productList)
                .setOnItemClickListener(this)

            // When plans or products are absent, productList!! throws here. The outer catch then
            // ends the method, with the list and adapter already attached.
            if (productList!!.isNotEmpty()) {


                findViewById<ConstraintLayout>(R.id.nextButton).setOnClickListener{
                    // Until a product is clicked, the purchase button buys the first enabled
                    // product, which matches lastSelectedProduct starting at 0.
                    productList[0]!!.googleProductId?.let {  purchaseClick(it) }
                }
               }

        }catch (e:Exception) {}

    }

    /**
     * The title is set only when config.title exists. features!! throws when config or features is
     * null, leaving the feature list without an adapter.
     */
    private fun initAppFeaturesList(config: LongTimerConfig?) {

        val darkMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        try {

            if (config?.title != null) {
                findViewById<TextView>(R.id.timerOfferTitle).text = config.title?.text
                val title = if (darkMode) config.title?.textcolor?.darkMode else config.title?.textcolor?.lightMode
                findViewById<TextView>(R.id.timerOfferTitle).setTextColor(AppColor.parseColor(title))
            }

            // The adapter receives only the feature titles, not the whole feature objects.
            val features = config?.features?.map { it.title }
            findViewById<RecyclerView>(R.id.appFeaturesList).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.appFeaturesList).adapter = AppFeatureAdapter(this, features!!, config)

        }catch (e:Exception) {}

    }

    private fun initWhoShouldUseList(config: LongTimerConfig?) {

        val darkMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        try {

            val users = config?.users
            if (users != null) {
                findViewById<TextView>(R.id.whoShouldUseTitle).text = users.text?.text

                val text = if (darkMode) users.text?.textcolor?.darkMode else users.text?.textcolor?.lightMode
                findViewById<TextView>(R.id.whoShouldUseTitle).setTextColor(AppColor.parseColor(text))
            }

            // userList may be null and is still passed on. The adapter is created only when config
            // is non-null, otherwise the list keeps no adapter.
            val userList = users?.userList?.map { it.title }
            findViewById<RecyclerView>(R.id.whoShouldUseList).layoutManager = LinearLayoutManager(this)
            config?.let { AppFeatureAdapter(this, userList, it) }?.let {
                findViewById<RecyclerView>(R.id.whoShouldUseList).adapter = it
            }

        }catch (e:Exception) {}


    }

    /**
     * The count is converted to milliseconds and ticks every second. Example: 15 minutes gives
     * 900000 ms. A tick at 3725000 ms gives hours 1, minutes 62 % 60 = 2 and seconds 3725 % 60 =
     * 5, shown as 01:02:05.
     */
    private fun startCountdownTimer(timeUnit: TimeUnit, count: Long) {
        try {

            val millis = TimeUnit.MILLISECONDS.convert(count, timeUnit)
            object : CountDownTimer(millis, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Hours are not reduced modulo 24, so counts of 100 hours or more show three
                    // digits.
                    val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    findViewById<TextView>(R.id.hoursDigit).text = "%02d".format(hours)
                    findViewById<TextView>(R.id.minutesDigit).text = "%02d".format(minutes)
                    findViewById<TextView>(R.id.secondsDigit).text = "%02d".format(seconds)
                    findViewById<TextView>(R.id.collapsedTimer).text = "%02d:%02d:%02d".format(hours, minutes, seconds)
                }

                // Nothing runs when the countdown ends, so the digit views keep the last value
                // written by onTick.
                override fun onFinish() {
                }
            }.start()

        }catch (e:Exception) {}

    }

    /**
     * The clicked row is rebound with payload true and the previous row with payload false.
     * Because lastSelectedProduct starts at 0, the first click refreshes row 0 as unselected.
     */
    override fun onProductClick(product: Product?, position: Int) {
        (findViewById<RecyclerView>(R.id.offersList).adapter as OfferProductAdapter?)!!.setSelectedProduct(
            product)
        (findViewById<RecyclerView>(R.id.offersList).adapter as OfferProductAdapter?)!!.notifyItemChanged(
            position,
            true
        )
        (findViewById<RecyclerView>(R.id.offersList).adapter as OfferProductAdapter?)!!.notifyItemChanged(
            lastSelectedProduct,
            false
        )
        // The new position is stored and pushed to the adapter, so the next click can unselect
        // this row.
        lastSelectedProduct = position
        (findViewById<RecyclerView>(R.id.offersList).adapter as OfferProductAdapter?)!!.setLastSelectedPosition(
            lastSelectedProduct)

        // Replaces the default purchase target, so the button now buys the clicked product's store
        // id, if it has one.
        findViewById<ConstraintLayout>(R.id.nextButton).setOnClickListener {
            product?.googleProductId?.let { productId -> purchaseClick(productId) }
        }
    }

    /**
     * A double click buys at once, then rebinds the purchase button and moves the highlight the
     * same way a single click does.
     */
    override fun onProductDoubleClick(product: Product?) {
        product?.googleProductId?.let { purchaseClick(it) }

        findViewById<ConstraintLayout>(R.id.nextButton).setOnClickListener{
            product?.googleProductId?.let { purchaseClick(it) }
        }
        (findViewById<RecyclerView>(R.id.offersList).adapter as OfferProductAdapter?)!!.setSelectedProduct(
            product)
        try {

            // config!! throws when no config is loaded, and the catch then skips moving the
            // highlight, though the purchase above has already started.
            val plans = config!!.plans

            plans?.products?.forEach {

                // Products are matched by productId, and the row index is the product's position
                // in the enabled-only list, the same order initProductOffers gave the adapter.
                if (it.productId == product?.productId) {
                    (findViewById<RecyclerView>(R.id.offersList).adapter as OfferProductAdapter?)!!.notifyItemChanged(
                        plans.products!!.filter { p -> p.isEnabled }.indexOf(it),
                        true
                    )
                    (findViewById<RecyclerView>(R.id.offersList).adapter as OfferProductAdapter?)!!.notifyItemChanged(
                        lastSelectedProduct,
                        false
                    )
                    // After the old row is refreshed as unselected, the new index is stored and
                    // sent to the adapter; notifyDataSetChanged then rebinds every row.
                    lastSelectedProduct = plans.products!!.filter { p -> p.isEnabled }.indexOf(it)
                    (findViewById<RecyclerView>(R.id.offersList).adapter as OfferProductAdapter?)!!.setLastSelectedPosition(
                        lastSelectedProduct)

                    (findViewById<RecyclerView>(R.id.offersList).adapter as OfferProductAdapter?)!!.notifyDataSetChanged()
                }
            }

        }catch (e:Exception) {}

    }
}
