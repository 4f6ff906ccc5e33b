/*
 * Builds DefaultShareApiService instances for dependency injection from an OkHttpClient provider.
 * get pulls a client on every call and hands it to newInstance, which calls the service
 * constructor. create is the static way to wrap a provider in this factory.
 */
package com.belmerix.common_library.networking;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DefaultShareApiService_Factory implements Factory<DefaultShareApiService> {
  private final Provider<OkHttpClient> okHttpProvider;

  public DefaultShareApiService_Factory(Provider<OkHttpClient> okHttpProvider) {
    this.okHttpProvider = okHttpProvider;
  }

  @Override
  public DefaultShareApiService get() {
    // A new service is built on every call, but the provider may hand back the same OkHttpClient
    // each time.
    return newInstance(okHttpProvider.get());
  }

  public static DefaultShareApiService_Factory create(Provider<OkHttpClient> okHttpProvider) {
    return new DefaultShareApiService_Factory(okHttpProvider);
  }

  public static DefaultShareApiService newInstance(OkHttpClient okHttp) {
    return new DefaultShareApiService(okHttp);
  }
}
