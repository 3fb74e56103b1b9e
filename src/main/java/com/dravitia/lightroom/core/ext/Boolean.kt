/*
 * Maps true to transparent alpha 0f and false to opaque 1f.
 */
package com.dravitia.lightroom.core.ext

fun Boolean.toAlphaFloat(): Float {
    return if (this) 0f else 1f
}
