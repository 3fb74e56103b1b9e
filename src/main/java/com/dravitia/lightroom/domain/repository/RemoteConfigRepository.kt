/*
 * Supplies the terms of service as an HTML string through one suspend call.
 */
package com.dravitia.lightroom.domain.repository

interface RemoteConfigRepository {

  suspend fun getTermsOfServiceHtml(): String

}
