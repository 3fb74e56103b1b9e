/*
 * Supplies CategoryDao from the AppDatabase that the injected provider yields, by calling
 * DatabaseModule's provideCategoryDao. The static provideCategoryDao can also be called directly
 * with a database, and it throws a NullPointerException if the module returns null.
 */
package com.dravitia.lightroom.di;

import com.dravitia.lightroom.data.database.AppDatabase;
import com.dravitia.lightroom.data.database.dao.CategoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideCategoryDaoFactory implements Factory<CategoryDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideCategoryDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public CategoryDao get() {
    // Each call asks the provider for the database before taking the DAO from it. This class
    // caches neither object.
    return provideCategoryDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideCategoryDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideCategoryDaoFactory(appDatabaseProvider);
  }

  public static CategoryDao provideCategoryDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCategoryDao(appDatabase));
  }
}
