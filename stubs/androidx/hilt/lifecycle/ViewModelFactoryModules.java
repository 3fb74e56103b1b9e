// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel 1.0.0-alpha (not served): ViewModelFactoryModules, the default
// view-model factories of Hilt activities and fragments.
package androidx.hilt.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryModules {
  private ViewModelFactoryModules() {}

  public static final class ActivityModule {
    private ActivityModule() {}

    static ViewModelProvider.Factory provideFactory(Activity activity, Application application,
        Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
      Bundle defaultArgs = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
      return factory((ComponentActivity) activity, application, defaultArgs, viewModelFactories);
    }
  }

  public static final class FragmentModule {
    private FragmentModule() {}

    static ViewModelProvider.Factory provideFactory(Fragment fragment, Application application,
        Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
      return factory(fragment, application, fragment.getArguments(), viewModelFactories);
    }
  }

  /**
   * A view model whose canonical class name is a key of the map is made by its assisted factory, with a
   * SavedStateHandle of the owner; any other one by a plain SavedStateViewModelFactory.
   */
  private static ViewModelProvider.Factory factory(SavedStateRegistryOwner owner, Application application,
      Bundle defaultArgs, Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
    ViewModelProvider.Factory assisted = new AbstractSavedStateViewModelFactory(owner, defaultArgs) {
      @Override
      @SuppressWarnings("unchecked")
      protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        return (T) viewModelFactories.get(modelClass.getCanonicalName()).get().create(handle);
      }
    };
    ViewModelProvider.Factory delegate = new SavedStateViewModelFactory(application, owner, defaultArgs);
    return new ViewModelProvider.Factory() {
      @Override
      public <T extends ViewModel> T create(Class<T> modelClass) {
        return viewModelFactories.containsKey(modelClass.getCanonicalName())
            ? assisted.create(modelClass) : delegate.create(modelClass);
      }
    };
  }
}
