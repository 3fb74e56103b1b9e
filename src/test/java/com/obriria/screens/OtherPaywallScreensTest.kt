/*
 * Opens each library paywall type through a PaywallRequest configured for the Internal spot, under
 * Robolectric, and reads the shown texts by view id. open sets the spot's type and JSON
 * configuration along with a disclaimer, then returns the started BaseActivity. text walks nested
 * ids down to a TextView, recreated rebuilds the activity from its intent and saved state, and
 * buysYearlyThenCloses hands a buy view and a close view to the request's purchase check. start
 * lists the yearly product at $19.99 before each test, so yearly [price] placeholders show $19.99
 * while monthly shows $4.99.
 */
package com.obriria.screens

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.obriria.afbilling.R
import com.obriria.billing.product.InAppProduct
import com.obriria.screens.before.after.SubscriptionCardFragment
import com.obriria.screens.before.after.UserRateWorkoutFragment
import com.obriria.screens.before.after.configuration.Datum
import com.obriria.screens.subscription.longtimer.adapter.OfferProductAdapter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playstore.PlayStore

/**
 * The seven library paywalls, each opened from the "Internal" spot configured for it: configured texts and products
 * (the store's price for "yearly", the configured one for "monthly"), an unpaid purchase attempt, close to the caller.
 */
@RunWith(RobolectricTestRunner::class)
class OtherPaywallScreensTest {
    /**
     * One request per test, bracketed by start and stop. Its results record what each screen
     * answered.
     */
    private val request = PaywallRequest()

    @Before
    fun start() {
        request.start()
        // Set again before each test, so every screen reads yearly at $19.99.
        PlayStore.listing["premium_yearly"] = InAppProduct("premium_yearly", "Yearly", "subs", "$19.99", "USD", 19_990_000)
    }

    @After
    fun stop() = request.stop()

    private fun open(type: String, config: String): BaseActivity {
        // The last argument maps test_disclaimer to the HTML that each configuration names under
        // Disclaimer key.
        request.configure("Internal", type, config, "test_disclaimer" to "<p>Renews until cancelled.</p>")
        return request.open("Internal") as BaseActivity
    }

    /**
     * Starts at the decor view and looks up each id inside the previous match, so nested ids tell
     * apart views with the same id in different cards. The last match must be a TextView.
     */
    private fun BaseActivity.text(vararg ids: Int): String =
        ids.fold(window.decorView) { view, id -> view.findViewById(id) }.let { (it as TextView).text.toString() }

    /** The screen made again from its saved state, as after a rotation. */
    private fun BaseActivity.recreated() = Robolectric.buildActivity(javaClass, intent).setup().recreate().get()

    /** [buy] is the button, or the container of the button fragment, that buys the yearly product. */
    private fun BaseActivity.buysYearlyThenCloses(buy: Int, close: Int) = findViewById<View>(buy).let {
        // When the buy id is a FrameLayout container, its first child is the button; otherwise the
        // view itself is.
        request.buysNothingThenCloses(this, (it as? FrameLayout)?.getChildAt(0) ?: it, findViewById(close), "premium_yearly")
    }

    @Test
    fun beforeAfterOld() {
        val screen = open("Before/After Old", """{"Disclaimer key": "test_disclaimer", "Results HTML key": "test_disclaimer",
            "First button": {"Title": {"Text": "Yearly [price]"}, "Product ID": "yearly"},
            "Second button": {"Title": {"Text": "Monthly [price]"}, "Product ID": "monthly"}, "Continue button": {"Text": "Go"}}""")

        // Yearly takes the store price of $19.99, and monthly the configured $4.99.
        assertEquals("Yearly $19.99", screen.text(R.id.leftCard, R.id.titleFirst))
        assertEquals("Monthly $4.99", screen.text(R.id.rightCard, R.id.titleFirst))
        assertEquals("Go", screen.text(R.id.continueButton))
        // A tapped card stays selected when the card views are made again: a tap on the other card then selects it
        screen.findViewById<ViewGroup>(R.id.rightCard).getChildAt(0).performClick()
        // Detaching and attaching each card fragment rebuilds its views, as a configuration change
        // would.
        screen.supportFragmentManager.run {
            fragments.filterIsInstance<SubscriptionCardFragment>().forEach {
                beginTransaction().detach(it).commitNow()
                beginTransaction().attach(it).commitNow()
            }
        }
        // The left, yearly card must end up selected before the purchase check.
        screen.findViewById<ViewGroup>(R.id.leftCard).getChildAt(0).performClick()
        screen.buysYearlyThenCloses(R.id.continueButton, R.id.buttonClose)
    }

