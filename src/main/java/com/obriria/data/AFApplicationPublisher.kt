package com.obriria.data

/**
 * Publisher of the host application, told by the start of its package name (null: not known here).
 */
enum class AFApplicationPublisher(val packagePrefix: String?) {
    GALAXY_LINE_LLC(null),
    DRAVITIA_APPS_LLC("com.dravitia."),
    APP_PRODUCTION_LLC(null);

    companion object {
        fun of(packageName: String) =
            values().firstOrNull { it.packagePrefix != null && packageName.startsWith(it.packagePrefix) }
    }
}
