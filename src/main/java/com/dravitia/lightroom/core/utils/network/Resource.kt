/*
 * Tags data with its load state: Success has data, Loading has optional data, and Error has a
 * message plus optional data.
 */
package com.dravitia.lightroom.core.utils.network

sealed class Resource<T>(val data: T?, val message: String?) {
    class Success<T>(data: T) : Resource<T>(data, null)
    class Loading<T>(data: T? = null) : Resource<T>(data, null)
    class Error<T>(message: String, data: T? = null) : Resource<T>(data, message)
}
