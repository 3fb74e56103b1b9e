/*
 * Builds a fully qualified activity name by prefixing a key with the stored application's package
 * name.
 */
package com.obriria.navigation

import android.app.Application

object AFNavigation {
	private lateinit var afApplication: Application

	private const val TAG = "AFNavigation"

	fun initialize(application: Application) {
		afApplication = application
	}

	/**
	 * initialize must run first, or reading the lateinit field throws.
	 */
	fun getActivityFor(navigationKey: String) = "${afApplication.packageName}.$navigationKey"
}
