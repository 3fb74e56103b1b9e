/*
 * Supplies a CategoryPackDao to the Dagger graph. Each get call pulls the AppDatabase from its
 * provider and hands it to DatabaseModule.provideCategoryPackDao. The static create and
 * provideCategoryPackDao methods let callers build the factory or obtain the DAO without holding a
 * factory instance.
 */
package com.dravitia.lightroom.di;

import com.dravitia.lightroom.data.database.AppDatabase;
import com.dravitia.lightroom.data.database.dao.CategoryPackDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideCategoryPackDaoFactory implements Factory<CategoryPackDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideCategoryPackDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public CategoryPackDao get() {
    return provideCategoryPackDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideCategoryPackDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideCategoryPackDaoFactory(appDatabaseProvider);
  }

  public static CategoryPackDao provideCategoryPackDao(AppDatabase appDatabase) {
    // checkNotNullFromProvides throws if the module returns null, so a null DAO never reaches the
    // graph.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCategoryPackDao(appDatabase));
  }
}
