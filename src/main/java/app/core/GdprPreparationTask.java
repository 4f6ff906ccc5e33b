/*
 * Background task that works out the user's GDPRLocation relative to the EEA and reports it to the
 * activity that started it. doInBackground optionally runs the configured online lookup, then
 * walks the configured location checks in order, feeding each into one GdprPreparationData until
 * the location is both defined and decided. The result is delivered only to a live, non-finishing
 * activity: a NOT_IN_EAA result grants automatic consent, and anything else is handed to
 * onConsentRequired. The activity is held weakly and must implement GdprManager.Callback.
 */
package app.core;

import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.michaelflisar.gdprdialog.GDPRConsent;
import com.michaelflisar.gdprdialog.GDPRLocation;
import com.michaelflisar.gdprdialog.GDPRLocationCheck;
import com.michaelflisar.gdprdialog.helper.GDPRUtils;

import java.lang.ref.WeakReference;

public class GdprPreparationTask extends AsyncTask {

    /**
     * Held weakly so a task that outlives its activity does not keep it in memory; every use
     * checks for null.
     */
    private WeakReference activityRef;
    private GdprSettings settings;

    public GdprPreparationTask(AppCompatActivity context, GdprSettings settings) {
        this.activityRef = new WeakReference(context);
        this.settings = settings;
    }

    @Override
    protected GdprPreparationData doInBackground(Object... params) {
        GdprPreparationData data = new GdprPreparationData();
        GDPRLocationCheck[] checks = settings.getLocationChecks();
        // Read once; if the activity is already gone no check runs, and the data is returned as
        // first constructed.
        AppCompatActivity activity = (AppCompatActivity) activityRef.get();

        // The online lookup runs when any lookup source is configured or when INTERNET is among
        // the checks.
        boolean useGeoAPI = settings.getLookupSources().size() > 0;
        boolean useGeoCodeSource = false;

        for (int i = 0; i < checks.length; i++) {
            if (checks[i] == GDPRLocationCheck.INTERNET) {
                useGeoCodeSource = true;
                break;
            }
        }

        if (activity != null) {
            GdprPreparationData pdTemp = new GdprPreparationData();
            if (useGeoAPI || useGeoCodeSource) {
                pdTemp.load(activity, settings.getLookupSources(), settings.getConnectTimeout(), settings.getReadTimeout());
                // With lookup sources but no INTERNET check, the lookup's results are kept while
                // its location is reset to UNDEFINED.
                if (!useGeoCodeSource) {
                    // set location to UNDEFINED
                    pdTemp.setLocation(GDPRLocation.UNDEFINED);
                }
                // Clearing first makes the data hold exactly the lookup's results rather than
                // adding to any it started with.
                data.getResults().clear();
                data.getResults().addAll(pdTemp.getResults());
            }

            for (int i = 0; i < checks.length; i++) {
                // Checks run in their configured order; each passes a country code into the data,
                // except INTERNET, which copies the lookup's location when it is decided.
                switch (checks[i]) {
                    case TELEPHONY_MANAGER: {
                        String simCountryIso = GDPRUtils.e(activity);
                        data.applyCountryCode(simCountryIso);
                    }
                    break;
                    case LOCALE: {
                        String localeCountryIso = GDPRUtils.d();
                        data.applyCountryCode(localeCountryIso);
                    }
                    break;
                    case TIMEZONE: {
                        String timeZoneCountryIso = GDPRUtils.f();
                        data.applyCountryCode(timeZoneCountryIso);
                    }
                    break;
                    case INTERNET: {
                        if (pdTemp.isUndecided()) {
                            data.applyCountryCode(null);
                        } else {
                            data.setLocation(pdTemp.getLocation());
                        }
                    }
                    break;
                }
                // Stops at the first check that leaves a defined, decided location; for example,
                // with LOCALE before TIMEZONE, a deciding LOCALE means TIMEZONE never runs.
                if (data.getLocation() != GDPRLocation.UNDEFINED && !data.isUndecided()) {
                    break;
                }
            }
        }

        GdprManager.getInstance().getLogger().debug("PreperationAsyncTask", String.format("GDPRPreperationData: %s", data.logString()));

        return data;
    }

    @Override
    protected void onPostExecute(Object res) {
        deliverResult((GdprPreparationData) res);
    }

    protected void deliverResult(GdprPreparationData data) {

        // A cancelled task delivers nothing.
        if (isCancelled()) {
            return;
        }

        AppCompatActivity activity = (AppCompatActivity) activityRef.get();

        // The activity is cast to GdprManager.Callback, so it must implement that interface or
        // delivery throws.
        if (activity != null && !activity.isFinishing()) {
            // Automatic consent needs at least one configured check and a NOT_IN_EAA result; every
            // other outcome goes to onConsentRequired with the gathered data.
            if (settings.getLocationChecks().length > 0 && data.getLocation() == GDPRLocation.NOT_IN_EAA) {
                GdprConsentState newConsent = new GdprConsentState(activity, GDPRConsent.AUTOMATIC_PERSONAL_CONSENT, data.getLocation());
                // The new consent is stored in the manager before the activity is notified of it.
                GdprManager.getInstance().setConsent(newConsent);
                ((GdprManager.Callback) activity).onConsentUpdated(newConsent, true);
            } else {
                ((GdprManager.Callback) activity).onConsentRequired(data);
            }
        }
    }
}
