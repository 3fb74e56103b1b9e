/*
 * Supplies a RecyclerView with offer-product cards built from a nullable list of Product,
 * inflating item_card_product_offer for each row and handing the data to OfferProductViewHolder. A
 * full bind marks a row as selected when its position equals lastSelectedProduct, which
 * setLastSelectedPosition updates. A bind carrying a Boolean payload first restyles the row's icon
 * and border for the selected or unselected state, choosing light or dark colors from the current
 * night mode, and then falls through to the full bind.
 */
package com.obriria.screens.subscription.longtimer.adapter

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obriria.afbilling.R
import com.obriria.screens.subscription.longtimer.configuration.Product
import com.obriria.screens.utils.AFDrawableBuilder

class OfferProductAdapter(private val context: Context, private val products: List<Product?>?) :
    RecyclerView.Adapter<OfferProductViewHolder>() {
    /**
     * Index of the row drawn as selected on a full bind; the starting value 0 marks the first row,
     * and null marks no row.
     */
    var lastSelectedProduct: Int? = 0
    /**
     * Subtracted from the list size in getItemCount, so with 5 products and a delta of 2 only
     * positions 0 to 2 are shown and the last two products are never bound.
     */
    var itemCountDelta = 0
    var currentProduct: Product? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferProductViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_card_product_offer, parent, false)



        return OfferProductViewHolder(view)
    }

    /**
     * A null list yields zero rows.
     */
    override fun getItemCount(): Int {
        if (products != null) {
            return products!!.size - itemCountDelta
        }

        return 0
    }

    /**
     * A null entry is skipped, so the recycled holder keeps what it last showed; the selection
     * flag is true only when position equals a non-null lastSelectedProduct.
     */
    override fun onBindViewHolder(holder: OfferProductViewHolder, position: Int) {
        if (products != null) {
            val product: Product? = products!![position]
            if (product != null) {
                holder.bind(product, lastSelectedProduct != null && position == lastSelectedProduct)
            }
        }
    }

    /**
     * Only the first payload is read, and it must be a Boolean or the cast throws
     * ClassCastException. An empty payload list skips the restyle and goes straight to the full
     * bind.
     */
    override fun onBindViewHolder(holder: OfferProductViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val isSelected = payloads[0] as Boolean
            if (isSelected) {
                // Masking uiMode gives NO, YES or UNDEFINED; UNDEFINED lands in the else branch,
                // which uses the light-mode colors just like NO.
                when (holder.cardBorder.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_NO -> {
                        // A selected color needs view, circleColor and its lightMode all present;
                        // that one string fills both the oval behind the icon and the card border,
                        // and Color.parseColor throws IllegalArgumentException if it cannot parse
                        // it.
                        if (products?.get(position)?.view != null && products?.get(position)?.circleColor != null && products?.get(position)?.circleColor?.lightMode != null) {
                            holder.icon.background = AFDrawableBuilder().oval()
                                .solidColor(Color.parseColor(products?.get(position)?.circleColor?.lightMode!!)).build()
                            holder.cardBorder.setCardBackgroundColor(
                                Color.parseColor(
                                    products?.get(position)?.circleColor?.lightMode!!
                                )
                            )
                        } else {

                            // Without a configured circle color, a selected row falls back to
                            // plain green for both circle and border.
                            holder.icon.background =
                                AFDrawableBuilder().oval().solidColor(Color.GREEN).build()
                            holder.cardBorder.setCardBackgroundColor(Color.GREEN)
                        }
                    }
                    Configuration.UI_MODE_NIGHT_YES -> {
                        if (products?.get(position)?.view != null && products?.get(position)?.circleColor != null && products?.get(position)?.circleColor?.darkMode != null) {
                            // Both the circle and the border take the dark-mode color
                            holder.icon.background = AFDrawableBuilder().oval()
                                .solidColor(Color.parseColor(products?.get(position)?.circleColor?.darkMode!!)).build()
                            holder.cardBorder.setCardBackgroundColor(
                                Color.parseColor(
                                    products?.get(position)?.circleColor?.darkMode!!
                                )
                            )
                        } else {

                            holder.icon.background =
                                AFDrawableBuilder().oval().solidColor(Color.GREEN).build()
                            holder.cardBorder.setCardBackgroundColor(Color.GREEN)
                        }
                    }
                    else -> {
                        if (products?.get(position)?.view != null && products?.get(position)?.circleColor != null && products?.get(position)?.circleColor?.lightMode != null) {
                            holder.icon.background = AFDrawableBuilder().oval()
                                .solidColor(Color.parseColor(products?.get(position)?.circleColor?.lightMode!!)).build()
                            holder.cardBorder.setCardBackgroundColor(
                                Color.parseColor(
                                    products?.get(position)?.circleColor?.lightMode!!
                                )
                            )
                        } else {

                            holder.icon.background =
                                AFDrawableBuilder().oval().solidColor(Color.GREEN).build()
                            holder.cardBorder.setCardBackgroundColor(Color.GREEN)
                        }
                    }
                }
                holder.icon.setImageDrawable(context.getDrawable(R.drawable.checkbox_checked_hole))
            } else {
                holder.icon.setImageDrawable(context.getDrawable(R.drawable.checkbox_huge_unchecked))
                // Clearing the background removes the colored oval left over from the selected
                // state.
                holder.icon.background = null
                when (holder.cardBorder.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_NO -> {
                        // Unselected rows take their border color from view.color instead of
                        // circleColor, so the selected and unselected borders are configured
                        // separately.
                        if (products?.get(position)?.view?.color != null && products?.get(position)?.view?.color?.lightMode != null) {
                            holder.cardBorder.setCardBackgroundColor(
                                Color.parseColor(products?.get(position)?.view?.color?.lightMode!!)
                            )
                        } else {
                            // With no configured color, the border is given the inner card's own
                            // background color list.
                            holder.cardBorder.setCardBackgroundColor(holder.card.cardBackgroundColor)
                        }
                    }
                    Configuration.UI_MODE_NIGHT_YES -> {
                        if (products?.get(position)?.view?.color != null && products?.get(position)?.view?.color?.darkMode != null) {

                            holder.cardBorder.setCardBackgroundColor(
                                Color.parseColor(products?.get(position)?.view?.color?.darkMode!!)
                            )
                        } else {
                            holder.cardBorder.setCardBackgroundColor(holder.card.cardBackgroundColor)
                        }
                    }
                    else -> {
                        if (products?.get(position)?.view?.color != null && products?.get(position)?.view?.color?.lightMode != null) {

                            holder.cardBorder.setCardBackgroundColor(
                                Color.parseColor(products?.get(position)?.view?.color?.lightMode!!)
                            )
                        } else {
                            holder.cardBorder.setCardBackgroundColor(holder.card.cardBackgroundColor)
                        }
                    }
                }
            }
        }
        // The base implementation calls the two-argument onBindViewHolder, so holder.bind still
        // runs after every payload restyle, with its selection flag taken from
        // lastSelectedProduct.
        super.onBindViewHolder(holder, position, payloads)
    }

    fun setSelectedProduct(product: Product?) {
        currentProduct = product
    }

    /**
     * Only the stored index changes; no row is rebound until the adapter is notified.
     */
    fun setLastSelectedPosition(lastSelectedPosition: Int) {
        this.lastSelectedProduct = lastSelectedPosition
    }

    /**
     * Row click callbacks: a single click reports the product with its position, and a double
     * click reports only the product.
     */
    interface OnProductOfferClickListener {
        fun onProductClick(product: Product?, position: Int)
        fun onProductDoubleClick(product: Product?)
    }
}