    /** The score pager steps back from the first score (a negative index) to the last. */
    @Test
    fun beforeAfterOldScoreIndexWraps() {
        val page = UserRateWorkoutFragment.newInstance(0)
        page.delegate = object : UserRateWorkoutFragment.DataDelegate {
            // Three scores, each an empty Datum: only the count matters here.
            override fun size() = 3
            override fun getData(index: Int) = Datum()
        }
        // With size 3, index -1 lands on 2.
        page.updateData(-1)
        assertEquals(2, page.dataIndex)
    }

    @Test
    fun beforeAfterThreeButtons() {
        val screen = open("Before/After Three Buttons", """{"Disclaimer key": "test_disclaimer", "Results HTML key": "test_disclaimer",
            "First button": {"Title": {"Text": "Yearly [price]"}, "Product ID": "yearly"},
            "Second button": {"Title": {"Text": "Monthly [price]"}, "Product ID": "monthly"},
            "Third button": {"Title": {"Text": "[divided price] a month"}, "Product ID": "yearly", "Price divider": 12}}""")

        assertEquals("Yearly $19.99", screen.text(R.id.beforeAfterLeftCardContainer, R.id.beforeAfterTitleFirst))
        assertEquals("Monthly $4.99", screen.text(R.id.beforeAfterCenterCardContainer, R.id.beforeAfterTitleFirst))
        // Divider 12 splits the yearly $19.99: 19.99 / 12 = 1.6658, shown rounded as $1.67.
        assertEquals("$1.67 a month", screen.text(R.id.beforeAfterRightCardContainer, R.id.beforeAfterTitleFirst))
        screen.buysYearlyThenCloses(R.id.beforeAfterContinueButton, R.id.beforeAfterButtonClose)
    }

    /** The screen has no close: it ends only with a purchase. */
    @Test
    fun beforeAfterOneButton() {
        val screen = open("Before/After one button", """{"Title": {"Text": "Your plan"}, "Discount": {"Text": "Only [price]"},
            "First button": {"Title": {"Text": "Start"}, "Product ID": "yearly"}, "Text Block 2": {"Value": "40", "Text": "Packs"}}""")

        assertEquals("Your plan", screen.text(R.id.activityBeforeAfterOneButtonTitle))
        assertEquals("Only $19.99", screen.text(R.id.activityBeforeAfterOneButtonPrice))
        assertEquals("Start", screen.text(R.id.activityBeforeAfterOneButtonLottieButtonTitle))
        assertEquals("40", screen.text(R.id.fragmentBeforeAfterOneButton2, R.id.activityBeforeAfterOneButtonValue))
        // The tap comes a second after the screen shows: its SafeClickListener drops taps in the clock's first second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<View>(R.id.activityBeforeAfterOneButtonLottieButton).performClick()
        // The tap selects premium_yearly, the store id behind the configured yearly product.
        assertEquals("premium_yearly", screen.productId)
        // No answer yet: the unpaid purchase does not end the screen.
        assertEquals(emptyList<Boolean>(), request.results)
    }

    /** Made again after a rotation, the screen shows each button once, configured. */
    @Test
    fun common() {
        val screen = open("Common", """{"Disclaimer key": "test_disclaimer", "Title": {"Text": "Go premium"},
            "First button": {"Title 1": {"Text": "Yearly [price]"}, "Product ID": "yearly"},
            "Second button": {"Title 1": {"Text": "Monthly [price]"}, "Product ID": "monthly"}}""").recreated()

        // With no cached image, the placeholder shows in the screen's image
        assertNotNull(screen.findViewById<ImageView>(R.id.activityCommonImage).drawable)
        // Read from the recreated screen, so these texts come from the rebuilt views.
        assertEquals("Go premium", screen.text(R.id.activityCommonTextTitle))
        assertEquals("Yearly $19.99", screen.text(R.id.activityCommonFirstButton, R.id.titleButton))
        assertEquals("Monthly $4.99", screen.text(R.id.activityCommonSecondButton, R.id.titleButton))
        screen.buysYearlyThenCloses(R.id.activityCommonFirstButton, R.id.activityCommonButtonClose)
    }

