/*
 * Sends the library's debug and error messages to com.orhanobut.logger, with one helper per area
 * that picks the sub-tag passed to print.
 */
package com.obriria.log

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.PrettyFormatStrategy
import com.orhanobut.logger.Logger as Log

/**
 * The library's log, written through com.orhanobut.logger. Nothing is printed before [init], nor
 * after init(false, …).
 */
object Logger {
    private var isEnabled = false

    fun init(isEnabled: Boolean, showThreadInfo: Boolean) {
        this.isEnabled = isEnabled
        // Clearing the adapters first means a second init replaces the earlier adapter instead of
        // adding one, so no line is printed twice.
        Log.clearLogAdapters()
        Log.addLogAdapter(object : AndroidLogAdapter(
            PrettyFormatStrategy.newBuilder().showThreadInfo(showThreadInfo).tag("AF").build()
        ) {
            // The flag is read on each log call, so it follows the value set by the latest init.
            override fun isLoggable(priority: Int, tag: String?) = this@Logger.isEnabled
        })
    }

    fun print(tag: String, msg: String) = Log.t(tag).d(msg)

    /**
     * The class name is the fallback message, so a bare NullPointerException logs as
     * "java.lang.NullPointerException".
     */
    fun exception(e: Throwable) = Log.e(e, e.message ?: e.javaClass.name)

    fun exception(msg: String) = Log.e(msg)

    fun logAd(msg: String) = print("Ads", msg)

    fun adsEvents(msg: String) = print("Events", msg)

    fun logSharedPreferences(msg: String) = print("SharedPreferences", msg)

    fun logDataManager(msg: String) = print("DataManager", msg)

    fun logJsonParse(msg: String) = print("JsonParse", msg)

    fun notify(msg: String) = print("Notify", msg)
}
