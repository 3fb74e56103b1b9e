/*
 * Lets an activity supply a navigation title string through a single method.
 */
package com.obriria.navigation

interface AFActivity {
    fun getAFNavigationTitle(): String
}
