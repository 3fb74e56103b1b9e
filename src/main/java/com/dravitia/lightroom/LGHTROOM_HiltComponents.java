/*
 * Declares the tree of Dagger components that Hilt uses, from the application-wide SingletonC down
 * to view-level components. A child scope is reached only through its builder. A small module
 * lists the child under subcomponents and binds the child's Builder to the matching Hilt builder
 * interface, and the parent installs that module. SingletonC holds ActivityRetainedC and ServiceC,
 * ActivityRetainedC holds ActivityC and ViewModelC, ActivityC holds FragmentC and ViewC, and
 * FragmentC holds ViewWithFragmentC. Hilt's component managers fetch these builders through the
 * entry-point interfaces each parent implements, so a child can be built only once its parent
 * exists.
 */
package com.dravitia.lightroom;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import com.dravitia.lightroom.di.DatabaseModule;
import com.dravitia.lightroom.di.InteractorModule;
import com.dravitia.lightroom.di.NetworkModule;
import com.dravitia.lightroom.di.RemoteConfigModule;
import com.dravitia.lightroom.di.RepositoryModule;
import com.dravitia.lightroom.di.UseCaseModule;
import com.dravitia.lightroom.ui.activities.MainActivity_GeneratedInjector;
import com.dravitia.lightroom.ui.collection.CollectionFragment_GeneratedInjector;
import com.dravitia.lightroom.ui.collection.CollectionViewModel_HiltModule;
import com.dravitia.lightroom.ui.more.MoreFragment_GeneratedInjector;
import com.dravitia.lightroom.ui.more.MoreViewModel_HiltModule;
import com.dravitia.lightroom.ui.more.subscriptions.ManageSubscriptionsFragment_GeneratedInjector;
import com.dravitia.lightroom.ui.more.subscriptions.ManageSubscriptionsViewModel_HiltModule;
import com.dravitia.lightroom.ui.presets.catalog.PresetsFragment_GeneratedInjector;
import com.dravitia.lightroom.ui.presets.catalog.PresetsViewModel_HiltModule;
import com.dravitia.lightroom.ui.presets.details.PackDetailsFragment_GeneratedInjector;
import com.dravitia.lightroom.ui.presets.details.PackDetailsViewModel_HiltModule;
import com.dravitia.lightroom.ui.presets.list.PacksListFragment_GeneratedInjector;
import com.dravitia.lightroom.ui.presets.list.PacksListViewModel_HiltModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class LGHTROOM_HiltComponents {
  /**
   * Never instantiated; only the nested types are used.
   */
  private LGHTROOM_HiltComponents() {
  }

  /**
   * Innermost scope, for a view created inside a fragment; it installs no modules, so it sees only
   * bindings inherited from FragmentC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Exposed as ViewWithFragmentComponentBuilder by ViewWithFragmentCBuilderModule, which
     * FragmentC installs.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment scope, child of ActivityC. Through the six fragment injector interfaces in its
   * implements list, it supplies the inject methods for those fragment types. It installs
   * ViewWithFragmentCBuilderModule so views inside a fragment can get their own child component.
   * Its entry points let Hilt fetch the fragment's default view-model factory and the
   * ViewWithFragment builder.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class,
          ViewModelFactoryModules.FragmentModule.class
      }
  )
  public abstract static class FragmentC implements CollectionFragment_GeneratedInjector, MoreFragment_GeneratedInjector, ManageSubscriptionsFragment_GeneratedInjector, PresetsFragment_GeneratedInjector, PackDetailsFragment_GeneratedInjector, PacksListFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // Exposed as FragmentComponentBuilder by FragmentCBuilderModule, which ActivityC installs.
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View scope under ActivityC, for views not tied to a fragment; it has no modules, only
   * inherited bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Exposed as ViewComponentBuilder by ViewCBuilderModule.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * View-model scope, a child of ActivityRetainedC rather than ActivityC, so its bindings come
   * from ActivityRetainedC and SingletonC and not from activity or fragment scopes. Its entry
   * point lets HiltViewModelFactory reach the view-model factories this component holds.
   */
  @Subcomponent(
      modules = HiltWrapper_HiltViewModelFactory_ViewModelModule.class
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * Exposed as ViewModelComponentBuilder by ViewModelCBuilderModule, which ActivityRetainedC
     * installs.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity scope, child of ActivityRetainedC; it injects MainActivity through its injector
   * interface. It installs the builder modules for FragmentC and ViewC, so fragment and view
   * components can only be created from an activity's component. Its entry points hand those
   * builders and the activity's default view-model factory to Hilt's managers.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          ViewModelFactoryModules.ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Exposed as ActivityComponentBuilder by ActivityCBuilderModule, which ActivityRetainedC
    // installs.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Scope kept across activity recreation, child of SingletonC. The six *_HiltModule entries
   * supply the app's view-model bindings, and the lifecycle module and entry point give Hilt the
   * retained lifecycle object. It also installs the builder modules for ActivityC and ViewModelC.
   */
  @Subcomponent(
      modules = {
          CollectionViewModel_HiltModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          ManageSubscriptionsViewModel_HiltModule.class,
          MoreViewModel_HiltModule.class,
          PackDetailsViewModel_HiltModule.class,
          PacksListViewModel_HiltModule.class,
          PresetsViewModel_HiltModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Exposed as ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule in SingletonC;
    // Hilt reaches it through SingletonC's retained-builder entry point.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service scope, child of SingletonC; it installs no modules, so services see only
   * application-wide bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Exposed as ServiceComponentBuilder by ServiceCBuilderModule.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          DatabaseModule.class,
          InteractorModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NetworkModule.class,
          RemoteConfigModule.class,
          RepositoryModule.class,
          UseCaseModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements LGHTROOM_GeneratedInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Code asking for ViewWithFragmentComponentBuilder receives ViewWithFragmentC.Builder itself;
     * no wrapper object is created.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC a child of the activity scope.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Hilt's FragmentComponentManager asks for FragmentComponentBuilder, and this binding hands it
     * FragmentC.Builder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC next to FragmentCBuilderModule.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Maps Hilt's view builder type to ViewC.Builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so ViewModelC sits beside ActivityC rather than under it.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Maps ViewModelComponentBuilder to ViewModelC.Builder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which makes each ActivityC a child of the retained scope.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Maps ActivityComponentBuilder to ActivityC.Builder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, the only place a retained component can be started from.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Maps ActivityRetainedComponentBuilder to ActivityRetainedC.Builder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC alongside ActivityRetainedCBuilderModule.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Maps ServiceComponentBuilder to ServiceC.Builder, which ServiceComponentManager obtains
     * through SingletonC's entry point.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
