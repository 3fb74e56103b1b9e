package com.obriria.exception

/**
 * Thrown where a package is not one of the library's AFApplication values.
 */
class AFApplicationNotFoundException(packageName: String)
    : IllegalStateException("No AFApplication for package $packageName")
