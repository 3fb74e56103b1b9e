/*
 * Lazily builds one Retrofit instance, backed by an OkHttp client with fixed timeouts and full
 * body logging, and exposes a JournalService created from it. getJournalService calls getClient
 * only while the service is null, and getClient builds only while retrofit is null. So both are
 * created on the first call, and the same service is returned after that.
 */
package com.obriria.journal.api

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object JournalClient {
    private const val BASE_URL = "https://content.example/api/"

    private var retrofit: Retrofit? = null
    private var journalService: JournalService? = null

    fun getJournalService(): JournalService? {
        if (journalService == null) {
            getClient()
        }
        return journalService
    }

    private fun getClient() {
        if (retrofit == null) {
            val loggingInterceptor = HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BODY)

            // Connecting may take up to 15 seconds; reading and writing may each take up to 30.
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build()

            retrofit = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            if (journalService == null) {
                journalService = retrofit!!.create(JournalService::class.java)
            }
        }
    }
}
