/*
 * Sets the single injected coordinator field of a CropImageFragment. injectMembers pulls one
 * ShareCoordinator from the provider and hands it to the static injectCoordinator, which writes
 * the field directly.
 */
package com.belmerix.common_library.share.fragments;

import com.belmerix.common_library.share.coordinator.ShareCoordinator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CropImageFragment_MembersInjector implements MembersInjector<CropImageFragment> {
  private final Provider<ShareCoordinator> coordinatorProvider;

  public CropImageFragment_MembersInjector(Provider<ShareCoordinator> coordinatorProvider) {
    this.coordinatorProvider = coordinatorProvider;
  }

  public static MembersInjector<CropImageFragment> create(
      Provider<ShareCoordinator> coordinatorProvider) {
    return new CropImageFragment_MembersInjector(coordinatorProvider);
  }

  @Override
  public void injectMembers(CropImageFragment instance) {
    // The provider is asked on every injection, so whether fragments share a coordinator depends
    // only on how ShareCoordinator is bound.
    injectCoordinator(instance, coordinatorProvider.get());
  }

  @InjectedFieldSignature("com.belmerix.common_library.share.fragments.CropImageFragment.coordinator")
  public static void injectCoordinator(CropImageFragment instance, ShareCoordinator coordinator) {
    // Overwrites any coordinator already in the field, so injecting twice replaces the first
    // value.
    instance.coordinator = coordinator;
  }
}
