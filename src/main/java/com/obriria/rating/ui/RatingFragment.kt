/*
 * Shows a non-cancelable, untitled dialog with yes and no choices and an optional background image
 * loaded by Picasso. Both choices dismiss the dialog first and then notify Listener with the
 * view's context; the no path also passes the host activity.
 */
package com.obriria.rating.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.obriria.afbilling.R
import com.obriria.screens.utils.onClick
import com.obriria.sizefactor.SizeFactorDialogFragment
import com.squareup.picasso.Picasso

internal class RatingFragment : SizeFactorDialogFragment() {
    
    var listener: Listener? = null
    /**
     * Image source for Picasso; it must be set before the view is created, and a null or empty
     * value skips loading.
     */
    var imageBackground: String? = null

    interface Listener {
        fun onYesClick(context: Context)
        fun onNoClick(context: Context, activity: AppCompatActivity)
    }
    
    companion object {
        const val TAG = "RatingFragment"
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ConfirmDialog)
        // Back presses and outside touches cannot close the dialog, so only the two buttons end
        // it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.rating_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        if (imageBackground?.isNotEmpty() == true) {
            Picasso.get().apply {
                load(imageBackground).into(requireView().findViewById<AppCompatImageView>(R.id.image))
            }
        }
        
        requireView().findViewById<TextView>(R.id.dialogYes).onClick {
            dismiss()
            listener?.onYesClick(view.context)
            
        }
        requireView().findViewById<TextView>(R.id.dialogNo).onClick {
            dismiss()
            // The host activity must be an AppCompatActivity for this cast to succeed.
            listener?.onNoClick(view.context, activity as AppCompatActivity)
        }
    }
}
