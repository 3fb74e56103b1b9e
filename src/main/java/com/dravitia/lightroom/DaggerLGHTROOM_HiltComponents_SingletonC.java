/*
 * Wires the application's object graph: a root component, built once from the application context
 * module, lazily creates and caches the network stack, the database, two repositories, the use
 * cases and the catalog loader, and hands them out through numbered provider objects. Nested
 * components sit beneath it in a fixed chain: activity-retained, then activity, then fragment and
 * view, plus separate service and view-model components, each made by its own builder that rejects
 * a null or missing input. Each cached binding lives in a volatile field that starts as a sentinel
 * and is replaced once by double-checked locking, so later calls return that same instance. The
 * activity component maps each ViewModel class name to a provider of its assisted factory, and
 * both the activity-level and fragment-level view model factories read that map, so use cases
 * reach a view model only when the view model is created.
 */
package com.dravitia.lightroom;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dravitia.lightroom.data.database.AppDatabase;
import com.dravitia.lightroom.data.database.dao.CategoryDao;
import com.dravitia.lightroom.data.database.dao.CategoryPackDao;
import com.dravitia.lightroom.data.database.dao.PackDao;
import com.dravitia.lightroom.data.database.dao.PackPresetDao;
import com.dravitia.lightroom.data.database.dao.PresetDao;
import com.dravitia.lightroom.data.network.api.ApiHelper;
import com.dravitia.lightroom.data.network.api.ApiHelperImpl;
import com.dravitia.lightroom.data.network.api.ApiService;
import com.dravitia.lightroom.di.DatabaseModule;
import com.dravitia.lightroom.di.DatabaseModule_ProvideAppDatabaseFactory;
import com.dravitia.lightroom.di.DatabaseModule_ProvideCategoryDaoFactory;
import com.dravitia.lightroom.di.DatabaseModule_ProvideCategoryPackDaoFactory;
import com.dravitia.lightroom.di.DatabaseModule_ProvidePackDaoFactory;
import com.dravitia.lightroom.di.DatabaseModule_ProvidePackPresetDaoFactory;
import com.dravitia.lightroom.di.DatabaseModule_ProvidePresetDaoFactory;
import com.dravitia.lightroom.di.InteractorModule;
import com.dravitia.lightroom.di.InteractorModule_ProvideLoadCatalogInteractorFactory;
import com.dravitia.lightroom.di.NetworkModule;
import com.dravitia.lightroom.di.NetworkModule_ProvideApiHelperFactory;
import com.dravitia.lightroom.di.NetworkModule_ProvideApiServiceFactory;
import com.dravitia.lightroom.di.NetworkModule_ProvideBaseUrlFactory;
import com.dravitia.lightroom.di.NetworkModule_ProvideOkHttpClientFactory;
import com.dravitia.lightroom.di.NetworkModule_ProvideRetrofitFactory;
import com.dravitia.lightroom.di.RemoteConfigModule;
import com.dravitia.lightroom.di.RemoteConfigModule_ProvideRemoteConfigFactory;
import com.dravitia.lightroom.di.RepositoryModule;
import com.dravitia.lightroom.di.RepositoryModule_ProvideDataStoreRepositoryFactory;
import com.dravitia.lightroom.di.RepositoryModule_ProvidePresetsCatalogRepositoryFactory;
import com.dravitia.lightroom.di.UseCaseModule;
import com.dravitia.lightroom.di.UseCaseModule_ProvideFetchPresetsCatalogUseCaseFactory;
import com.dravitia.lightroom.di.UseCaseModule_ProvideGetAllPacksListUseCaseFactory;
import com.dravitia.lightroom.di.UseCaseModule_ProvideGetAllPresetsCountUseCaseFactory;
import com.dravitia.lightroom.di.UseCaseModule_ProvideGetCatalogRefreshTimeUseCaseFactory;
import com.dravitia.lightroom.di.UseCaseModule_ProvideGetCategoryByIdUseCaseFactory;
import com.dravitia.lightroom.di.UseCaseModule_ProvideGetFavoritePacksUseCaseFactory;
import com.dravitia.lightroom.di.UseCaseModule_ProvideGetPackDetailsUseCaseFactory;
import com.dravitia.lightroom.di.UseCaseModule_ProvideGetPresetsCatalogUseCaseFactory;
import com.dravitia.lightroom.di.UseCaseModule_ProvideGetShowHintOnPackDetailsUseCaseFactory;
import com.dravitia.lightroom.di.UseCaseModule_ProvideMarkPackAsFavoriteUseCaseFactory;
import com.dravitia.lightroom.di.UseCaseModule_ProvideSaveCatalogRefreshTimeUseCaseFactory;
import com.dravitia.lightroom.di.UseCaseModule_ProvideSavePresetsCatalogUseCaseFactory;
import com.dravitia.lightroom.di.UseCaseModule_ProvideSaveShowHintOnPackDetailsUseCaseFactory;
import com.dravitia.lightroom.domain.interactor.LoadCatalog;
import com.dravitia.lightroom.domain.repository.DataStoreRepository;
import com.dravitia.lightroom.domain.repository.PresetsCatalogRepository;
import com.dravitia.lightroom.domain.usecase.FetchPresetsCatalog;
import com.dravitia.lightroom.domain.usecase.GetAllPacksList;
import com.dravitia.lightroom.domain.usecase.GetAllPresetsCount;
import com.dravitia.lightroom.domain.usecase.GetCatalogRefreshTime;
import com.dravitia.lightroom.domain.usecase.GetCategoryById;
import com.dravitia.lightroom.domain.usecase.GetFavoritePacks;
import com.dravitia.lightroom.domain.usecase.GetPackDetails;
import com.dravitia.lightroom.domain.usecase.GetPresetsCatalog;
import com.dravitia.lightroom.domain.usecase.GetShowHintOnPackDetails;
import com.dravitia.lightroom.domain.usecase.MarkPackAsFavorite;
import com.dravitia.lightroom.domain.usecase.SaveCatalogRefreshTime;
import com.dravitia.lightroom.domain.usecase.SavePresetsCatalog;
import com.dravitia.lightroom.domain.usecase.SaveShowHintOnPackDetails;
import com.dravitia.lightroom.ui.activities.MainActivity;
import com.dravitia.lightroom.ui.collection.CollectionFragment;
import com.dravitia.lightroom.ui.collection.CollectionViewModel_AssistedFactory;
import com.dravitia.lightroom.ui.collection.CollectionViewModel_AssistedFactory_Factory;
import com.dravitia.lightroom.ui.more.MoreFragment;
import com.dravitia.lightroom.ui.more.MoreViewModel_AssistedFactory;
import com.dravitia.lightroom.ui.more.MoreViewModel_AssistedFactory_Factory;
import com.dravitia.lightroom.ui.more.subscriptions.ManageSubscriptionsFragment;
import com.dravitia.lightroom.ui.more.subscriptions.ManageSubscriptionsViewModel_AssistedFactory;
import com.dravitia.lightroom.ui.more.subscriptions.ManageSubscriptionsViewModel_AssistedFactory_Factory;
import com.dravitia.lightroom.ui.presets.catalog.PresetsFragment;
import com.dravitia.lightroom.ui.presets.catalog.PresetsViewModel_AssistedFactory;
import com.dravitia.lightroom.ui.presets.catalog.PresetsViewModel_AssistedFactory_Factory;
import com.dravitia.lightroom.ui.presets.details.PackDetailsFragment;
import com.dravitia.lightroom.ui.presets.details.PackDetailsViewModel_AssistedFactory;
import com.dravitia.lightroom.ui.presets.details.PackDetailsViewModel_AssistedFactory_Factory;
import com.dravitia.lightroom.ui.presets.list.PacksListFragment;
import com.dravitia.lightroom.ui.presets.list.PacksListViewModel_AssistedFactory;
import com.dravitia.lightroom.ui.presets.list.PacksListViewModel_AssistedFactory_Factory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root component: one instance per Builder.build(), owning every application-wide cached object
 * below. The nested component classes are inner, non-static classes, so they reach these caches
 * and the context module through the enclosing instance rather than through copies.
 */
