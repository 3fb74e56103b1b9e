/*
 * Looks up once, by id, the views a page item shows (two name texts, a kg amount with its label
 * and background container, and an image) and exposes them for binding, on top of
 * SizeFactorViewHolder.
 */
package com.obriria.screens.subscription.longtimer.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obriria.afbilling.R
import com.obriria.sizefactor.SizeFactorViewHolder

class PagerVH(view: View) : SizeFactorViewHolder(view) {
    val name: TextView = view.findViewById(R.id.successName)
    val location: TextView = view.findViewById(R.id.successNameLocation)
    val kg: TextView = view.findViewById(R.id.kgAmount)
    val kgLabel: TextView = view.findViewById(R.id.lostLabel)
    val image: ImageView = view.findViewById(R.id.successImage)
    val kgBackground: ConstraintLayout = view.findViewById(R.id.kgBackground)
}
