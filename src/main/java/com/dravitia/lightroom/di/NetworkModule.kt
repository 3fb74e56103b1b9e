/*
 * A Hilt module that wires the HTTP stack. A default OkHttpClient feeds a Retrofit instance that
 * uses Gson conversion and the injected base URL, Retrofit generates the ApiService
 * implementation, and ApiHelper is bound to ApiHelperImpl. The client, Retrofit and ApiService are
 * singletons, so the base URL is read once, when Retrofit is first built.
 */
package com.dravitia.lightroom.di

import com.dravitia.lightroom.data.network.api.ApiHelper
import com.dravitia.lightroom.data.network.api.ApiHelperImpl
import com.dravitia.lightroom.data.network.api.ApiService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Singleton
    @Provides
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient
        .Builder()
        .build()

    @Singleton
    @Provides
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        baseUrl: String
    ): Retrofit {
        // Retrofit requires a base URL with a path to end in a slash, otherwise build() throws
        // IllegalArgumentException, so a catalog.base.url override must keep the trailing slash.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .build()
    }

    @Singleton
    @Provides
    fun provideApiService(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }

    @Singleton
    @Provides
    fun provideApiHelper(apiHelper: ApiHelperImpl): ApiHelper {
        return apiHelper
    }

    /**
     * An unqualified String binding; any other unqualified String in this component would clash
     * with it. The system property catalog.base.url, when set, points the app at another catalogue
     * server.
     */
    @Provides
    fun provideBaseUrl(): String = System.getProperty("catalog.base.url") ?: "https://presets.example/"
}
