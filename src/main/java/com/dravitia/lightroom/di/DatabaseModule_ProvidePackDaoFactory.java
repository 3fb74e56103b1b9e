/*
 * Supplies a PackDao to the Dagger graph. On every get, it resolves the AppDatabase from
 * appDatabaseProvider and passes it to DatabaseModule.providePackDao. create only wraps the
 * provider; the database is not touched until get runs.
 */
package com.dravitia.lightroom.di;

import com.dravitia.lightroom.data.database.AppDatabase;
import com.dravitia.lightroom.data.database.dao.PackDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidePackDaoFactory implements Factory<PackDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidePackDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PackDao get() {
    return providePackDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidePackDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvidePackDaoFactory(appDatabaseProvider);
  }

  public static PackDao providePackDao(AppDatabase appDatabase) {
    // A null result from the module throws here instead of being returned as the DAO.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePackDao(appDatabase));
  }
}
