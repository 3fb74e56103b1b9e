/*
 * Loads a native library on first use and returns strings from its external functions.
 */
package com.obriria.keys

object DietKeys {

	init {
		System.loadLibrary("diet-api-keys")
	}

	external fun amplitudeKey(): String
	external fun appsflyerKey(): String
	external fun firebaseKey(): String
	external fun flurryKey(): String

}
