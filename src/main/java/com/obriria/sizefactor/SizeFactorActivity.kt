package com.obriria.sizefactor

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.obriria.network.manager.AFNetworkManager

/**
 * Base class for activities which need to have responsive design depending on the width of the screen.
 */
abstract class SizeFactorActivity : AppCompatActivity() {
    /**
     * Use this to get [sizeFactor] for calculating layout/text parameters manually.
     */
    protected lateinit var sizeFactorCompat: SizeFactorCompat

    /**
     * Use this to get [sizeFactor] for calculating layout/text parameters manually.
     */
    protected val sizeFactor: Float by lazy { sizeFactorCompat.sizeFactor }

    /**
     * Network connectivity state, updated while the activity is started.
     */
    protected val isOnlineLiveData = MutableLiveData<Boolean>()
    /**
     * Kept in a property so the same instance goes to addListener and removeListener. postValue
     * allows the callback to arrive on any thread.
     */
    private val networkListener: (Context, Boolean) -> Unit = { _, online ->
        isOnlineLiveData.postValue(online)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view: View = findViewById(android.R.id.content)

        // Set here, so reading sizeFactor before onCreate throws because sizeFactorCompat is
        // lateinit.
        sizeFactorCompat = SizeFactorCompat(this)
        sizeFactorCompat.runSizeFactorForActivity(view)
    }

    override fun onStart() {
        super.onStart()
        AFNetworkManager.addListener(networkListener)
        // Pushes the current state right away, so observers get a value on every start without
        // waiting for a change.
        networkListener(applicationContext, AFNetworkManager.isOnline())
    }

    override fun onStop() {
        super.onStop()
        AFNetworkManager.removeListener(networkListener)
    }
}
