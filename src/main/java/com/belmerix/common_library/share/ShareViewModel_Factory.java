/*
 * Builds ShareViewModel instances from two providers, one for a ShareApiService and one for a
 * SaveImageHelper. get pulls one value from each and passes them to newInstance, which calls the
 * ViewModel constructor. The parameters are the ShareApiService and SaveImageHelper types, so
 * whichever implementations are bound to those types are used.
 */
package com.belmerix.common_library.share;

import com.belmerix.common_library.helpers.SaveImageHelper;
import com.belmerix.common_library.networking.ShareApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShareViewModel_Factory implements Factory<ShareViewModel> {
  private final Provider<ShareApiService> apiProvider;

  private final Provider<SaveImageHelper> saveImageHelperProvider;

  public ShareViewModel_Factory(Provider<ShareApiService> apiProvider,
      Provider<SaveImageHelper> saveImageHelperProvider) {
    this.apiProvider = apiProvider;
    this.saveImageHelperProvider = saveImageHelperProvider;
  }

  @Override
  public ShareViewModel get() {
    // A fresh ViewModel is built on every call. The API is fetched first, then the helper, to
    // match the constructor's argument order.
    return newInstance(apiProvider.get(), saveImageHelperProvider.get());
  }

  public static ShareViewModel_Factory create(Provider<ShareApiService> apiProvider,
      Provider<SaveImageHelper> saveImageHelperProvider) {
    return new ShareViewModel_Factory(apiProvider, saveImageHelperProvider);
  }

  public static ShareViewModel newInstance(ShareApiService api, SaveImageHelper saveImageHelper) {
    return new ShareViewModel(api, saveImageHelper);
  }
}
