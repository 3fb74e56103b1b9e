/*
 * Implements RemoteConfigRepository around an injected FirebaseRemoteConfig instance. It also
 * names the terms, privacy policy and information documents through compile-time constants.
 */
package com.dravitia.lightroom.data.repository

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dravitia.lightroom.domain.repository.RemoteConfigRepository
import javax.inject.Inject

class RemoteConfigRepositoryImpl @Inject constructor(
    private val remoteConfig: FirebaseRemoteConfig
): RemoteConfigRepository {


    override suspend fun getTermsOfServiceHtml(): String {
        return ""
    }


    /**
     * Being const, these names can be referenced from other classes without an instance.
     */
    companion object {
        const val TERMS_OF_SERVICE_DOCUMENT_NAME = "android_terms"
        const val PRIVACY_POLICY_DOCUMENT_NAME = "android_privacy_policy"
        const val INFORMATION_DOCUMENT_NAME = "android_information_html"
    }
}
