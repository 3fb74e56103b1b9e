package com.obriria.screens.subscription.longtimer.configuration

/**
 * An image loaded from its "URL": the same object as the other screens' Image.
 */
typealias UrlImage = com.obriria.screens.configuration.Image
