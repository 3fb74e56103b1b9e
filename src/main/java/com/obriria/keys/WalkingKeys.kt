/*
 * Loads its own native library when the object is first accessed, so each external function below
 * can be resolved when called.
 */
package com.obriria.keys

object WalkingKeys {

	init {
		System.loadLibrary("walking-api-keys")
	}

	external fun amplitudeKey(): String
	external fun amplitudeKeyGalaxyLineApp(): String
	external fun appsflyerKey(): String
	external fun firebaseKey(): String
	external fun firebaseKeyGalaxyLineApp(): String
	external fun flurryKey(): String

}
