/*
 * Shows a feedback entry screen over a dimmed backdrop and reports the outcome through Listener:
 * sendButton passes the trimmed text, and skipButton only signals a skip. The fragment watches its
 * own text field so that sendButton is enabled only while trimmed text exists. It also watches
 * global layout, both to fade in the backdrop and title once per start and to pad its bottom above
 * the soft keyboard. Both watchers are attached in onStart and detached in onStop, and
 * hideBackground fades the backdrop out before a caller continues.
 */
package com.obriria.rating.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import com.obriria.afbilling.R
import com.obriria.screens.utils.hideKeyboard
import com.obriria.sizefactor.SizeFactorFragment

internal class FeedbackFragment : SizeFactorFragment(), TextWatcher, ViewTreeObserver.OnGlobalLayoutListener {
    
    /**
     * True from onStart until the next global layout consumes it, so the fade-in plays once after
     * each start rather than on every layout pass.
     */
    private var isFirstGlobalLayoutShow: Boolean = true
    
    /**
     * Receives send and skip events; while it is null, the buttons still clear the field but
     * report nothing.
     */
    var listener: Listener? = null

    interface Listener {
        fun onSendClick (text: String)
        
        fun onSkipClick ()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_feedback, container, false)

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        view.findViewById<AppCompatButton>(R.id.sendButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The text is trimmed, so input made only of spaces counts as empty and is never
                // sent.
                val text = view.findViewById<AppCompatEditText>(R.id.feedbackEditText).text?.trim()
                if (text != null && text.isNotEmpty()) {
                    listener?.onSendClick(text.toString())
                    view.findViewById<AppCompatEditText>(R.id.feedbackEditText).hideKeyboard()
                }
                // The field is cleared whether or not anything was sent; while the text watcher is
                // attached, this also runs onTextChanged, which disables sendButton again.
                view.findViewById<AppCompatEditText>(R.id.feedbackEditText).setText("")
            }

        })
        
        view.findViewById<TextView>(R.id.skipButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onSkipClick()
                view.findViewById<AppCompatEditText>(R.id.feedbackEditText).hideKeyboard()
                view.findViewById<AppCompatEditText>(R.id.feedbackEditText).setText("")
            }
        })

        val grayBg: View = view.findViewById(R.id.grayBg)
        // The backdrop and title start invisible so that the fade-in in onGlobalLayout animates
        // from zero.
        grayBg.alpha = 0f
        
        view.findViewById<TextView>(R.id.feedbackTitle).alpha = 0f
        view.setBackgroundColor(Color.TRANSPARENT)
        
        // Stays disabled until onTextChanged sees non-blank text.
        view.findViewById<AppCompatButton?>(R.id.sendButton)?.sendEnabled(false)
        
        // Swallow touches on the dimmed background
        requireView().findViewById<View>(R.id.grayBg).setOnTouchListener { _, _ -> true }

        // Focusing the field here, together with the forced soft-input toggle in onResume, is how
        // the keyboard is brought up for typing.
        view.findViewById<AppCompatEditText>(R.id.feedbackEditText).requestFocus()
    }

    override fun onResume() {
        super.onResume()
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
    
    /**
     * Fades the backdrop and title from their current alpha to zero over 300 ms, then runs
     * completed; when there is no view, completed runs at once, so callers are not left waiting.
     */
    fun hideBackground(completed: () -> Unit) {
        view?.let {
            val set = AnimatorSet()
            
            val grayBg: View = it.findViewById(R.id.grayBg)
            val feedbackTitle: TextView = it.findViewById(R.id.feedbackTitle)
            
            set.playTogether(
                    grayBg.alphaAnimator(0f),
                    feedbackTitle.alphaAnimator(0f)
            )
            
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    completed()
                }
            })
            set.start()
        } ?: completed()
    }

    override fun onStart() {
        super.onStart()
        // Registered here and removed in onStop with the same instance, so layout and text
        // callbacks arrive only while the fragment is started.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(this)
        view?.findViewById<AppCompatEditText>(R.id.feedbackEditText)?.addTextChangedListener(this)
        isFirstGlobalLayoutShow = true
    }

    override fun onStop() {
        super.onStop()
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        view?.findViewById<AppCompatEditText>(R.id.feedbackEditText)?.removeTextChangedListener(this)
        isFirstGlobalLayoutShow = false
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Reads the field itself rather than s; blank or missing text yields false, so "  "
        // disables sending.
        val isTextType = view?.findViewById<AppCompatEditText>(R.id.feedbackEditText)?.text?.trim()?.isNotEmpty() ?: false
        view?.findViewById<AppCompatButton?>(R.id.sendButton)?.sendEnabled(isTextType)
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    
    /**
     * Runs on every layout pass of the view tree, including each time the keyboard opens or
     * closes.
     */
    override fun onGlobalLayout() {
        if (isFirstGlobalLayoutShow) {
            isFirstGlobalLayoutShow = false
            view?.let {
                val set = AnimatorSet()
                
                val grayBg: View = it.findViewById(R.id.grayBg)
                val feedbackTitle: TextView = it.findViewById(R.id.feedbackTitle)
    
                set.playTogether(
                        grayBg.alphaAnimator(0.7f),
                        feedbackTitle.alphaAnimator(1f)
                )
                // The fade-in waits 300 ms, then animates the backdrop to 0.7 and the title to 1
                // over a further 300 ms.
                set.startDelay = 300
                set.start()
            }
         
        }

        // Pad the bottom so the content stays above the soft keyboard
        val r = Rect()
        (context as? FragmentActivity)?.window?.decorView?.getWindowVisibleDisplayFrame(r)

        // getIdentifier returns 0 when the dimension does not exist, which leaves the status bar
        // height at 0.
        val statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
        var statusBarHeight = if (statusBarHeightId > 0 && isStatusBarVisible())
            resources.getDimensionPixelSize(statusBarHeightId)
        else 0

        // Bottom padding is the screen height below the visible frame plus the status bar height.
        // With heightPixels 2000, r.bottom 1200 while the keyboard shows and a 60 px status bar,
        // padding is 2000 - 1200 + 60 = 860. If the context is not a FragmentActivity, r stays
        // empty and r.bottom is 0.
        view?.setPadding(0, 0, 0, resources.displayMetrics.heightPixels - r.bottom + statusBarHeight)
    }
    
    /**
     * A visible frame whose top is below the screen top counts as a shown status bar; when the
     * context is not an AppCompatActivity the rect stays zero and the result is false.
     */
    private fun isStatusBarVisible(): Boolean {
        val r = Rect()
        (context as? AppCompatActivity)?.window?.decorView?.getWindowVisibleDisplayFrame(r)
        return r.top != 0
    }

    private fun View.sendEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
        // Disabled buttons are dimmed to 30 % opacity.
        setAlpha(if (isEnabled) 1f else 0.3f)
    }
    
    /**
     * Starts from the view's current alpha, so a fade begun partway through continues from where
     * the view is instead of jumping.
     */
    private fun View.alphaAnimator(finish: Float) = ObjectAnimator.ofFloat(this, View.ALPHA, alpha, finish).setDuration(300)
}
