/*
 * Supplies FirebaseRemoteConfig from the AFDataManager singleton. The provider is unscoped, so
 * each injection asks that singleton again.
 */
package com.dravitia.lightroom.di

import com.obriria.data.AFDataManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object RemoteConfigModule {

    @Provides
    fun provideRemoteConfig(): FirebaseRemoteConfig = AFDataManager.getInstance().remoteConfig
}