public final class DaggerLGHTROOM_HiltComponents_SingletonC extends LGHTROOM_HiltComponents.SingletonC {
  /**
   * The only constructor input. It supplies the application context to the database, the data
   * store repository and the context provider, and the Application object to the view model
   * factories.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Holds a MemoizedSentinel until the first okHttpClient() call, then the client. The sentinel
   * object is also the lock for that first creation, and every field here gets its own new
   * sentinel, so each cached binding locks on a separate monitor instead of one shared lock.
   */
  private volatile Object okHttpClient = new MemoizedSentinel();

  /**
   * Follows the same sentinel-then-instance pattern as okHttpClient, as does every Object field
   * down to loadCatalog; each is written at most once by its accessor.
   */
  private volatile Object retrofit = new MemoizedSentinel();

  private volatile Object apiService = new MemoizedSentinel();

  private volatile Object apiHelper = new MemoizedSentinel();

  /**
   * Cached so that every DAO accessor below works on the one database instance this component
   * creates.
   */
  private volatile Object appDatabase = new MemoizedSentinel();

  private volatile Object presetsCatalogRepository = new MemoizedSentinel();

  private volatile Object getFavoritePacks = new MemoizedSentinel();

  private volatile Object markPackAsFavorite = new MemoizedSentinel();

  private volatile Object getPackDetails = new MemoizedSentinel();

  /**
   * Cached separately from the catalog repository because it is built from the context alone and
   * serves a different set of use cases.
   */
  private volatile Object dataStoreRepository = new MemoizedSentinel();

  private volatile Object getShowHintOnPackDetails = new MemoizedSentinel();

  private volatile Object saveShowHintOnPackDetails = new MemoizedSentinel();

  private volatile Object getAllPresetsCount = new MemoizedSentinel();

  private volatile Object getCategoryById = new MemoizedSentinel();

  private volatile Object getAllPacksList = new MemoizedSentinel();

  private volatile Object getPresetsCatalog = new MemoizedSentinel();

  private volatile Object fetchPresetsCatalog = new MemoizedSentinel();

  private volatile Object getCatalogRefreshTime = new MemoizedSentinel();

  private volatile Object saveCatalogRefreshTime = new MemoizedSentinel();

  private volatile Object savePresetsCatalog = new MemoizedSentinel();

  private volatile Object loadCatalog = new MemoizedSentinel();

  /**
   * Provider fields stay null until their accessor is first called and then hold a
   * SwitchingProvider. Unlike the sentinel fields, they are filled without a lock.
   */
  private volatile Provider<GetFavoritePacks> provideGetFavoritePacksUseCaseProvider;

  private volatile Provider<Context> provideContextProvider;

  private volatile Provider<FirebaseRemoteConfig> provideRemoteConfigProvider;

  private volatile Provider<MarkPackAsFavorite> provideMarkPackAsFavoriteUseCaseProvider;

  private volatile Provider<GetPackDetails> provideGetPackDetailsUseCaseProvider;

  private volatile Provider<GetShowHintOnPackDetails> provideGetShowHintOnPackDetailsUseCaseProvider;

  private volatile Provider<SaveShowHintOnPackDetails> provideSaveShowHintOnPackDetailsUseCaseProvider;

  private volatile Provider<GetAllPresetsCount> provideGetAllPresetsCountUseCaseProvider;

  private volatile Provider<GetCategoryById> provideGetCategoryByIdUseCaseProvider;

  private volatile Provider<GetAllPacksList> provideGetAllPacksListUseCaseProvider;

  private volatile Provider<GetPresetsCatalog> provideGetPresetsCatalogUseCaseProvider;

  private volatile Provider<LoadCatalog> provideLoadCatalogInteractorProvider;

  /**
   * Private: instances come only from Builder.build(), which has already checked that the module
   * is non-null.
   */
  private DaggerLGHTROOM_HiltComponents_SingletonC(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
  }

  /**
   * Entry point for construction. Call applicationContextModule(...) before build(), or build()
   * throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The body is empty, so calling it assigns nothing on the application object.
   */
  @Override
  public void injectLGHTROOM(LGHTROOM lghtroom) {
  }

  /**
   * Returns a new builder on every call. Each retained component built from it keeps its own
   * lifecycle cache.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  /**
   * Returns a fresh builder each time. service() must be given a non-null Service before build()
   * is called.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  /**
   * Double-checked lazy creation. The unlocked volatile read covers the common cached case. Only
   * while the field still holds the sentinel does a thread lock that sentinel and read the field
   * again, so two threads racing on the first call still create a single client. reentrantCheck
   * stores the result and throws if a nested call during creation had already stored a different
   * instance.
   */
  private OkHttpClient okHttpClient() {
    Object local = okHttpClient;
    if (local instanceof MemoizedSentinel) {
      // Locks the sentinel itself. Once the field has been replaced, later callers never reach
      // this monitor.
      synchronized (local) {
        // Read again under the lock, because another thread may have finished the creation while
        // this one was waiting.
        local = okHttpClient;
        if (local instanceof MemoizedSentinel) {
          // Built by a static module method, so no NetworkModule instance is needed or kept.
          local = NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient();
          okHttpClient = DoubleCheck.reentrantCheck(okHttpClient, local);
        }
      }
    }
    // The cast holds because the field leaves the sentinel state only through the assignment
    // above, which stores a value of this type.
    return (OkHttpClient) local;
  }

