package com.obriria.data

/**
 * Store and receipt-validation keys the host hands to AFInitializer.Builder.initStoreManager.
 */
class Configuration(val apiKey: String, val secretKey: String)
