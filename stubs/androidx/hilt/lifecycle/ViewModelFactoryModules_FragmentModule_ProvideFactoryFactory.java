// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel 1.0.0-alpha (not served): the Dagger factory of
// ViewModelFactoryModules.FragmentModule.provideFactory.
package androidx.hilt.lifecycle;

import androidx.fragment.app.Fragment;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory {
  private ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory() {}

  public static ViewModelProvider.Factory provideFactory(Fragment fragment, Application application,
      Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
    // Returns the result unchecked; Dagger's generated factory first checks it against null.
    return ViewModelFactoryModules.FragmentModule.provideFactory(fragment, application, viewModelFactories);
  }
}
