package com.obriria.screens.subscription.longtimer.configuration

/**
 * A text without colours: the same {"Text"} object as the presets screen's Title.
 */
typealias PlainTitle = com.obriria.screens.subscription.presets.configuration.Title
