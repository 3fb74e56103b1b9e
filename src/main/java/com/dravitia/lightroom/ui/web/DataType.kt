/*
 * Tells the web screen whether its data argument is a URL or raw HTML.
 */
package com.dravitia.lightroom.ui.web

enum class DataType {
    URL, HTML
}