    /** Made again after a rotation, the screen shows each button once, configured. */
    @Test
    fun sneakers() {
        val screen = open("Sneakers", """{"Disclaimer key": "test_disclaimer", "Title 1": {"Text": "All packs for [price]"},
            "First button": {"Title": {"Text": "Yearly [price]"}, "Product ID": "yearly"},
            "Second button": {"Title": {"Text": "Monthly [price]"}, "Product ID": "monthly"},
            "Advantages": {"Items": [{"Text": "New packs every week"}]}, "Gradient": [{"Color": "#000000", "Opacity": 0.5}]}""").recreated()

        assertEquals("All packs for $19.99", screen.text(R.id.title1))
        assertEquals("Yearly $19.99", screen.text(R.id.firstButton, R.id.titleButton))
        assertEquals("Monthly $4.99", screen.text(R.id.secondButton, R.id.titleButton))
        // One advantage is configured, so the list has one row.
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.recyclerSneakers).adapter!!.itemCount)
        screen.buysYearlyThenCloses(R.id.firstButton, R.id.closeButton)
    }

    /** A configuration without its disclaimer stops the setup, but the screen still closes. */
    @Test
    fun sneakersWithoutDisclaimerCloses() {
        // No Disclaimer key in this configuration.
        val screen = open("Sneakers", """{"First button": {"Title": {"Text": "Yearly [price]"}, "Product ID": "yearly"}}""")

        screen.findViewById<View>(R.id.closeButton).performClick()
        // Closing still finishes the activity and answers false.
        assertTrue(screen.isFinishing)
        assertEquals(listOf(false), request.results)
    }

    @Test
    fun sneakersAlt() {
        val screen = open("Sneakers alt", """{"Disclaimer key": "test_disclaimer", "Title 1": {"Text": "All packs for [price]"},
            "Discount": {"Value label": {"Text": "-40%"}},
            "First button": {"Title": {"Text": "Yearly [price]"}, "Product ID": "yearly"},
            "Second button": {"Title": {"Text": "Monthly [price]"}, "Product ID": "monthly"}}""")

        assertEquals("All packs for $19.99", screen.text(R.id.title1))
        // The discount label is taken straight from the configuration.
        assertEquals("-40%", screen.text(R.id.discountTextViewBA))
        assertEquals("Yearly $19.99", screen.text(R.id.firstButton, R.id.titleButton))
        assertEquals("Monthly $4.99", screen.text(R.id.secondButton, R.id.titleButton))
        screen.buysYearlyThenCloses(R.id.firstButton, R.id.closeButton)
    }

    @Test
    fun longTimer() {
        // One colour object, with light and dark values, reused for every colour field.
        val black = """{"Light mode": "#000000", "Dark mode": "#FFFFFF"}"""
        val screen = open("Long timer", """{"Title": {"Text": "Offer ends soon", "Text color": $black}, "Timer": {"Minutes": 10},
            "Background color": $black, "Plans": {"Title": {"Text": "Choose a plan", "Text color": $black}, "Products": [
              {"Product ID": "monthly", "Title": {"Text": "Monthly [price]"}, "Is enabled": false},
              {"Product ID": "yearly", "Title": {"Text": "Yearly [price]"}, "Is enabled": true}]},
            "Purchase Button": {"Title": {"Text": "Get it"}, "Text color": $black, "Background color": $black},
            "Close button": {"Title": {"Text": "No thanks"}},
            "Stories": {"Title": {"Text": "Stories", "Text color": $black}, "Text color": $black, "Data": [{"Name label": {"Text": "Ann"}}]}}""")

        assertEquals("Offer ends soon", screen.text(R.id.timerOfferTitle))
        assertEquals("Choose a plan", screen.text(R.id.choosePlanTitle))
        val plans = screen.findViewById<RecyclerView>(R.id.offersList)
        // The disabled monthly plan is left out, leaving one row.
        assertEquals(1, plans.adapter!!.itemCount)
        // This list writes the price as currency code and amount, USD 19.99, unlike the $19.99 of
        // the other screens.
        assertEquals("Yearly USD 19.99", (plans.getChildAt(0).findViewById<TextView>(R.id.titleView)).text.toString())
        // A ten-minute timer leaves the hour digits at 00.
        assertEquals("00", screen.text(R.id.hoursDigit))
        assertEquals("No thanks", screen.text(R.id.closeButton))
        // A story without its weight background colour still shows
        val stories = screen.findViewById<ViewPager2>(R.id.successPager).getChildAt(0) as RecyclerView
        assertEquals("Ann", stories.getChildAt(0).findViewById<TextView>(R.id.successName).text.toString())
        // The purchase check runs before the taps below, which only change the selection.
        screen.buysYearlyThenCloses(R.id.nextButton, R.id.closeButton)
        // A double tap highlights the row of the plan among the enabled ones
        plans.getChildAt(0).run { performClick(); performClick() }
        assertEquals(0, (plans.adapter as OfferProductAdapter).lastSelectedProduct)
    }
}
