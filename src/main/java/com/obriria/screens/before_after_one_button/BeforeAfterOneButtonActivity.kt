/*
 * Builds a purchase screen that shows a before/after image, a chart for the user's goal, three
 * info panels and one animated button that starts a purchase. onCreate drives everything: it reads
 * the screen config, takes the goal from shared preferences, and estimates calories from the
 * user's answers stored in Realm. It then looks up the button's product in the app configuration
 * and in the store. Assigning product also sets currency, so the product must be resolved before
 * the price text is filled and before the button is clicked.
 */
package com.obriria.screens.before_after_one_button

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.obriria.afbilling.R
import com.obriria.billing.AFStoreManager
import com.obriria.billing.configuration.Product
import com.obriria.billing.product.InAppProduct
import com.obriria.data.AFDataManager
import com.obriria.data.AFGoal
import com.obriria.data.ScreenProvider
import com.obriria.db.repository.AFRealmDatabase
import com.obriria.db.shared.preferences.AFSharedPreferencesManager
import com.obriria.log.Logger
import com.obriria.screens.BaseActivity
import com.obriria.screens.before_after_one_button.configuration.BeforeAfterOneButtonConfig
import com.obriria.screens.before_after_one_button.configuration.TextBlock
import com.obriria.screens.configuration.set
import com.obriria.screens.utils.setPrice
import com.obriria.screens.utils.setSafeOnClickListener
import com.obriria.utils.whenAppIs
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_before_after_one_button.*
import java.util.Currency

class BeforeAfterOneButtonActivity : BaseActivity() {

    /**
     * Configuration entry for the button's product, passed to setPrice together with the store
     * product.
     */
    private var configProduct: Product? = null
    /**
     * Only written by the product setter; it stays null when there is no product or no available
     * currency matches its code.
     */
    private var currency: Currency? = null

    var product: InAppProduct? = null
        set(value) {
            field = value
            // Reads the field just assigned, so currency always follows the latest product. It
            // scans every available Currency for a matching code and leaves null when none
            // matches.
            currency = if (product != null) {
                Currency.getAvailableCurrencies().find { it.currencyCode == value?.priceCurrencyCode }
            } else null
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_before_after_one_button)
        setOnAppDependingResourcesAndColors()
        // Every later step reads config through safe calls, so a missing config falls back to
        // layout content and the defaults below.
        val config = getViewConfig<BeforeAfterOneButtonConfig>(BeforeAfterOneButtonConfig::class.java)


        val imageURL = config?.image?.url
        setUpImage(imageURL)

        // The same goal drives both the calorie estimate and the chart image.
        val goal = AFSharedPreferencesManager.getInstance().userGoal
        setUpCaloriesFragment(goal)
        setUpChart(goal)

        setUpTextBlock2(config?.block2)
        setUpTextBlock3(config?.block3)
        // The button's productID is a key into the configuration product map. A missing config,
        // key or entry gives an empty id. The assignment runs the setter, which fills currency
        // before setPrice reads it.
        product = AFStoreManager.getInAppProduct(AFDataManager.getInstance().configuration.products[config?.firstButton?.productID]?.productId
                ?: "")
        configProduct = AFDataManager.getInstance().configuration.products[config?.firstButton?.productID]

        config?.firstTitle?.let { activityBeforeAfterOneButtonTitle.set(it) }
        config?.subtitle?.let { activityBeforeAfterOneButtonSubtitle.set(it) }
        // Price text is only filled when the config has a discount block. setPrice then receives
        // the store product, its config entry and the currency resolved above.
        config?.discount?.let {
            activityBeforeAfterOneButtonPrice.set(it)
            activityBeforeAfterOneButtonPrice.setPrice(product, configProduct, currency, null)
        }

        config?.firstButton?.title?.let {
            activityBeforeAfterOneButtonLottieButtonTitle.set(it)
        }

