/*
 * Fills a profile list's footer row with an app logo, the app's short name and a version label.
 * All of this happens once in the constructor, from values read from AFDataManager.instance when
 * the holder is created. No method rebinds these views later.
 */
package com.obriria.screens.profile

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.obriria.afbilling.R
import com.obriria.data.AFDataManager
import com.obriria.utils.whenAppIs

class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val appSimpleName = AFDataManager.instance.appSimpleName
    private val appVersion = AFDataManager.instance.applicationVersion
    private val appVersionCode = AFDataManager.instance.versionCode

    private val logo: AppCompatImageView = view.findViewById(R.id.logo)
    private val appTitle: TextView = view.findViewById(R.id.appTitle)

    init {
        // Three of the named cases share the same walking icon, and the fallback case reuses the
        // getFit logo.
        val drawable = whenAppIs(
            getFit = R.drawable.logo_grey_getfit,
            walking = R.drawable.ic_walking_gray,
            lghtroom = R.drawable.ic_walking_gray,
            diet = R.drawable.logo_grey_diet,
            afManager = R.drawable.ic_walking_gray,
            elseCase = R.drawable.logo_grey_getfit
        )
        logo.setImageDrawable(ContextCompat.getDrawable(view.context, drawable))
        appTitle.text = appSimpleName
        val appVersionTextView = view.findViewById<TextView>(R.id.textVersion)
        // For example, version "2.1" with code 15 gives the label "v. 2.1 (15)".
        appVersionTextView.text = "v. $appVersion ($appVersionCode)"
    }
}
