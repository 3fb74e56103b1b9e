/*
 * Process-wide holder for service URLs, an API key and a secret key; each stays empty until init
 * sets all four, and only init can change them.
 */
package com.obriria.billing.validation

object ValidKeys {
    var baseUrl: String = ""
        private set

    var stagingBaseUrl: String = ""
        private set

    var apiKey: String = ""
        private set

    var secretKey: String = ""
        private set

    fun init(baseUrl: String, stagingBaseUrl: String, apiKey: String, secretKey: String) {
        this.baseUrl = baseUrl
        this.stagingBaseUrl = stagingBaseUrl
        this.apiKey = apiKey
        this.secretKey = secretKey
    }
}
