/*
 * Builds PackDetailsViewModel instances from five use-case providers. The constructor only stores
 * the providers and resolves none of them. Each create call asks every provider for an instance
 * and passes the results to the view model constructor. So a use case bound without a scope is a
 * fresh object for each view model, while a scoped one is shared.
 */
package com.dravitia.lightroom.ui.presets.details;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.dravitia.lightroom.domain.usecase.GetAllPresetsCount;
import com.dravitia.lightroom.domain.usecase.GetPackDetails;
import com.dravitia.lightroom.domain.usecase.GetShowHintOnPackDetails;
import com.dravitia.lightroom.domain.usecase.MarkPackAsFavorite;
import com.dravitia.lightroom.domain.usecase.SaveShowHintOnPackDetails;

import javax.inject.Inject;
import javax.inject.Provider;

public final class PackDetailsViewModel_AssistedFactory implements ViewModelAssistedFactory<PackDetailsViewModel> {
  /**
   * These fields hold providers rather than use cases, which defers each lookup until a view model
   * is actually created.
   */
  private final Provider<MarkPackAsFavorite> markPackAsFavorite;

  private final Provider<GetPackDetails> getPackDetails;

  private final Provider<GetShowHintOnPackDetails> getShowHintOnPackDetails;

  private final Provider<SaveShowHintOnPackDetails> saveShowHintOnPackDetails;

  private final Provider<GetAllPresetsCount> getAllPresetsCount;

  /**
   * The container builds this through PackDetailsViewModel_AssistedFactory_Factory.newInstance,
   * which passes the same five providers in this order.
   */
  @Inject
  PackDetailsViewModel_AssistedFactory(Provider<MarkPackAsFavorite> markPackAsFavorite,
      Provider<GetPackDetails> getPackDetails,
      Provider<GetShowHintOnPackDetails> getShowHintOnPackDetails,
      Provider<SaveShowHintOnPackDetails> saveShowHintOnPackDetails,
      Provider<GetAllPresetsCount> getAllPresetsCount) {
    this.markPackAsFavorite = markPackAsFavorite;
    this.getPackDetails = getPackDetails;
    this.getShowHintOnPackDetails = getShowHintOnPackDetails;
    this.saveShowHintOnPackDetails = saveShowHintOnPackDetails;
    this.getAllPresetsCount = getAllPresetsCount;
  }

  /**
   * The use cases are taken from their providers on every create call, in constructor order. The handle
   * is unused.
   */
  @Override
  public PackDetailsViewModel create(SavedStateHandle handle) {
    return new PackDetailsViewModel(markPackAsFavorite.get(), getPackDetails.get(), getShowHintOnPackDetails.get(), saveShowHintOnPackDetails.get(), getAllPresetsCount.get());
  }
}
