/*
 * Binds one subscription offer row in a RecyclerView. It looks up the store's in-app product for
 * the configured id and puts its price into the configured title and label texts. It also works
 * out a price per period and a struck-through price from before the discount, then colors the row
 * by its selection state and the system night mode. bind is the only entry point, and it writes to
 * views found once in the constructor. If the store product is missing or any step throws, the
 * whole row is hidden rather than shown half-filled.
 */
package com.obriria.screens.subscription.longtimer.adapter

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.obriria.afbilling.R
import com.obriria.billing.AFStoreManager
import com.obriria.screens.subscription.longtimer.configuration.Product
import com.obriria.screens.utils.AFDrawableBuilder
import com.obriria.screens.utils.px

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

/**
 * Child views are looked up once per inflated layout, so bind can run again and again as the
 * holder is recycled.
 */
class OfferProductViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    private val title : TextView = view.findViewById(R.id.titleView)
    private val discount : TextView = view.findViewById(R.id.discountTextRed)
    /**
     * bind swaps this checkbox drawable and its oval background depending on whether the row is
     * selected.
     */
    val icon : ImageView = view.findViewById(R.id.checkIcon)
    /**
     * The inner card takes the configured view color in both states.
     */
    val card : CardView = view.findViewById(R.id.cardHolder)
    /**
     * The card behind the inner card takes circleColor when selected and the same view color when
     * not, so only a selected row shows a colored border.
     */
    val cardBorder : CardView = view.findViewById(R.id.cardHolderBg)
    private val fullPrice : TextView = view.findViewById(R.id.fullPrice)
    private val weekPrice : TextView = view.findViewById(R.id.weekPrice)
    private val monthPrice : TextView = view.findViewById(R.id.monthPrice)


    /**
     * Does nothing when googleProductId is null, so no view is touched. Hides the row when the
     * store has no product for the id. Because views are reused, any text or color not rewritten
     * below keeps its value from the previous bind.
     */
    fun bind(product : Product, isSelected : Boolean) {

        if(product.googleProductId != null) {

            // The store lookup decides whether the row can be shown at all, so nothing is
            // formatted until it returns a product.
            val inApp = AFStoreManager.getInAppProduct(product.googleProductId!!)
            if(inApp != null) {

                // Every exception in the block, including unparsable colors in the unguarded
                // parseColor calls further down, reaches the outer catch and hides the row.
                try {
                    // Micros are turned into units. For example, 4990000 micros with code USD
                    // gives "USD 4.99", which replaces "[price]" in the title and description
                    // label. setScale with UNNECESSARY throws if the amount needs more than two
                    // decimals, and the row is then hidden.
                    var price = "${inApp.priceCurrencyCode!!} ${(BigDecimal(inApp.priceAmountMicros!!).divide(BigDecimal(1000000), MathContext.DECIMAL64)).setScale(2, RoundingMode.UNNECESSARY).toString()}"
                    title.text = product.title?.text?.replace("[price]", "$price")
                    monthPrice.text = product.descriptionLabel?.text?.replace("[price]", "$price")


                    // The per-period price divides by priceDivider, rounded to two significant
                    // digits by MathContext(2) before it is padded to two decimals. For example,
                    // 4.99 / 4 = 1.2475 becomes 1.2 and shows as "USD 1.20".
                    price = "${inApp.priceCurrencyCode!!} ${((BigDecimal(inApp.priceAmountMicros!!).divide(BigDecimal(1000000), MathContext.DECIMAL64))).divide(BigDecimal("${product.priceDivider}"), MathContext(2)).setScale(2, RoundingMode.UNNECESSARY).toString()}"
                    weekPrice.text = product.titlePrice?.text?.replace("[divided price]", "$price")

                    // The discount badge shows the configured label text as it is. The numeric
                    // amount only drives the struck-through full price.
                    var percentFull = product.discount?.valueLabel?.text
                    if(product.discount?.amount != null){
                        // The amount goes through toString, so whatever numeric type it has
                        // becomes an exact BigDecimal. Zero or negative amounts skip the full
                        // price.
                        val percentFullvar = BigDecimal(product.discount?.amount.toString())
                        if(percentFullvar > BigDecimal.ZERO) {
                            // Gives the share of the full price that is paid, to two significant
                            // digits. An amount of 30 gives 1 - 0.30 = 0.70, and 12.5 gives 0.125,
                            // which becomes 0.13 and then 0.87.
                            val percent = BigDecimal.ONE.subtract(percentFullvar.divide(BigDecimal(100), MathContext(2)), MathContext(2))
                            // This local shadows the fullPrice field, which is why the TextView is
                            // reached through this.fullPrice. For example, 4.99 / 0.70 = 7.1285…
                            // is rounded up by CEILING to "USD 7.13".
                            var fullPrice = ((BigDecimal(inApp.priceAmountMicros!!).divide(BigDecimal(1000000), MathContext.DECIMAL64)).divide(percent, MathContext.DECIMAL64)).round(MathContext.DECIMAL64)
                            this.fullPrice.text = "${inApp.priceCurrencyCode!!} ${fullPrice.setScale(2, RoundingMode.CEILING).toString()}"
                        }
                    }

                    // Set even when the discount is absent, in which case the badge text becomes
                    // null.
                    this.discount.text = percentFull

                    // OR-ing the flag keeps this the same on repeated binds, since an already
                    // struck-through view stays unchanged.
                    this.fullPrice.paintFlags = this.fullPrice.paintFlags or STRIKE_THRU_TEXT_FLAG
                    // A missing backgroundColor turns into the string "null", which parseColor
                    // rejects. The empty catch then keeps whatever background the badge already
                    // had.
                    try {
                        this.discount.background = AFDrawableBuilder().rectangle()
                            .cornerRadii(4.px, 4.px, 4.px, 4.px).solidColor(Color.parseColor("${product.discount?.valueLabel?.backgroundColor}")).build()
                    }catch (e : Exception) {}

                    // Selection changes only the checkbox, the border card and the badge colors.
                    // Title, price and card colors are handled afterwards for both states.
                    if(isSelected) {

                        icon.setImageDrawable(view.context.getDrawable(R.drawable.checkbox_checked_hole))

                        // The selected badge background replaces the one just set above, but only
                        // when a selected color is configured.
                        if(product.discount != null)
                            if(product.discount?.valueLabel != null)
                                if(product.discount?.valueLabel?.selectedBackgroundColor != null)
                                    try {
                                        this.discount.background = AFDrawableBuilder().rectangle()
                                            .cornerRadii(4.px, 4.px, 4.px, 4.px).solidColor(Color.parseColor("${product?.discount?.valueLabel?.selectedBackgroundColor}")).build()
                                    }catch (e : Exception) {}

                        // This try covers only the selected-state coloring, so a bad color here
                        // leaves the row visible with partial colors instead of hiding it.
                        try {
                            // Masking uiMode keeps only the night bits. Any value other than YES
                            // or NO, such as undefined, falls to the else branch and uses the
                            // light-mode colors.
                            when(view.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                                Configuration.UI_MODE_NIGHT_YES -> {

                                    // Without a configured circle color for this mode, the icon
                                    // oval and the border fall back to plain green.
                                    if(product.circleColor != null && product.circleColor?.darkMode != null) {
                                        icon.background = AFDrawableBuilder().oval().solidColor(Color.parseColor(product.circleColor?.darkMode)).build()
                                        cardBorder.setCardBackgroundColor(Color.parseColor(product.circleColor?.darkMode))
                                    }
                                    else {
                                        icon.background = AFDrawableBuilder().oval().solidColor(Color.GREEN).build()
                                        cardBorder.setCardBackgroundColor(Color.GREEN)
                                    }

                                    // Only the presence of selectedTextColor is checked here. A
                                    // null darkMode inside it still reaches parseColor, and the
                                    // surrounding catch swallows the failure.
                                    if(product.discount?.selectedTextColor != null)
                                        discount.setTextColor(Color.parseColor(product.discount?.selectedTextColor?.darkMode))
                                }
                                Configuration.UI_MODE_NIGHT_NO -> {
                                    if(product.circleColor != null && product.circleColor?.lightMode != null) {
                                        icon.background = AFDrawableBuilder().oval().solidColor(Color.parseColor(product.circleColor?.lightMode)).build()
                                        cardBorder.setCardBackgroundColor(Color.parseColor(product.circleColor?.lightMode))
                                    }
                                    else {
                                        icon.background = AFDrawableBuilder().oval().solidColor(Color.GREEN).build()
                                        cardBorder.setCardBackgroundColor(Color.GREEN)
                                    }

                                    if(product.discount?.selectedTextColor != null)
                                        discount.setTextColor(Color.parseColor(product.discount?.selectedTextColor?.lightMode))
                                }
                                else -> {
                                    if(product.circleColor != null && product.circleColor?.lightMode != null) {
                                        icon.background = AFDrawableBuilder().oval().solidColor(Color.parseColor(product.circleColor?.lightMode)).build()
                                        cardBorder.setCardBackgroundColor(Color.parseColor(product.circleColor?.lightMode))
                                    }
                                    else {
                                        icon.background = AFDrawableBuilder().oval().solidColor(Color.GREEN).build()
                                        cardBorder.setCardBackgroundColor(Color.GREEN)
                                    }

                                    if(product.discount?.selectedTextColor != null)
                                        discount.setTextColor(Color.parseColor(product.discount?.selectedTextColor?.lightMode))
                                }
                            }
                        }catch (e : Exception) {}
                    } else {
                        // Removing the oval background matters because a recycled holder may still
                        // carry the green or configured circle from a selected bind.
                        icon.setImageDrawable(view.context.getDrawable(R.drawable.checkbox_huge_unchecked))
                        icon.background = null
                        when(view.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                            Configuration.UI_MODE_NIGHT_YES -> {

                                // The border card gets the same color as the inner card, so an
                                // unselected row shows no visible border.
                                if(product.view != null)
                                    if(product.view?.color != null)
                                        if(product.view?.color?.darkMode != null)
                                            cardBorder.setCardBackgroundColor(Color.parseColor(product.view?.color?.darkMode))

                                // When unselected, the badge text uses the title's text color
                                // instead of a selected color.
                                discount.setTextColor(Color.parseColor(product.title?.textcolor?.darkMode))
                            }
                            Configuration.UI_MODE_NIGHT_NO -> {
                                if(product.view != null)
                                    if(product.view?.color != null)
                                        if(product.view?.color?.lightMode != null)
                                            cardBorder.setCardBackgroundColor(Color.parseColor(product.view?.color?.lightMode))

                                discount.setTextColor(Color.parseColor(product.title?.textcolor?.lightMode))
                            }
                            else -> {
                                if(product.view != null)
                                    if(product.view?.color != null)
                                        if(product.view?.color?.lightMode != null)
                                            cardBorder.setCardBackgroundColor(Color.parseColor(product.view?.color?.lightMode))

                                discount.setTextColor(Color.parseColor(product.title?.textcolor?.lightMode))
                            }
                        }

                    }
                    // Runs for both selection states. Title, week and month prices share the title
                    // text color, and the full price uses its own color when one is configured.
                    when(view.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                            title.setTextColor(Color.parseColor(product.title?.textcolor?.darkMode))
                            fullPrice.setTextColor(Color.parseColor(product.title?.textcolor?.darkMode))

                            // This overrides the title color just given to the full price, only
                            // when fullPrice has a textcolor.
                            if(product.fullPrice != null && product.fullPrice?.textcolor != null)
                                fullPrice.setTextColor(Color.parseColor(product.fullPrice?.textcolor?.darkMode))

                            weekPrice.setTextColor(Color.parseColor(product.title?.textcolor?.darkMode))
                            monthPrice.setTextColor(Color.parseColor(product.title?.textcolor?.darkMode))
                            // The inner card is recolored only when a view color exists for this
                            // mode, so otherwise it keeps its current background.
                            if(product.view != null)
                                if(product.view?.color != null)
                                    if(product.view?.color?.darkMode != null)
                                        card.setCardBackgroundColor(Color.parseColor(product.view?.color?.darkMode))
                        }
                        Configuration.UI_MODE_NIGHT_NO -> {
                            title.setTextColor(Color.parseColor(product.title?.textcolor?.lightMode))
                            fullPrice.setTextColor(Color.parseColor(product.title?.textcolor?.lightMode))

                            if(product.fullPrice != null && product.fullPrice?.textcolor != null)
                                fullPrice.setTextColor(Color.parseColor(product.fullPrice?.textcolor?.lightMode))

                            weekPrice.setTextColor(Color.parseColor(product.title?.textcolor?.lightMode))
                            monthPrice.setTextColor(Color.parseColor(product.title?.textcolor?.lightMode))

                            if(product.view != null)
                                if(product.view?.color != null)
                                    if(product.view?.color?.lightMode != null)
                                        card.setCardBackgroundColor(Color.parseColor(product.view?.color?.lightMode))
                        }
                        else -> {
                            // Undefined night mode is handled the same way as the light branch
                            // above.
                            title.setTextColor(Color.parseColor(product.title?.textcolor?.lightMode))
                            fullPrice.setTextColor(Color.parseColor(product.title?.textcolor?.lightMode))

                            if(product.fullPrice != null && product.fullPrice?.textcolor != null)
                                fullPrice.setTextColor(Color.parseColor(product.fullPrice?.textcolor?.lightMode))

                            weekPrice.setTextColor(Color.parseColor(product.title?.textcolor?.lightMode))
                            monthPrice.setTextColor(Color.parseColor(product.title?.textcolor?.lightMode))

                            if(product.view != null)
                                if(product.view?.color != null)
                                    if(product.view?.color?.lightMode != null)
                                        card.setCardBackgroundColor(Color.parseColor(product.view?.color?.lightMode))
                        }
                    }
                } catch (e : Exception) { view.visibility = View.GONE }

            } else { view.visibility = View.GONE }
        }
    }


}
