package com.dravitia.lightroom.ui.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's Hilt activities (MainActivity).
 */
open class BaseActivity : AppCompatActivity()
