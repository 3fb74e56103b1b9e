/*
 * Shows one account row whose label and color reflect the sign-in status, read once when the
 * holder is built. Tapping it either signs out and reopens ProfileActivity, or opens
 * SignInActivity tagged with the profile source.
 */
package com.obriria.screens.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.obriria.AFSignInManager
import com.obriria.afbilling.R
import com.obriria.screens.signIn.LoginSource
import com.obriria.screens.signIn.SignInActivity
import com.obriria.screens.utils.onClick
import com.obriria.sizefactor.SizeFactorViewHolder

class AccountViewHolder(itemView: View) : SizeFactorViewHolder(itemView) {

    private val context: Context = itemView.context

    private val text = itemView.findViewById<TextView>(R.id.tv_account)

    init {
        // The click handler below uses this captured value, so the row won't change if the status
        // changes later, until a new holder is made.
        val isSignedIn = AFSignInManager.getInstance().signInStatus
        if (isSignedIn) {
            text.text = context.getString(R.string.log_out)
            text.setTextColor(ContextCompat.getColor(context, R.color.restart_text_color))
        } else {
            text.text = context.getString(R.string.sign_in)
            text.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        }

        itemView.onClick {
            if (isSignedIn) {
                AFSignInManager.getInstance().signOut()
                val intent = Intent(context, ProfileActivity::class.java)
                (context  as Activity).finish()
                context.startActivity(intent)
            } else {
                val intent = Intent(context, SignInActivity::class.java)
                // Tells SignInActivity that the login started from the profile screen.
                intent.putExtra("af_signin_source", LoginSource.PROFILE.sourceName)
                context.startActivity(intent)
            }
        }
    }
}
