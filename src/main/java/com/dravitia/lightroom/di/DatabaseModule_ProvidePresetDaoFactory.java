/*
 * Supplies a PresetDao to the Dagger graph. On each get, it resolves the AppDatabase from
 * appDatabaseProvider and hands it to DatabaseModule.providePresetDao. create stores the provider
 * without resolving it.
 */
package com.dravitia.lightroom.di;

import com.dravitia.lightroom.data.database.AppDatabase;
import com.dravitia.lightroom.data.database.dao.PresetDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidePresetDaoFactory implements Factory<PresetDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidePresetDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PresetDao get() {
    return providePresetDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidePresetDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvidePresetDaoFactory(appDatabaseProvider);
  }

  public static PresetDao providePresetDao(AppDatabase appDatabase) {
    // If the module returns null, checkNotNullFromProvides throws, so callers never receive a null
    // PresetDao.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePresetDao(appDatabase));
  }
}
