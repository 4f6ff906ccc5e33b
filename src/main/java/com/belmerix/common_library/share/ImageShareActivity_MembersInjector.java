/*
 * Fills the three injected fields of an ImageShareActivity. injectMembers takes one value from
 * each provider and passes it to that field's static setter, in this order: share API service,
 * share coordinator, permission service. The static setters can also be called on their own to set
 * one field, for example in tests. They write the fields directly, so those fields must be visible
 * to this package.
 */
package com.belmerix.common_library.share;

import com.belmerix.common_library.networking.DefaultShareApiService;
import com.belmerix.common_library.services.permissions.PermissionService;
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
public final class ImageShareActivity_MembersInjector implements MembersInjector<ImageShareActivity> {
  // Supplies the concrete DefaultShareApiService, not an interface type.
  private final Provider<DefaultShareApiService> apiServiceProvider;

  private final Provider<ShareCoordinator> coordinatorProvider;

  // Supplies the PermissionService that fills the activity's imageReadWritePermissionService
  // field.
  private final Provider<PermissionService> imageReadWritePermissionServiceProvider;

  public ImageShareActivity_MembersInjector(Provider<DefaultShareApiService> apiServiceProvider,
      Provider<ShareCoordinator> coordinatorProvider,
      Provider<PermissionService> imageReadWritePermissionServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.imageReadWritePermissionServiceProvider = imageReadWritePermissionServiceProvider;
  }

  public static MembersInjector<ImageShareActivity> create(
      Provider<DefaultShareApiService> apiServiceProvider,
      Provider<ShareCoordinator> coordinatorProvider,
      Provider<PermissionService> imageReadWritePermissionServiceProvider) {
    return new ImageShareActivity_MembersInjector(apiServiceProvider, coordinatorProvider, imageReadWritePermissionServiceProvider);
  }

  @Override
  public void injectMembers(ImageShareActivity instance) {
    // Each provider is queried once per call. If one throws, the fields already set keep their new
    // values and the later fields are left as they were.
    injectApiService(instance, apiServiceProvider.get());
    injectCoordinator(instance, coordinatorProvider.get());
    injectImageReadWritePermissionService(instance, imageReadWritePermissionServiceProvider.get());
  }

  // The annotation records the full name of the field this setter writes.
  @InjectedFieldSignature("com.belmerix.common_library.share.ImageShareActivity.apiService")
  public static void injectApiService(ImageShareActivity instance,
      DefaultShareApiService apiService) {
    // Any value already in the field is overwritten.
    instance.apiService = apiService;
  }

  @InjectedFieldSignature("com.belmerix.common_library.share.ImageShareActivity.coordinator")
  public static void injectCoordinator(ImageShareActivity instance, ShareCoordinator coordinator) {
    instance.coordinator = coordinator;
  }

  @InjectedFieldSignature("com.belmerix.common_library.share.ImageShareActivity.imageReadWritePermissionService")
  public static void injectImageReadWritePermissionService(ImageShareActivity instance,
      PermissionService imageReadWritePermissionService) {
    instance.imageReadWritePermissionService = imageReadWritePermissionService;
  }
}
