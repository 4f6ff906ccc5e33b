package com.belmerix.common_library.share;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.core.BaseAnalyticsActivity;

/**
 * Base class that injects ImageShareActivity's fields through its Hilt activity component. The
 * constructor registers a listener that runs the injection once a Context is available. onCreate
 * then fetches the saved-state handle holder, and onDestroy clears it. The component manager is
 * created lazily behind a double-checked lock and is shared by injection, generatedComponent and
 * the ViewModel factory.
 */
public abstract class Hilt_ImageShareActivity extends BaseAnalyticsActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile is needed so the double-checked lock in activityComponentManager never shows another
   * thread a partly published manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject run at most once, even if the context-available listener fires more than once.
   */
  private boolean injected = false;

  Hilt_ImageShareActivity() {
    super();
    // Registration must happen in the constructor so the listener is in place before the activity
    // dispatches context availability during creation.
    _initHiltInternal();
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the listener has already done the injection by the time the
    // holder is fetched.
    initSavedStateHandleHolder();
  }

  public final ActivityComponentManager activityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again inside the lock, so two threads racing past the first check still create
        // only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
  /**
   * Creates the ActivityComponentManager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ImageShareActivity_GeneratedInjector) generatedComponent()).injectImageShareActivity(UnsafeCasts.<ImageShareActivity>unsafeCast(this));
    }
  }

  private void initSavedStateHandleHolder() {
    // If the Application is not a component manager, the holder stays null and onDestroy skips
    // clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
      // Creation extras are supplied only when the holder reports itself invalid, so a valid
      // holder keeps the extras it already has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override

  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in so DefaultViewModelFactories can fall back to it for
    // ViewModels it does not handle.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override

  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }
}
