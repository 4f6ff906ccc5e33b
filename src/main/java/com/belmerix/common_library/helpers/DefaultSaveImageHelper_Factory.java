/*
 * Builds DefaultSaveImageHelper instances for dependency injection. create wraps a Context
 * provider in this factory, get pulls a Context from it on each call, and newInstance passes that
 * Context straight to the helper's constructor. Callers that already hold a Context can use
 * newInstance and skip the provider.
 */
package com.belmerix.common_library.helpers;

import android.content.Context;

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
    "rawtypes"
})
public final class DefaultSaveImageHelper_Factory implements Factory<DefaultSaveImageHelper> {
  private final Provider<Context> contextProvider;

  public DefaultSaveImageHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultSaveImageHelper get() {
    // Each call asks the provider again and builds a new helper, so only the provider decides
    // whether the Context is shared between helpers.
    return newInstance(contextProvider.get());
  }

  public static DefaultSaveImageHelper_Factory create(Provider<Context> contextProvider) {
    return new DefaultSaveImageHelper_Factory(contextProvider);
  }

  public static DefaultSaveImageHelper newInstance(Context context) {
    return new DefaultSaveImageHelper(context);
  }
}
