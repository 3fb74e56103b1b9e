package com.obriria.utils

/**
 * Extensions for string class
 */
fun String.whenEmpty(action: () -> Unit) {
    // Only a zero-length string triggers action; whitespace counts as non-empty.
    if (this.isEmpty()) {
        action.invoke()
    }
}
