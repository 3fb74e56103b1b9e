/*
 * Assembles a PresetsCatalogRepository from an ApiHelper and five DAOs. Every get call resolves
 * all six providers and forwards the values to RepositoryModule.providePresetsCatalogRepository.
 * create stores the providers without resolving any of them, and the static
 * providePresetsCatalogRepository accepts ready-made dependencies directly.
 */
package com.dravitia.lightroom.di;

import com.dravitia.lightroom.data.database.dao.CategoryDao;
import com.dravitia.lightroom.data.database.dao.CategoryPackDao;
import com.dravitia.lightroom.data.database.dao.PackDao;
import com.dravitia.lightroom.data.database.dao.PackPresetDao;
import com.dravitia.lightroom.data.database.dao.PresetDao;
import com.dravitia.lightroom.data.network.api.ApiHelper;
import com.dravitia.lightroom.domain.repository.PresetsCatalogRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePresetsCatalogRepositoryFactory implements Factory<PresetsCatalogRepository> {
  /**
   * There is one provider per repository dependency. Keeping them as providers defers fetching the
   * API helper and each DAO until get is called.
   */
  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<CategoryPackDao> categoryPackDaoProvider;

  private final Provider<PackDao> packDaoProvider;

  private final Provider<PackPresetDao> packPresetDaoProvider;

  private final Provider<PresetDao> presetDaoProvider;

  public RepositoryModule_ProvidePresetsCatalogRepositoryFactory(
      Provider<ApiHelper> apiHelperProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<CategoryPackDao> categoryPackDaoProvider, Provider<PackDao> packDaoProvider,
      Provider<PackPresetDao> packPresetDaoProvider, Provider<PresetDao> presetDaoProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.categoryPackDaoProvider = categoryPackDaoProvider;
    this.packDaoProvider = packDaoProvider;
    this.packPresetDaoProvider = packPresetDaoProvider;
    this.presetDaoProvider = presetDaoProvider;
  }

  @Override
  public PresetsCatalogRepository get() {
    // Arguments follow the declared field order: the API helper first, then the category,
    // category-pack, pack, pack-preset and preset DAOs. This matches the module method's parameter
    // list. The six types all differ, so a reordering would fail to compile rather than wire the
    // wrong DAO.
    return providePresetsCatalogRepository(apiHelperProvider.get(), categoryDaoProvider.get(), categoryPackDaoProvider.get(), packDaoProvider.get(), packPresetDaoProvider.get(), presetDaoProvider.get());
  }

  public static RepositoryModule_ProvidePresetsCatalogRepositoryFactory create(
      Provider<ApiHelper> apiHelperProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<CategoryPackDao> categoryPackDaoProvider, Provider<PackDao> packDaoProvider,
      Provider<PackPresetDao> packPresetDaoProvider, Provider<PresetDao> presetDaoProvider) {
    return new RepositoryModule_ProvidePresetsCatalogRepositoryFactory(apiHelperProvider, categoryDaoProvider, categoryPackDaoProvider, packDaoProvider, packPresetDaoProvider, presetDaoProvider);
  }

  public static PresetsCatalogRepository providePresetsCatalogRepository(ApiHelper apiHelper,
      CategoryDao categoryDao, CategoryPackDao categoryPackDao, PackDao packDao,
      PackPresetDao packPresetDao, PresetDao presetDao) {
    // checkNotNullFromProvides throws if the module hands back null, so a missing repository
    // surfaces here instead of at its first use.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providePresetsCatalogRepository(apiHelper, categoryDao, categoryPackDao, packDao, packPresetDao, presetDao));
  }
}
