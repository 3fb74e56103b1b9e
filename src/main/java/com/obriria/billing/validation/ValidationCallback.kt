package com.obriria.billing.validation

/**
 * Answers of the receipt validation: of a purchase, and of the restore check of a user's
 * subscriptions.
 */
interface ValidationCallback {
    interface ValidationListener {
        fun onValidationShowProgress()
        fun onValidationHideProgress()
        fun onValidationSuccess()
        fun onValidationFailure(errorMessage: String)
    }

    interface RestoreListener {
        fun validationRestoreSuccess()
        fun validationRestoreFailure(errorMessage: String)
    }
}
