/*
 * Supplies PackDetailsViewModel_AssistedFactory to the dependency graph. It holds the five
 * use-case providers, and on each get it passes the providers themselves, not resolved use cases,
 * to newInstance, which calls the assisted factory's constructor. No use case is created while
 * this factory runs. They are resolved later, when the assisted factory's create builds a view
 * model. create is a static shorthand for the constructor with the same arguments.
 */
package com.dravitia.lightroom.ui.presets.details;

import com.dravitia.lightroom.domain.usecase.GetAllPresetsCount;
import com.dravitia.lightroom.domain.usecase.GetPackDetails;
import com.dravitia.lightroom.domain.usecase.GetShowHintOnPackDetails;
import com.dravitia.lightroom.domain.usecase.MarkPackAsFavorite;
import com.dravitia.lightroom.domain.usecase.SaveShowHintOnPackDetails;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackDetailsViewModel_AssistedFactory_Factory implements Factory<PackDetailsViewModel_AssistedFactory> {
  /**
   * Each provider field is kept as handed in and is never called in this class; only the assisted
   * factory calls get on them.
   */
  private final Provider<MarkPackAsFavorite> markPackAsFavoriteProvider;

  private final Provider<GetPackDetails> getPackDetailsProvider;

  private final Provider<GetShowHintOnPackDetails> getShowHintOnPackDetailsProvider;

  private final Provider<SaveShowHintOnPackDetails> saveShowHintOnPackDetailsProvider;

  private final Provider<GetAllPresetsCount> getAllPresetsCountProvider;

  public PackDetailsViewModel_AssistedFactory_Factory(
      Provider<MarkPackAsFavorite> markPackAsFavoriteProvider,
      Provider<GetPackDetails> getPackDetailsProvider,
      Provider<GetShowHintOnPackDetails> getShowHintOnPackDetailsProvider,
      Provider<SaveShowHintOnPackDetails> saveShowHintOnPackDetailsProvider,
      Provider<GetAllPresetsCount> getAllPresetsCountProvider) {
    this.markPackAsFavoriteProvider = markPackAsFavoriteProvider;
    this.getPackDetailsProvider = getPackDetailsProvider;
    this.getShowHintOnPackDetailsProvider = getShowHintOnPackDetailsProvider;
    this.saveShowHintOnPackDetailsProvider = saveShowHintOnPackDetailsProvider;
    this.getAllPresetsCountProvider = getAllPresetsCountProvider;
  }

  /**
   * Each call builds a new assisted factory. Any sharing of a single instance has to come from
   * scoping applied outside this class.
   */
  @Override
  public PackDetailsViewModel_AssistedFactory get() {
    // Every assisted factory made here receives the same provider objects, so they all draw use
    // cases from the same sources.
    return newInstance(markPackAsFavoriteProvider, getPackDetailsProvider, getShowHintOnPackDetailsProvider, saveShowHintOnPackDetailsProvider, getAllPresetsCountProvider);
  }

  public static PackDetailsViewModel_AssistedFactory_Factory create(
      Provider<MarkPackAsFavorite> markPackAsFavoriteProvider,
      Provider<GetPackDetails> getPackDetailsProvider,
      Provider<GetShowHintOnPackDetails> getShowHintOnPackDetailsProvider,
      Provider<SaveShowHintOnPackDetails> saveShowHintOnPackDetailsProvider,
      Provider<GetAllPresetsCount> getAllPresetsCountProvider) {
    return new PackDetailsViewModel_AssistedFactory_Factory(markPackAsFavoriteProvider, getPackDetailsProvider, getShowHintOnPackDetailsProvider, saveShowHintOnPackDetailsProvider, getAllPresetsCountProvider);
  }

  /**
   * Parameter order must match the assisted factory constructor.
   */
  public static PackDetailsViewModel_AssistedFactory newInstance(
      Provider<MarkPackAsFavorite> markPackAsFavorite,
      Provider<GetPackDetails> getPackDetails,
      Provider<GetShowHintOnPackDetails> getShowHintOnPackDetails,
      Provider<SaveShowHintOnPackDetails> saveShowHintOnPackDetails,
      Provider<GetAllPresetsCount> getAllPresetsCount) {
    return new PackDetailsViewModel_AssistedFactory(markPackAsFavorite, getPackDetails, getShowHintOnPackDetails, saveShowHintOnPackDetails, getAllPresetsCount);
  }
}
