/*
 * Activity-created listener that ignores every notification it receives.
 */
package app.core;

import android.app.Activity;

final class NoOpActivityCallbacks implements ActivityCreatedListener {
  @Override
  public void onActivityCreated(Activity activity) {
    // do nothing
  }
}
