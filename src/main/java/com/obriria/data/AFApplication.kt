package com.obriria.data

/**
 * The host applications the library knows, told apart by package name (null: not known here).
 */
enum class AFApplication(val packageName: String?) {
    GETFIT(null),
    GETFIT_HUAWEI(null),
    WALKING(null),
    DIET("com.obriria.diet"),
    LGHTROOM("com.dravitia.lightroom"),
    AFMANAGERANDROID("com.obriria.afmanagerandroid");

    companion object {
        /** null for a package no value names. */
        fun of(packageName: String) = values().firstOrNull { it.packageName == packageName }
    }
}
