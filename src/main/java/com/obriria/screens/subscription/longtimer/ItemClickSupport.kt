/*
 * Gives each row view one shared click listener when RecyclerView attaches it, and clears it on
 * detach, so detached views hold no listener. A tap is mapped to a product by adapter position,
 * and the last tapped position and time are kept to spot double taps.
 */
package com.obriria.screens.subscription.longtimer

import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import com.obriria.screens.subscription.longtimer.adapter.OfferProductAdapter
import com.obriria.screens.subscription.longtimer.configuration.Product

/**
 * Reports taps on the rows of a product list: every tap as a click on that row's product, and a
 * second tap on the same row within the double-tap timeout also as a double click.
 */
class ItemClickSupport private constructor(private val recyclerView: RecyclerView) {

    private var products: List<Product>? = null
    private var listener: OfferProductAdapter.OnProductOfferClickListener? = null
    private var lastPosition = RecyclerView.NO_POSITION
    private var lastTime = 0L

    private val onClick = View.OnClickListener { view ->
        val position = recyclerView.getChildAdapterPosition(view)
        // NO_POSITION (-1) or a position past the end of the list is ignored.
        val product = products?.getOrNull(position) ?: return@OnClickListener
        val now = SystemClock.uptimeMillis()
        val isDouble = position == lastPosition && now - lastTime <= ViewConfiguration.getDoubleTapTimeout()
        // Example: taps on row 2 at 1000 and 1200 ms, within the timeout, report a click and then
        // a double click. The position is then cleared, so a third quick tap starts a new pair.
        lastPosition = if (isDouble) RecyclerView.NO_POSITION else position
        lastTime = now
        listener?.onProductClick(product, position)
        if (isDouble) listener?.onProductDoubleClick(product)
    }

    init {
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) = view.setOnClickListener(onClick)
            override fun onChildViewDetachedFromWindow(view: View) = view.setOnClickListener(null)
        })
    }

    fun withProducts(products: List<Product>?) = apply { this.products = products }

    fun setOnItemClickListener(listener: OfferProductAdapter.OnProductOfferClickListener) = apply { this.listener = listener }

    companion object {
        fun addTo(recyclerView: RecyclerView) = ItemClickSupport(recyclerView)
    }
}
