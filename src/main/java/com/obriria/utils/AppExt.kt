/*
 * Picks one of several caller-supplied values according to the application type held by the
 * AFDataManager singleton, so shared code can vary by app variant.
 */
package com.obriria.utils

import com.obriria.data.AFApplication
import com.obriria.data.AFDataManager

/**
 * getFitHuawei defaults to getFit, so callers can omit it when both variants share one value.
 */
fun <T> whenAppIs(getFit: T,
                  getFitHuawei: T = getFit,
                  walking: T,
                  lghtroom: T,
                  diet : T,
                  afManager: T,
                  elseCase: T,
                  exception: Exception? = null): T {
    return when (AFDataManager.getInstance().aFApplication) {
        AFApplication.GETFIT_HUAWEI -> getFitHuawei
        AFApplication.GETFIT -> getFit
        AFApplication.DIET -> diet
        AFApplication.WALKING -> walking
        AFApplication.LGHTROOM -> lghtroom
        AFApplication.AFMANAGERANDROID -> afManager
        else -> {
            // Unlisted application types throw the given exception if one is passed, otherwise
            // they yield elseCase.
            if (exception != null) {
                throw exception
            } else {
                elseCase
            }
        }
    }
}