  /**
   * Creating Retrofit first resolves okHttpClient(), so a cold call can build the client while
   * holding the Retrofit sentinel's lock. Locks are therefore taken in dependency order:
   * Retrofit's, then the client's.
   */
  private Retrofit retrofit() {
    Object local = retrofit;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = retrofit;
        if (local instanceof MemoizedSentinel) {
          // The base URL comes from a static provision each time this creation branch runs and is
          // not cached in a field of its own. Because the branch runs once, it is read once per
          // component.
          local = NetworkModule_ProvideRetrofitFactory.provideRetrofit(okHttpClient(), NetworkModule_ProvideBaseUrlFactory.provideBaseUrl());
          retrofit = DoubleCheck.reentrantCheck(retrofit, local);
        }
      }
    }
    return (Retrofit) local;
  }

  /**
   * Depends on retrofit(). On a cold component the first call builds the client, then Retrofit,
   * then the service, and each is cached in its own field.
   */
  private ApiService apiService() {
    Object local = apiService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = apiService;
        if (local instanceof MemoizedSentinel) {
          local = NetworkModule_ProvideApiServiceFactory.provideApiService(retrofit());
          apiService = DoubleCheck.reentrantCheck(apiService, local);
        }
      }
    }
    return (ApiService) local;
  }

  /**
   * Unscoped: every call makes a new ApiHelperImpl. In this class it is called only from
   * apiHelper()'s creation branch, so one is built each time that branch runs.
   */
  private ApiHelperImpl apiHelperImpl() {
    return new ApiHelperImpl(apiService());
  }

  /**
   * Caches whatever the module returns for the ApiHelperImpl, so callers see the ApiHelper type
   * and share a single instance.
   */
  private ApiHelper apiHelper() {
    Object local = apiHelper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = apiHelper;
        if (local instanceof MemoizedSentinel) {
          local = NetworkModule_ProvideApiHelperFactory.provideApiHelper(apiHelperImpl());
          apiHelper = DoubleCheck.reentrantCheck(apiHelper, local);
        }
      }
    }
    return (ApiHelper) local;
  }

  /**
   * Created from the application context, which is fetched from the module at creation time. After
   * that the database is cached like the network objects.
   */
  private AppDatabase appDatabase() {
    Object local = appDatabase;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appDatabase;
        if (local instanceof MemoizedSentinel) {
          // Uses the module directly rather than the id-1 context provider. Both reach the same
          // module method.
          local = DatabaseModule_ProvideAppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          appDatabase = DoubleCheck.reentrantCheck(appDatabase, local);
        }
      }
    }
    return (AppDatabase) local;
  }

  /**
   * The DAO accessors are not cached: each call asks the module again and passes it the cached
   * database. The database is therefore created at most once by this component, whatever the DAO
   * methods do.
   */
  private CategoryDao categoryDao() {
    return DatabaseModule_ProvideCategoryDaoFactory.provideCategoryDao(appDatabase());
  }

  private CategoryPackDao categoryPackDao() {
    return DatabaseModule_ProvideCategoryPackDaoFactory.provideCategoryPackDao(appDatabase());
  }

  private PackDao packDao() {
    return DatabaseModule_ProvidePackDaoFactory.providePackDao(appDatabase());
  }

  private PackPresetDao packPresetDao() {
    return DatabaseModule_ProvidePackPresetDaoFactory.providePackPresetDao(appDatabase());
  }

  private PresetDao presetDao() {
    return DatabaseModule_ProvidePresetDaoFactory.providePresetDao(appDatabase());
  }

  /**
   * Central repository shared by most of the use cases, and the most expensive cold creation. For
   * example, on a fresh component one call runs okHttpClient, retrofit, apiService, apiHelperImpl,
   * apiHelper and appDatabase once each, then the five DAO accessors, each reusing that database.
   * Every later call returns the stored repository without locking.
   */
  private PresetsCatalogRepository presetsCatalogRepository() {
    Object local = presetsCatalogRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = presetsCatalogRepository;
        if (local instanceof MemoizedSentinel) {
          // Arguments are evaluated left to right, so the whole network chain is built before the
          // database is touched.
          local = RepositoryModule_ProvidePresetsCatalogRepositoryFactory.providePresetsCatalogRepository(apiHelper(), categoryDao(), categoryPackDao(), packDao(), packPresetDao(), presetDao());
          presetsCatalogRepository = DoubleCheck.reentrantCheck(presetsCatalogRepository, local);
        }
      }
    }
    return (PresetsCatalogRepository) local;
  }

  /**
   * Memoized use case over the shared repository. Every use case built from
   * presetsCatalogRepository() receives that same repository instance.
   */
  private GetFavoritePacks getFavoritePacks() {
    Object local = getFavoritePacks;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = getFavoritePacks;
        if (local instanceof MemoizedSentinel) {
          local = UseCaseModule_ProvideGetFavoritePacksUseCaseFactory.provideGetFavoritePacksUseCase(presetsCatalogRepository());
          getFavoritePacks = DoubleCheck.reentrantCheck(getFavoritePacks, local);
        }
      }
    }
    return (GetFavoritePacks) local;
  }

  /**
   * Lazily creates the id-0 SwitchingProvider. The check-then-assign is unlocked, so threads
   * racing here may each create a wrapper. All such wrappers route to getFavoritePacks(), which is
   * memoized, so they yield the same use case.
   */
  private Provider<GetFavoritePacks> getFavoritePacksProvider() {
    Object local = provideGetFavoritePacksUseCaseProvider;
    if (local == null) {
      local = new SwitchingProvider<>(0);
      provideGetFavoritePacksUseCaseProvider = (Provider<GetFavoritePacks>) local;
    }
    return (Provider<GetFavoritePacks>) local;
  }

  /**
   * Id 1. This binding has no cached field, so each get() reads the context from the module again.
   */
  private Provider<Context> applicationContextContextProvider() {
    Object local = provideContextProvider;
    if (local == null) {
      local = new SwitchingProvider<>(1);
      provideContextProvider = (Provider<Context>) local;
    }
    return (Provider<Context>) local;
  }

  /**
   * Id 2. Each get() calls the remote-config module method again, because this component keeps no
   * copy of its result.
   */
  private Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider() {
    Object local = provideRemoteConfigProvider;
    if (local == null) {
      local = new SwitchingProvider<>(2);
      provideRemoteConfigProvider = (Provider<FirebaseRemoteConfig>) local;
    }
    return (Provider<FirebaseRemoteConfig>) local;
  }

  /**
   * Same memoized pattern over the repository. It is exposed as id 3 for the pack details view
   * model factory.
   */
  private MarkPackAsFavorite markPackAsFavorite() {
    Object local = markPackAsFavorite;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = markPackAsFavorite;
        if (local instanceof MemoizedSentinel) {
          local = UseCaseModule_ProvideMarkPackAsFavoriteUseCaseFactory.provideMarkPackAsFavoriteUseCase(presetsCatalogRepository());
          markPackAsFavorite = DoubleCheck.reentrantCheck(markPackAsFavorite, local);
        }
      }
    }
    return (MarkPackAsFavorite) local;
  }

  /**
   * Id 3. It is handed to the pack details factory as a provider, so the use case is only resolved
   * when that factory asks for it.
   */
  private Provider<MarkPackAsFavorite> markPackAsFavoriteProvider() {
    Object local = provideMarkPackAsFavoriteUseCaseProvider;
    if (local == null) {
      local = new SwitchingProvider<>(3);
      provideMarkPackAsFavoriteUseCaseProvider = (Provider<MarkPackAsFavorite>) local;
    }
    return (Provider<MarkPackAsFavorite>) local;
  }

  /**
   * Memoized over the shared repository and exposed as id 4. On a cold component it may build the
   * repository and its whole dependency chain.
   */
  private GetPackDetails getPackDetails() {
    Object local = getPackDetails;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = getPackDetails;
        if (local instanceof MemoizedSentinel) {
          local = UseCaseModule_ProvideGetPackDetailsUseCaseFactory.provideGetPackDetailsUseCase(presetsCatalogRepository());
          getPackDetails = DoubleCheck.reentrantCheck(getPackDetails, local);
        }
      }
    }
    return (GetPackDetails) local;
  }

  private Provider<GetPackDetails> getPackDetailsProvider() {
    Object local = provideGetPackDetailsUseCaseProvider;
    if (local == null) {
      local = new SwitchingProvider<>(4);
      provideGetPackDetailsUseCaseProvider = (Provider<GetPackDetails>) local;
    }
    return (Provider<GetPackDetails>) local;
  }

  /**
   * Second repository, built only from the application context. It backs the hint flag and the
   * catalog refresh time use cases, not the catalog data itself.
   */
  private DataStoreRepository dataStoreRepository() {
    Object local = dataStoreRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = dataStoreRepository;
        if (local instanceof MemoizedSentinel) {
          local = RepositoryModule_ProvideDataStoreRepositoryFactory.provideDataStoreRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          dataStoreRepository = DoubleCheck.reentrantCheck(dataStoreRepository, local);
        }
      }
    }
    return (DataStoreRepository) local;
  }

  /**
   * Reads the hint flag through dataStoreRepository(). The matching save use case below uses the
   * same repository instance, so both act on the same store.
   */
  private GetShowHintOnPackDetails getShowHintOnPackDetails() {
    Object local = getShowHintOnPackDetails;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = getShowHintOnPackDetails;
        if (local instanceof MemoizedSentinel) {
          local = UseCaseModule_ProvideGetShowHintOnPackDetailsUseCaseFactory.provideGetShowHintOnPackDetailsUseCase(dataStoreRepository());
          getShowHintOnPackDetails = DoubleCheck.reentrantCheck(getShowHintOnPackDetails, local);
        }
      }
    }
    return (GetShowHintOnPackDetails) local;
  }

  /**
   * Id 5, passed to the pack details factory.
   */
  private Provider<GetShowHintOnPackDetails> getShowHintOnPackDetailsProvider() {
    Object local = provideGetShowHintOnPackDetailsUseCaseProvider;
    if (local == null) {
      local = new SwitchingProvider<>(5);
      provideGetShowHintOnPackDetailsUseCaseProvider = (Provider<GetShowHintOnPackDetails>) local;
    }
    return (Provider<GetShowHintOnPackDetails>) local;
  }

  /**
   * Memoized writer paired with the reader above. It is exposed as id 6.
   */
  private SaveShowHintOnPackDetails saveShowHintOnPackDetails() {
    Object local = saveShowHintOnPackDetails;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = saveShowHintOnPackDetails;
        if (local instanceof MemoizedSentinel) {
          local = UseCaseModule_ProvideSaveShowHintOnPackDetailsUseCaseFactory.provideSaveShowHintOnPackDetailsUseCase(dataStoreRepository());
          saveShowHintOnPackDetails = DoubleCheck.reentrantCheck(saveShowHintOnPackDetails, local);
        }
      }
    }
    return (SaveShowHintOnPackDetails) local;
  }

  private Provider<SaveShowHintOnPackDetails> saveShowHintOnPackDetailsProvider() {
    Object local = provideSaveShowHintOnPackDetailsUseCaseProvider;
    if (local == null) {
      local = new SwitchingProvider<>(6);
      provideSaveShowHintOnPackDetailsUseCaseProvider = (Provider<SaveShowHintOnPackDetails>) local;
    }
    return (Provider<SaveShowHintOnPackDetails>) local;
  }

  /**
   * Memoized over the catalog repository and exposed as id 7, the last of the five providers that
   * the pack details factory takes.
   */
  private GetAllPresetsCount getAllPresetsCount() {
    Object local = getAllPresetsCount;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = getAllPresetsCount;
        if (local instanceof MemoizedSentinel) {
          local = UseCaseModule_ProvideGetAllPresetsCountUseCaseFactory.provideGetAllPresetsCountUseCase(presetsCatalogRepository());
          getAllPresetsCount = DoubleCheck.reentrantCheck(getAllPresetsCount, local);
        }
      }
    }
    return (GetAllPresetsCount) local;
  }

  private Provider<GetAllPresetsCount> getAllPresetsCountProvider() {
    Object local = provideGetAllPresetsCountUseCaseProvider;
    if (local == null) {
      local = new SwitchingProvider<>(7);
      provideGetAllPresetsCountUseCaseProvider = (Provider<GetAllPresetsCount>) local;
    }
    return (Provider<GetAllPresetsCount>) local;
  }

  /**
   * Memoized over the catalog repository. It is exposed as id 8 for the packs list factory.
   */
  private GetCategoryById getCategoryById() {
    Object local = getCategoryById;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = getCategoryById;
        if (local instanceof MemoizedSentinel) {
          local = UseCaseModule_ProvideGetCategoryByIdUseCaseFactory.provideGetCategoryByIdUseCase(presetsCatalogRepository());
          getCategoryById = DoubleCheck.reentrantCheck(getCategoryById, local);
        }
      }
    }
    return (GetCategoryById) local;
  }

  private Provider<GetCategoryById> getCategoryByIdProvider() {
    Object local = provideGetCategoryByIdUseCaseProvider;
    if (local == null) {
      local = new SwitchingProvider<>(8);
      provideGetCategoryByIdUseCaseProvider = (Provider<GetCategoryById>) local;
    }
    return (Provider<GetCategoryById>) local;
  }

  /**
   * Memoized over the catalog repository and exposed as id 9, the second input of the packs list
   * factory.
   */
  private GetAllPacksList getAllPacksList() {
    Object local = getAllPacksList;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = getAllPacksList;
        if (local instanceof MemoizedSentinel) {
          local = UseCaseModule_ProvideGetAllPacksListUseCaseFactory.provideGetAllPacksListUseCase(presetsCatalogRepository());
          getAllPacksList = DoubleCheck.reentrantCheck(getAllPacksList, local);
        }
      }
    }
    return (GetAllPacksList) local;
  }

  private Provider<GetAllPacksList> getAllPacksListProvider() {
    Object local = provideGetAllPacksListUseCaseProvider;
    if (local == null) {
      local = new SwitchingProvider<>(9);
      provideGetAllPacksListUseCaseProvider = (Provider<GetAllPacksList>) local;
    }
    return (Provider<GetAllPacksList>) local;
  }

  /**
   * Memoized over the catalog repository. It is exposed as id 10 for the presets factory.
   */
  private GetPresetsCatalog getPresetsCatalog() {
    Object local = getPresetsCatalog;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = getPresetsCatalog;
        if (local instanceof MemoizedSentinel) {
          local = UseCaseModule_ProvideGetPresetsCatalogUseCaseFactory.provideGetPresetsCatalogUseCase(presetsCatalogRepository());
          getPresetsCatalog = DoubleCheck.reentrantCheck(getPresetsCatalog, local);
        }
      }
    }
    return (GetPresetsCatalog) local;
  }

  private Provider<GetPresetsCatalog> getPresetsCatalogProvider() {
    Object local = provideGetPresetsCatalogUseCaseProvider;
    if (local == null) {
      local = new SwitchingProvider<>(10);
      provideGetPresetsCatalogUseCaseProvider = (Provider<GetPresetsCatalog>) local;
    }
    return (Provider<GetPresetsCatalog>) local;
  }

  /**
   * Used only to build loadCatalog(), so it has no Provider accessor and no SwitchingProvider id.
   */
  private FetchPresetsCatalog fetchPresetsCatalog() {
    Object local = fetchPresetsCatalog;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = fetchPresetsCatalog;
        if (local instanceof MemoizedSentinel) {
          local = UseCaseModule_ProvideFetchPresetsCatalogUseCaseFactory.provideFetchPresetsCatalogUseCase(presetsCatalogRepository());
          fetchPresetsCatalog = DoubleCheck.reentrantCheck(fetchPresetsCatalog, local);
        }
      }
    }
    return (FetchPresetsCatalog) local;
  }

  /**
   * Like fetchPresetsCatalog, reached only through loadCatalog(). It reads from the data store
   * repository rather than the catalog repository.
   */
  private GetCatalogRefreshTime getCatalogRefreshTime() {
    Object local = getCatalogRefreshTime;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = getCatalogRefreshTime;
        if (local instanceof MemoizedSentinel) {
          local = UseCaseModule_ProvideGetCatalogRefreshTimeUseCaseFactory.provideGetCatalogRefreshTimeUseCase(dataStoreRepository());
          getCatalogRefreshTime = DoubleCheck.reentrantCheck(getCatalogRefreshTime, local);
        }
      }
    }
    return (GetCatalogRefreshTime) local;
  }

  /**
   * Reached only through loadCatalog(). It shares the data store repository with the refresh time
   * reader, so both work on one store.
   */
  private SaveCatalogRefreshTime saveCatalogRefreshTime() {
    Object local = saveCatalogRefreshTime;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = saveCatalogRefreshTime;
        if (local instanceof MemoizedSentinel) {
          local = UseCaseModule_ProvideSaveCatalogRefreshTimeUseCaseFactory.provideSaveCatalogRefreshTimeUseCase(dataStoreRepository());
          saveCatalogRefreshTime = DoubleCheck.reentrantCheck(saveCatalogRefreshTime, local);
        }
      }
    }
    return (SaveCatalogRefreshTime) local;
  }

  /**
   * Reached only through loadCatalog(). It writes through the same catalog repository that the
   * reading use cases use.
   */
  private SavePresetsCatalog savePresetsCatalog() {
    Object local = savePresetsCatalog;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = savePresetsCatalog;
        if (local instanceof MemoizedSentinel) {
          local = UseCaseModule_ProvideSavePresetsCatalogUseCaseFactory.provideSavePresetsCatalogUseCase(presetsCatalogRepository());
          savePresetsCatalog = DoubleCheck.reentrantCheck(savePresetsCatalog, local);
        }
      }
    }
    return (SavePresetsCatalog) local;
  }

  /**
   * Composes four memoized use cases. Its first creation may in turn create both repositories and
   * all their dependencies, all while this binding's lock is held.
   */
  private LoadCatalog loadCatalog() {
    Object local = loadCatalog;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = loadCatalog;
        if (local instanceof MemoizedSentinel) {
          // Arguments are evaluated left to right, so on a cold component the fetch, refresh-time
          // read, refresh-time save and catalog save use cases are created in that order.
          local = InteractorModule_ProvideLoadCatalogInteractorFactory.provideLoadCatalogInteractor(fetchPresetsCatalog(), getCatalogRefreshTime(), saveCatalogRefreshTime(), savePresetsCatalog());
          loadCatalog = DoubleCheck.reentrantCheck(loadCatalog, local);
        }
      }
    }
    return (LoadCatalog) local;
  }

  /**
   * Id 11, consumed by the presets view model factory alongside id 10.
   */
  private Provider<LoadCatalog> loadCatalogProvider() {
    Object local = provideLoadCatalogInteractorProvider;
    if (local == null) {
      local = new SwitchingProvider<>(11);
      provideLoadCatalogInteractorProvider = (Provider<LoadCatalog>) local;
    }
    return (Provider<LoadCatalog>) local;
  }

  /**
   * One Provider class routes to the twelve root bindings by an integer id, instead of one class
   * per binding. The id is fixed at construction, and every get() calls the matching accessor
   * again, so caching depends on that accessor. Ids 0 and 3 to 11 return memoized instances; ids 1
   * and 2 do not.
   */
  private final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Set once by the constructor. The valid values are 0 to 11, the same numbers the provider
     * accessors above pass in.
     */
    private final int id;

    SwitchingProvider(int id) {
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Ids are assigned by the accessor methods above; for example, getPackDetailsProvider passes
      // 4. A new binding needs a matching id both in its accessor and in a new case here.
      switch (id) {
        case 0: // com.dravitia.lightroom.domain.usecase.GetFavoritePacks
        return (T) DaggerLGHTROOM_HiltComponents_SingletonC.this.getFavoritePacks();

        case 1: // @dagger.hilt.android.qualifiers.ApplicationContext android.content.Context
        // Returns the module's context directly rather than through a cached field, matching the
        // uncached id-1 accessor.
        return (T) ApplicationContextModule_ProvideContextFactory.provideContext(DaggerLGHTROOM_HiltComponents_SingletonC.this.applicationContextModule);

        case 2: // com.google.firebase.remoteconfig.FirebaseRemoteConfig
        // A static module call with no inputs from this component.
        return (T) RemoteConfigModule_ProvideRemoteConfigFactory.provideRemoteConfig();

        case 3: // com.dravitia.lightroom.domain.usecase.MarkPackAsFavorite
        return (T) DaggerLGHTROOM_HiltComponents_SingletonC.this.markPackAsFavorite();

        case 4: // com.dravitia.lightroom.domain.usecase.GetPackDetails
        return (T) DaggerLGHTROOM_HiltComponents_SingletonC.this.getPackDetails();

        case 5: // com.dravitia.lightroom.domain.usecase.GetShowHintOnPackDetails
        return (T) DaggerLGHTROOM_HiltComponents_SingletonC.this.getShowHintOnPackDetails();

        case 6: // com.dravitia.lightroom.domain.usecase.SaveShowHintOnPackDetails
        return (T) DaggerLGHTROOM_HiltComponents_SingletonC.this.saveShowHintOnPackDetails();

        case 7: // com.dravitia.lightroom.domain.usecase.GetAllPresetsCount
        return (T) DaggerLGHTROOM_HiltComponents_SingletonC.this.getAllPresetsCount();

        case 8: // com.dravitia.lightroom.domain.usecase.GetCategoryById
        return (T) DaggerLGHTROOM_HiltComponents_SingletonC.this.getCategoryById();

        case 9: // com.dravitia.lightroom.domain.usecase.GetAllPacksList
        return (T) DaggerLGHTROOM_HiltComponents_SingletonC.this.getAllPacksList();

        case 10: // com.dravitia.lightroom.domain.usecase.GetPresetsCatalog
        return (T) DaggerLGHTROOM_HiltComponents_SingletonC.this.getPresetsCatalog();

        case 11: // com.dravitia.lightroom.domain.interactor.LoadCatalog
        return (T) DaggerLGHTROOM_HiltComponents_SingletonC.this.loadCatalog();

        // Reached only for an id that no accessor hands out. It fails loudly rather than returning
        // null.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Service component with no bindings of its own beyond what the root provides.
   */
  private final class ServiceCImpl extends LGHTROOM_HiltComponents.ServiceC {
    private ServiceCImpl(Service serviceParam) {
    }
  }

  /**
   * Collects the Service for the service component. service(null) throws NullPointerException, and
   * build() throws IllegalStateException if service(...) was never called.
   */
  private final class ServiceCBuilder implements LGHTROOM_HiltComponents.ServiceC.Builder {
    private Service service;

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public LGHTROOM_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  /**
   * Component that outlives activity configuration changes. It owns one lifecycle object and
   * creates the activity components.
   */
  private final class ActivityRetainedCImpl extends LGHTROOM_HiltComponents.ActivityRetainedC {
    /**
     * Cached per retained component, so each ActivityRetainedCImpl has its own lifecycle instance.
     */
    private volatile Object lifecycle = new MemoizedSentinel();

    /**
     * Returns a new builder each time. Each activity component built from it shares this retained
     * component's lifecycle, not another's.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    /**
     * Always the same object for a given retained component, created on the first call.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) lifecycle();
    }

    /**
     * Returns Object rather than the lifecycle type, and the public getter does the cast. Creation
     * uses the same double-checked locking as the root's cached bindings.
     */
    private Object lifecycle() {
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            lifecycle = DoubleCheck.reentrantCheck(lifecycle, local);
          }
        }
      }
      return local;
    }

    /**
     * View-model component whose map is empty, so lookups in it find nothing. The six view models
     * are keyed in ActivityCImpl's assisted factory map instead.
     */
    private final class ViewModelCImpl extends LGHTROOM_HiltComponents.ViewModelC {
      private ViewModelCImpl(SavedStateHandle savedStateHandleParam) {
      }

      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return ImmutableMap.<String, Provider<ViewModel>>of();
      }
    }

    /**
     * Collects the SavedStateHandle. A null handle is rejected at once, and build() fails if none
     * was given.
     */
    private final class ViewModelCBuilder implements LGHTROOM_HiltComponents.ViewModelC.Builder {
      private SavedStateHandle savedStateHandle;

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public LGHTROOM_HiltComponents.ViewModelC build() {
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelCImpl(savedStateHandle);
      }
    }

    /**
     * Per-activity component. It caches six providers of view model assisted factories and builds
     * the activity-level view model factory from them; fragment components nested inside reuse the
     * same map.
     */
    private final class ActivityCImpl extends LGHTROOM_HiltComponents.ActivityC {
      /**
       * Kept so the activity-level view model factory is tied to this activity.
       */
      private final Activity activity;

      /**
       * Filled on first request by its accessor below with this component's own SwitchingProvider,
       * without a lock. The same holds for the five provider fields that follow.
       */
      private volatile Provider<CollectionViewModel_AssistedFactory> collectionViewModel_AssistedFactoryProvider;

      private volatile Provider<ManageSubscriptionsViewModel_AssistedFactory> manageSubscriptionsViewModel_AssistedFactoryProvider;

      private volatile Provider<MoreViewModel_AssistedFactory> moreViewModel_AssistedFactoryProvider;

      private volatile Provider<PackDetailsViewModel_AssistedFactory> packDetailsViewModel_AssistedFactoryProvider;

      private volatile Provider<PacksListViewModel_AssistedFactory> packsListViewModel_AssistedFactoryProvider;

      private volatile Provider<PresetsViewModel_AssistedFactory> presetsViewModel_AssistedFactoryProvider;

      private ActivityCImpl(Activity activityParam) {
        this.activity = activityParam;
      }

      /**
       * Empty body, so calling it assigns nothing on the activity.
       */
      @Override
      public void injectMainActivity(MainActivity mainActivity) {
      }

      /**
       * A new builder per call. Each fragment component it builds keeps its own fragment but
       * shares this activity's assisted factory map.
       */
      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder();
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder();
      }

      /**
       * Each call builds a new InternalFactoryFactory from the Application, an empty set of keys,
       * a fresh ViewModelCBuilder, the one-element activity factory set and an empty fragment
       * factory set, since there is no fragment at activity level.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerLGHTROOM_HiltComponents_SingletonC.this.applicationContextModule), ImmutableSet.<String>of(), new ViewModelCBuilder(), defaultActivityViewModelFactorySetOfViewModelProviderFactory(), ImmutableSet.<ViewModelProvider.Factory>of());
      }

      /**
       * One-element set holding the factory from activityProvideFactory(). It is rebuilt on every
       * call.
       */
      private Set<ViewModelProvider.Factory> defaultActivityViewModelFactorySetOfViewModelProviderFactory(
          ) {
        return ImmutableSet.<ViewModelProvider.Factory>of(activityProvideFactory());
      }

      /**
       * Ties this activity and the Application to the assisted factory map. A new factory is made
       * on every call.
       */
      private ViewModelProvider.Factory activityProvideFactory() {
        return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerLGHTROOM_HiltComponents_SingletonC.this.applicationContextModule), mapOfStringAndProviderOfViewModelAssistedFactoryOf());
      }

      /**
       * Keys are fully qualified ViewModel class names; values are providers of their assisted
       * factories. The raw Provider casts let a provider of a concrete factory stand in for the
       * wildcard type. The map is sized for six entries, and Guava's build() rejects a duplicate
       * key, so a new view model needs a distinct name. The map is rebuilt on each call, but its
       * providers come from cached fields.
       */
      private Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> mapOfStringAndProviderOfViewModelAssistedFactoryOf(
          ) {
        return ImmutableMap.<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>>builderWithExpectedSize(6).put("com.dravitia.lightroom.ui.collection.CollectionViewModel", ((Provider) collectionViewModel_AssistedFactoryProvider())).put("com.dravitia.lightroom.ui.more.subscriptions.ManageSubscriptionsViewModel", ((Provider) manageSubscriptionsViewModel_AssistedFactoryProvider())).put("com.dravitia.lightroom.ui.more.MoreViewModel", ((Provider) moreViewModel_AssistedFactoryProvider())).put("com.dravitia.lightroom.ui.presets.details.PackDetailsViewModel", ((Provider) packDetailsViewModel_AssistedFactoryProvider())).put("com.dravitia.lightroom.ui.presets.list.PacksListViewModel", ((Provider) packsListViewModel_AssistedFactoryProvider())).put("com.dravitia.lightroom.ui.presets.catalog.PresetsViewModel", ((Provider) presetsViewModel_AssistedFactoryProvider())).build();
      }

      /**
       * A new assisted factory per call. It receives the root's id-0 provider rather than the use
       * case itself, so GetFavoritePacks is resolved only when the factory asks for it.
       */
      private CollectionViewModel_AssistedFactory collectionViewModel_AssistedFactory() {
        return CollectionViewModel_AssistedFactory_Factory.newInstance(DaggerLGHTROOM_HiltComponents_SingletonC.this.getFavoritePacksProvider());
      }

      private Provider<CollectionViewModel_AssistedFactory> collectionViewModel_AssistedFactoryProvider(
          ) {
        Object local = collectionViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(0);
          collectionViewModel_AssistedFactoryProvider = (Provider<CollectionViewModel_AssistedFactory>) local;
        }
        return (Provider<CollectionViewModel_AssistedFactory>) local;
      }

      /**
       * Id 1. Its factory has no dependencies, so the switch builds it directly without a helper
       * method.
       */
      private Provider<ManageSubscriptionsViewModel_AssistedFactory> manageSubscriptionsViewModel_AssistedFactoryProvider(
          ) {
        Object local = manageSubscriptionsViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(1);
          manageSubscriptionsViewModel_AssistedFactoryProvider = (Provider<ManageSubscriptionsViewModel_AssistedFactory>) local;
        }
        return (Provider<ManageSubscriptionsViewModel_AssistedFactory>) local;
      }

      /**
       * Receives providers for the application context (root id 1) and remote config (root id 2).
       * The root caches neither, so each get() on them reaches the module again.
       */
      private MoreViewModel_AssistedFactory moreViewModel_AssistedFactory() {
        return MoreViewModel_AssistedFactory_Factory.newInstance(DaggerLGHTROOM_HiltComponents_SingletonC.this.applicationContextContextProvider(), DaggerLGHTROOM_HiltComponents_SingletonC.this.firebaseRemoteConfigProvider());
      }

      private Provider<MoreViewModel_AssistedFactory> moreViewModel_AssistedFactoryProvider() {
        Object local = moreViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(2);
          moreViewModel_AssistedFactoryProvider = (Provider<MoreViewModel_AssistedFactory>) local;
        }
        return (Provider<MoreViewModel_AssistedFactory>) local;
      }

      /**
       * Receives five root providers, ids 3 through 7, in this order: mark-favorite, pack details,
       * get-hint, save-hint and presets count.
       */
      private PackDetailsViewModel_AssistedFactory packDetailsViewModel_AssistedFactory() {
        return PackDetailsViewModel_AssistedFactory_Factory.newInstance(DaggerLGHTROOM_HiltComponents_SingletonC.this.markPackAsFavoriteProvider(), DaggerLGHTROOM_HiltComponents_SingletonC.this.getPackDetailsProvider(), DaggerLGHTROOM_HiltComponents_SingletonC.this.getShowHintOnPackDetailsProvider(), DaggerLGHTROOM_HiltComponents_SingletonC.this.saveShowHintOnPackDetailsProvider(), DaggerLGHTROOM_HiltComponents_SingletonC.this.getAllPresetsCountProvider());
      }

      private Provider<PackDetailsViewModel_AssistedFactory> packDetailsViewModel_AssistedFactoryProvider(
          ) {
        Object local = packDetailsViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(3);
          packDetailsViewModel_AssistedFactoryProvider = (Provider<PackDetailsViewModel_AssistedFactory>) local;
        }
        return (Provider<PackDetailsViewModel_AssistedFactory>) local;
      }

      /**
       * Takes the category lookup (root id 8) and the pack list (root id 9), both memoized at root
       * level.
       */
      private PacksListViewModel_AssistedFactory packsListViewModel_AssistedFactory() {
        return PacksListViewModel_AssistedFactory_Factory.newInstance(DaggerLGHTROOM_HiltComponents_SingletonC.this.getCategoryByIdProvider(), DaggerLGHTROOM_HiltComponents_SingletonC.this.getAllPacksListProvider());
      }

      private Provider<PacksListViewModel_AssistedFactory> packsListViewModel_AssistedFactoryProvider(
          ) {
        Object local = packsListViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(4);
          packsListViewModel_AssistedFactoryProvider = (Provider<PacksListViewModel_AssistedFactory>) local;
        }
        return (Provider<PacksListViewModel_AssistedFactory>) local;
      }

      /**
       * Takes the catalog reader (root id 10) and the catalog loader (root id 11). For example,
       * looking up the PresetsViewModel key returns this activity's id-5 provider. Its get() calls
       * this method and builds a factory whose providers, when asked, return the root's memoized
       * GetPresetsCatalog and LoadCatalog.
       */
      private PresetsViewModel_AssistedFactory presetsViewModel_AssistedFactory() {
        return PresetsViewModel_AssistedFactory_Factory.newInstance(DaggerLGHTROOM_HiltComponents_SingletonC.this.getPresetsCatalogProvider(), DaggerLGHTROOM_HiltComponents_SingletonC.this.loadCatalogProvider());
      }

      private Provider<PresetsViewModel_AssistedFactory> presetsViewModel_AssistedFactoryProvider(
          ) {
        Object local = presetsViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(5);
          presetsViewModel_AssistedFactoryProvider = (Provider<PresetsViewModel_AssistedFactory>) local;
        }
        return (Provider<PresetsViewModel_AssistedFactory>) local;
      }

      /**
       * Separate from the root SwitchingProvider: ids here run from 0 to 5 and index the six
       * assisted factories, so id 0 here is not GetFavoritePacks. No case is memoized, so each
       * get() builds a new assisted factory.
       */
      private final class SwitchingProvider<T> implements Provider<T> {
        private final int id;

        SwitchingProvider(int id) {
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Ids match those passed by the six provider accessors above. Adding a view model means
          // a new accessor id, a new case here and a new map entry.
          switch (id) {
            case 0: // com.dravitia.lightroom.ui.collection.CollectionViewModel_AssistedFactory
            return (T) ActivityCImpl.this.collectionViewModel_AssistedFactory();

            case 1: // com.dravitia.lightroom.ui.more.subscriptions.ManageSubscriptionsViewModel_AssistedFactory
            return (T) ManageSubscriptionsViewModel_AssistedFactory_Factory.newInstance();

            case 2: // com.dravitia.lightroom.ui.more.MoreViewModel_AssistedFactory
            return (T) ActivityCImpl.this.moreViewModel_AssistedFactory();

            case 3: // com.dravitia.lightroom.ui.presets.details.PackDetailsViewModel_AssistedFactory
            return (T) ActivityCImpl.this.packDetailsViewModel_AssistedFactory();

            case 4: // com.dravitia.lightroom.ui.presets.list.PacksListViewModel_AssistedFactory
            return (T) ActivityCImpl.this.packsListViewModel_AssistedFactory();

            case 5: // com.dravitia.lightroom.ui.presets.catalog.PresetsViewModel_AssistedFactory
            return (T) ActivityCImpl.this.presetsViewModel_AssistedFactory();

            // Reached only for an id outside 0 to 5, which none of the accessors produce.
            default: throw new AssertionError(id);
          }
        }
      }

      /**
       * View component with no bindings of its own.
       */
      private final class ViewCImpl extends LGHTROOM_HiltComponents.ViewC {
        private ViewCImpl(View viewParam) {
        }
      }

      /**
       * Collects the View. view(null) throws NullPointerException, and build() throws
       * IllegalStateException if view(...) was never called.
       */
      private final class ViewCBuilder implements LGHTROOM_HiltComponents.ViewC.Builder {
        private View view;

        @Override
        public ViewCBuilder view(View view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public LGHTROOM_HiltComponents.ViewC build() {
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl(view);
        }
      }

      /**
       * Per-fragment component. It keeps its fragment so the fragment-level view model factory is
       * tied to it.
       */
      private final class FragmentCImpl extends LGHTROOM_HiltComponents.FragmentC {
        private final Fragment fragment;

        private FragmentCImpl(Fragment fragmentParam) {
          this.fragment = fragmentParam;
        }

        /**
         * A new builder per call, for views created inside this fragment.
         */
        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          return new ViewWithFragmentCBuilder();
        }

        /**
         * Empty body; like the other fragment inject methods below, it assigns nothing on the
         * fragment.
         */
        @Override
        public void injectManageSubscriptionsFragment(
            ManageSubscriptionsFragment manageSubscriptionsFragment) {
        }

        @Override
        public void injectCollectionFragment(CollectionFragment collectionFragment) {
        }

        @Override
        public void injectPresetsFragment(PresetsFragment presetsFragment) {
        }

        @Override
        public void injectMoreFragment(MoreFragment moreFragment) {
        }

        @Override
        public void injectPacksListFragment(PacksListFragment packsListFragment) {
        }

        @Override
        public void injectPackDetailsFragment(PackDetailsFragment packDetailsFragment) {
        }

        /**
         * Same inputs as the activity version, except that the fragment factory set is filled.
         * Both the activity set and the fragment set are passed, and both factories read the
         * activity's assisted factory map.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerLGHTROOM_HiltComponents_SingletonC.this.applicationContextModule), ImmutableSet.<String>of(), new ViewModelCBuilder(), ActivityCImpl.this.defaultActivityViewModelFactorySetOfViewModelProviderFactory(), defaultFragmentViewModelFactorySetOfViewModelProviderFactory());
        }

        /**
         * One-element set, rebuilt on every call, like its activity counterpart.
         */
        private Set<ViewModelProvider.Factory> defaultFragmentViewModelFactorySetOfViewModelProviderFactory(
            ) {
          return ImmutableSet.<ViewModelProvider.Factory>of(fragmentFragmentProvideFactory());
        }

        /**
         * Uses this fragment, not the activity, together with the same six-entry map.
         */
        private ViewModelProvider.Factory fragmentFragmentProvideFactory() {
          return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerLGHTROOM_HiltComponents_SingletonC.this.applicationContextModule), ActivityCImpl.this.mapOfStringAndProviderOfViewModelAssistedFactoryOf());
        }

        /**
         * View-with-fragment component with no bindings of its own.
         */
        private final class ViewWithFragmentCImpl extends LGHTROOM_HiltComponents.ViewWithFragmentC {
          private ViewWithFragmentCImpl(View viewParam) {
          }
        }

        /**
         * Collects the View. A null view is rejected at once, and build() fails if view(...) was
         * never called.
         */
        private final class ViewWithFragmentCBuilder implements LGHTROOM_HiltComponents.ViewWithFragmentC.Builder {
          private View view;

          @Override
          public ViewWithFragmentCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
          }

          @Override
          public LGHTROOM_HiltComponents.ViewWithFragmentC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(view);
          }
        }
      }

      /**
       * Each fragmentComponentBuilder() call gets a new builder. fragment(...) rejects null, and
       * build() rejects a builder that was never given a fragment.
       */
      private final class FragmentCBuilder implements LGHTROOM_HiltComponents.FragmentC.Builder {
        private Fragment fragment;

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public LGHTROOM_HiltComponents.FragmentC build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(fragment);
        }
      }
    }

    /**
     * Collects the Activity. A null activity is rejected at once, and build() throws
     * IllegalStateException if activity(...) was never called; each build gets fresh provider
     * caches.
     */
    private final class ActivityCBuilder implements LGHTROOM_HiltComponents.ActivityC.Builder {
      private Activity activity;

      @Override
      public ActivityCBuilder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public LGHTROOM_HiltComponents.ActivityC build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }
  }

  /**
   * Needs no inputs. Each build() returns a new retained component with an empty lifecycle cache.
   */
  private final class ActivityRetainedCBuilder implements LGHTROOM_HiltComponents.ActivityRetainedC.Builder {
    @Override
    public LGHTROOM_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  /**
   * Collects the one required module. The other setters exist for the listed modules but store
   * nothing.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Stores the module that build() requires. Null is rejected here with NullPointerException.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Null-checks the argument and then discards it. DatabaseModule's provisions are called
     * statically, so no instance is kept; the same holds for the deprecated setters below.
     */
    @Deprecated
    public Builder databaseModule(DatabaseModule databaseModule) {
      Preconditions.checkNotNull(databaseModule);
      return this;
    }

    @Deprecated
    public Builder interactorModule(InteractorModule interactorModule) {
      Preconditions.checkNotNull(interactorModule);
      return this;
    }

    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    @Deprecated
    public Builder remoteConfigModule(RemoteConfigModule remoteConfigModule) {
      Preconditions.checkNotNull(remoteConfigModule);
      return this;
    }

    @Deprecated
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    @Deprecated
    public Builder useCaseModule(UseCaseModule useCaseModule) {
      Preconditions.checkNotNull(useCaseModule);
      return this;
    }

    /**
     * Throws IllegalStateException if applicationContextModule(...) was never called. Otherwise it
     * returns a new root with empty caches, so two builds share no instances.
     */
    public LGHTROOM_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerLGHTROOM_HiltComponents_SingletonC(applicationContextModule);
    }
  }
}
