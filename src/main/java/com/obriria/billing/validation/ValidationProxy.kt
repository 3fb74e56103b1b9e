/*
 * Contract for handing an activity result and its optional Intent to an implementer.
 */
package com.obriria.billing.validation

import android.content.Intent

interface ValidationProxy {
    fun fireActivityResult(requestCodeBuy: Int, responseCode: Int, data: Intent?)
}