        // The product is read when the button is clicked, not when the listener is set, so a
        // missing product sends an empty id.
        activityBeforeAfterOneButtonLottieButton.setSafeOnClickListener {
            purchaseClick(product?.productId ?: "")
        }
    }

    private fun setUpChart(goal: AFGoal) {
        // Any goal other than these three leaves the image set by the layout.
        when (goal) {
            AFGoal.LOSE -> activityBeforeAfterOneButtonImage2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.subscription_chart_lose_weight))
            AFGoal.KEEP -> activityBeforeAfterOneButtonImage2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.subscription_chart_keep_weight))
            AFGoal.GAIN -> activityBeforeAfterOneButtonImage2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.subscription_chart_gain_weight))
            else -> {
            }
        }
    }


    private fun setUpCaloriesFragment(goal: AFGoal) {
        val numberOfCalories = calculateAllCalories(goal)
        // The panel is filled only if the container holds this fragment type; otherwise nothing
        // happens.
        if (supportFragmentManager.findFragmentById(R.id.fragmentBeforeAfterOneButton1) is BeforeAfterOneButtonInfoFragment) {
            (supportFragmentManager.findFragmentById(R.id.fragmentBeforeAfterOneButton1) as BeforeAfterOneButtonInfoFragment).apply {
                // toInt drops the fraction, e.g. 1424.0 becomes "1424".
                setValue(numberOfCalories.toInt().toString())
                setTitle("Calories per week")
            }
        }
    }


    /**
     * Tries a bitmap already held by AFDataManager first and loads from the URL only if that
     * fails.
     */
    private fun setUpImage(imageURL: String?) {
        val set = try {
            (AFDataManager.getInstance().subscriptionBg.get(imageURL) as Bitmap?)?.let {
                activityBeforeAfterOneButtonImage1.setImageDrawable(BitmapDrawable(resources, it))
                true
            } ?: false
        } catch (e: Exception) {
            Logger.exception(e)
            false
        }

        if (!set)
            // The bundled before/after drawable is shown while loading and on load error.
            try {
                Picasso.get()
                        .load(imageURL)
                        .placeholder(R.drawable.subscription_before_after_1)
                        .error(R.drawable.subscription_before_after_1)
                        .into(activityBeforeAfterOneButtonImage1)
            } catch (e: Exception) {
                Logger.exception(e)
            }
    }


    /**
     * Returns an estimate from weight, height, age and gender, scaled for the goal.
     */
    fun calculateAllCalories(goal: AFGoal): Double {
        try {
            val realm = AFRealmDatabase.getInstance()
            val user = realm.userRepository.getUser()
            user.tutorialAnswers?.apply {
                // heights below 10 are taken as metres and turned into centimetres
                val height = if (height < 10) {
                    height.times(100)
                } else height

                // Example: weight 80, height 1.8 (becomes 180), age 30, male gives 800 + 1125 −
                // 150 + 5 = 1780, and LOSE turns that into 1424.
                var tempCal = (10.0 * weight) + (6.25 * height) - (5.0 * age.toDouble())
                when (gender) {
                    ScreenProvider.Gender.MALE -> {
                        tempCal += 5.0
                    }
                    ScreenProvider.Gender.FEMALE -> {
                        tempCal -= 161.0
                    }
                    else -> {
                    }
                }

                // Only LOSE reduces the result, by 20%. KEEP, GAIN and any other goal keep it
                // unchanged.
                tempCal *= when (goal) {
                    AFGoal.LOSE -> 0.8
                    else -> 1.0
                }


                // Returns from calculateAllCalories itself from inside apply, so the fallback
                // below is skipped.
                return tempCal
            }
        } catch (e: Exception) {
        }
        // Reached when the user has no tutorial answers or when any step above throws, since the
        // exception is swallowed.
        return 1500.0

    }


    private fun setUpTextBlock2(block2: TextBlock?) {
        if (supportFragmentManager.findFragmentById(R.id.fragmentBeforeAfterOneButton2) is BeforeAfterOneButtonInfoFragment) {
            (supportFragmentManager.findFragmentById(R.id.fragmentBeforeAfterOneButton2) as BeforeAfterOneButtonInfoFragment).apply {
                // When the config has no block, the panel shows these built-in value and title
                // texts.
                setValue(block2?.value ?: "27")
                setTitle(block2?.text ?: "Workouts")
            }
        }
    }

    private fun setUpTextBlock3(block3: TextBlock?) {
        if (supportFragmentManager.findFragmentById(R.id.fragmentBeforeAfterOneButton3) is BeforeAfterOneButtonInfoFragment) {
            (supportFragmentManager.findFragmentById(R.id.fragmentBeforeAfterOneButton3) as BeforeAfterOneButtonInfoFragment).apply {
                // Same fallback as block 2, but for the third panel, with its own default texts.
                setValue(block3?.value ?: "25 min")
                setTitle(block3?.text ?: "Workout Duration")
            }
        }
    }

    // Picks the background colour and animations for the current app
    private fun setOnAppDependingResourcesAndColors() {
        // Lightroom, the manager app and any other app reuse the getFit colour and animations.
        whenAppIs(
                getFit = {
                    activityBeforeAfterOneButtonBg.setBackgroundColor(ContextCompat.getColor(this@BeforeAfterOneButtonActivity, R.color.color_getfit))
                    activityBeforeAfterOneButtonLottieArrows.setAnimation(R.raw.arrows_fitness)
                    activityBeforeAfterOneButtonLottieButton.setAnimation(R.raw.button_f_android)
                },
                diet = {
                    activityBeforeAfterOneButtonBg.setBackgroundColor(ContextCompat.getColor(this@BeforeAfterOneButtonActivity, R.color.color_diet))
                    activityBeforeAfterOneButtonLottieArrows.setAnimation(R.raw.arrows_diet)
                    activityBeforeAfterOneButtonLottieButton.setAnimation(R.raw.button_d_android)
                },
                walking = {
                    activityBeforeAfterOneButtonBg.setBackgroundColor(ContextCompat.getColor(this@BeforeAfterOneButtonActivity, R.color.color_walking))
                    activityBeforeAfterOneButtonLottieArrows.setAnimation(R.raw.arrows_walking)
                    activityBeforeAfterOneButtonLottieButton.setAnimation(R.raw.button_w_android)
                },
                lghtroom = {
                    activityBeforeAfterOneButtonBg.setBackgroundColor(ContextCompat.getColor(this@BeforeAfterOneButtonActivity, R.color.color_getfit))
                    activityBeforeAfterOneButtonLottieArrows.setAnimation(R.raw.arrows_fitness)
                    activityBeforeAfterOneButtonLottieButton.setAnimation(R.raw.button_f_android)
                },
                afManager = {
                    activityBeforeAfterOneButtonBg.setBackgroundColor(ContextCompat.getColor(this@BeforeAfterOneButtonActivity, R.color.color_getfit))
                    activityBeforeAfterOneButtonLottieArrows.setAnimation(R.raw.arrows_fitness)
                    activityBeforeAfterOneButtonLottieButton.setAnimation(R.raw.button_f_android)
                },
                elseCase = {
                    activityBeforeAfterOneButtonBg.setBackgroundColor(ContextCompat.getColor(this@BeforeAfterOneButtonActivity, R.color.color_getfit))
                    activityBeforeAfterOneButtonLottieArrows.setAnimation(R.raw.arrows_fitness)
                    activityBeforeAfterOneButtonLottieButton.setAnimation(R.raw.button_f_android)
                }
        )()
    }


    private fun setUpInfoFragments() {
        if (supportFragmentManager.findFragmentById(R.id.fragmentBeforeAfterOneButton1) is BeforeAfterOneButtonInfoFragment) {
            (supportFragmentManager.findFragmentById(R.id.fragmentBeforeAfterOneButton1) as BeforeAfterOneButtonInfoFragment).apply {
                setValue("1800")
                setTitle("Calories per week")
            }
        }
    }

}
