/*
 * Base activity that gives subclasses analytics helpers: onCreate fetches the FirebaseRequests
 * instance, and later calls route named events to it with or without parameters, while Adjust
 * events go straight to the Adjust SDK. The user-class and advertising-id getters read custom
 * dimensions from that instance. When it is still null, they return the current date formatted
 * with DATE_FORMAT or a constant id string, so calls made before onCreate still get a value.
 */
package app.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.belmerix.launcher3.utilities.R;
import com.belmerix.utilities.reporting.FirebaseRequests;

import java.util.Date;
import java.util.Map;

public abstract class BaseAnalyticsActivity extends AppCompatActivity {
    protected FirebaseRequests mFirebaseRequests;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mFirebaseRequests = FirebaseRequests.getInstance(this);
    }

    /**
     * Drops the event silently when onCreate has not yet set mFirebaseRequests; a null map logs
     * the event without parameters.
     */
    public void onEvent(String str, Map<String, String> map) {
        FirebaseRequests firebaseRequests = mFirebaseRequests;
        if (firebaseRequests != null) {
            if (map == null) {
                firebaseRequests.logEvent(str);
            } else {
                firebaseRequests.logEventWithParams(str, map);
            }
        }
    }

    public void onEvent(String str) {
        onEvent(str, null);
    }

    public String getProductName() {
        return getString(R.string.product_name);
    }

    public String getUserClass() {
        FirebaseRequests firebaseRequests = mFirebaseRequests;
        if (firebaseRequests != null) {
            return firebaseRequests.getCustomDimension("UserClass");
        }
        return FirebaseRequests.DATE_FORMAT.format(new Date());
    }

    public String getAdId() {
        FirebaseRequests firebaseRequests = mFirebaseRequests;
        return firebaseRequests != null ? firebaseRequests.getCustomDimension("advertising_id") : "00000000-0000-0000-0000-000000000000";
    }

    public String getScreenName() {
        // Uses the runtime subclass name, so each concrete activity reports its own name.
        return getClass().getSimpleName();
    }

    public void onAdjustEvent(String str) {
        Adjust.trackEvent(new AdjustEvent(str));
    }
}
