/*
 * Supplies a PackPresetDao to the Dagger graph. Each get call draws the AppDatabase from its
 * provider and passes it to DatabaseModule.providePackPresetDao. The static providePackPresetDao
 * can also be called directly with a database already in hand.
 */
package com.dravitia.lightroom.di;

import com.dravitia.lightroom.data.database.AppDatabase;
import com.dravitia.lightroom.data.database.dao.PackPresetDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidePackPresetDaoFactory implements Factory<PackPresetDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidePackPresetDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PackPresetDao get() {
    return providePackPresetDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidePackPresetDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvidePackPresetDaoFactory(appDatabaseProvider);
  }

  public static PackPresetDao providePackPresetDao(AppDatabase appDatabase) {
    // Wrapping the module call in checkNotNullFromProvides turns a null DAO into an exception at
    // this point.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePackPresetDao(appDatabase));
  }
}
