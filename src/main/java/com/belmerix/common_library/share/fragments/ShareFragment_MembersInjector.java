/*
 * Fills five injected fields of a ShareFragment. injectMembers pulls one value from each provider
 * and passes it to that field's static setter, in declaration order: coordinator, zoom animation
 * helper, alert presenter, save-image helper and permission service. Each setter writes its field
 * directly, so those fields must be visible to this package. The setters can also be called on
 * their own to replace a single dependency.
 */
package com.belmerix.common_library.share.fragments;

import com.belmerix.common_library.alerts.AlertPresenter;
import com.belmerix.common_library.helpers.SaveImageHelper;
import com.belmerix.common_library.helpers.ZoomAnimationHelper;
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
public final class ShareFragment_MembersInjector implements MembersInjector<ShareFragment> {
  // The ShareCoordinator here comes from the same type that CropImageFragment and
  // ImageShareActivity are injected with. Whether they get the same instance depends on how it is
  // bound.
  private final Provider<ShareCoordinator> coordinatorProvider;

  private final Provider<ZoomAnimationHelper> zoomAnimationHelperProvider;

  private final Provider<AlertPresenter> alertPresenterProvider;

  // Typed as the SaveImageHelper interface, so the fragment gets whatever implementation is bound
  // to it.
  private final Provider<SaveImageHelper> saveImageHelperProvider;

  // Supplies the PermissionService that fills the fragment's imageReadWritePermissionService
  // field.
  private final Provider<PermissionService> imageReadWritePermissionServiceProvider;

  public ShareFragment_MembersInjector(Provider<ShareCoordinator> coordinatorProvider,
      Provider<ZoomAnimationHelper> zoomAnimationHelperProvider,
      Provider<AlertPresenter> alertPresenterProvider,
      Provider<SaveImageHelper> saveImageHelperProvider,
      Provider<PermissionService> imageReadWritePermissionServiceProvider) {
    this.coordinatorProvider = coordinatorProvider;
    this.zoomAnimationHelperProvider = zoomAnimationHelperProvider;
    this.alertPresenterProvider = alertPresenterProvider;
    this.saveImageHelperProvider = saveImageHelperProvider;
    this.imageReadWritePermissionServiceProvider = imageReadWritePermissionServiceProvider;
  }

  public static MembersInjector<ShareFragment> create(
      Provider<ShareCoordinator> coordinatorProvider,
      Provider<ZoomAnimationHelper> zoomAnimationHelperProvider,
      Provider<AlertPresenter> alertPresenterProvider,
      Provider<SaveImageHelper> saveImageHelperProvider,
      Provider<PermissionService> imageReadWritePermissionServiceProvider) {
    return new ShareFragment_MembersInjector(coordinatorProvider, zoomAnimationHelperProvider, alertPresenterProvider, saveImageHelperProvider, imageReadWritePermissionServiceProvider);
  }

  @Override
  public void injectMembers(ShareFragment instance) {
    // The providers are called one after another in this order. If one throws, the fields before
    // it are already set and the fields after it keep their old values.
    injectCoordinator(instance, coordinatorProvider.get());
    injectZoomAnimationHelper(instance, zoomAnimationHelperProvider.get());
    injectAlertPresenter(instance, alertPresenterProvider.get());
    injectSaveImageHelper(instance, saveImageHelperProvider.get());
    injectImageReadWritePermissionService(instance, imageReadWritePermissionServiceProvider.get());
  }

  // The annotation records the full name of the field each setter writes, one setter per field.
  @InjectedFieldSignature("com.belmerix.common_library.share.fragments.ShareFragment.coordinator")
  public static void injectCoordinator(ShareFragment instance, ShareCoordinator coordinator) {
    instance.coordinator = coordinator;
  }

  @InjectedFieldSignature("com.belmerix.common_library.share.fragments.ShareFragment.zoomAnimationHelper")
  public static void injectZoomAnimationHelper(ShareFragment instance,
      ZoomAnimationHelper zoomAnimationHelper) {
    // Any earlier value is replaced, so injecting again gives the fragment fresh dependencies from
    // the providers.
    instance.zoomAnimationHelper = zoomAnimationHelper;
  }

  @InjectedFieldSignature("com.belmerix.common_library.share.fragments.ShareFragment.alertPresenter")
  public static void injectAlertPresenter(ShareFragment instance, AlertPresenter alertPresenter) {
    instance.alertPresenter = alertPresenter;
  }

  @InjectedFieldSignature("com.belmerix.common_library.share.fragments.ShareFragment.saveImageHelper")
  public static void injectSaveImageHelper(ShareFragment instance,
      SaveImageHelper saveImageHelper) {
    instance.saveImageHelper = saveImageHelper;
  }

  @InjectedFieldSignature("com.belmerix.common_library.share.fragments.ShareFragment.imageReadWritePermissionService")
  public static void injectImageReadWritePermissionService(ShareFragment instance,
      PermissionService imageReadWritePermissionService) {
    // This is the last field filled by injectMembers, so it is set only after the other four
    // providers have returned without throwing.
    instance.imageReadWritePermissionService = imageReadWritePermissionService;
  }
}
