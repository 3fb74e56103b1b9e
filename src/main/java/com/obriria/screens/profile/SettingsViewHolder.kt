/*
 * The profile settings row only opens InfoActivity from its button. The listener is set once in
 * init, when the holder is created, not on every bind.
 */
package com.obriria.screens.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.obriria.afbilling.R
import com.obriria.screens.utils.setSafeOnClickListener
import com.obriria.sizefactor.SizeFactorViewHolder

class SettingsViewHolder(itemView: View) : SizeFactorViewHolder(itemView) {

    init {
        itemView.findViewById<TextView>(R.id.profileSettingsButton).setSafeOnClickListener {
            itemView.context.startActivity(Intent(itemView.context, InfoActivity::class.java))
        }
    }
}
