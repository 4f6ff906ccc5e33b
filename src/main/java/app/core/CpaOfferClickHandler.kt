package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.belmerix.apps.ata.ui.AtaOfferActivity
import com.belmerix.apps.cpa.receivers.CpaOfferAbandonedWorker
import com.belmerix.launcher3.api.cpa.Offer
import com.belmerix.spoco.lib.R

import timber.log.Timber

class CpaOfferClickHandler(private val context: Context) {

    companion object
    /**
     * One map reused by every click; each handleClick overwrites all five keys before logging.
     */
    private val analyticsParams = hashMapOf<String, String>()

    /**
     * Opens the link of this Offer in Chrome, or in a chooser if Chrome can't be resolved.
     */
    private fun launchCustomTab(offer: Offer): Boolean {

        // Returns true once either activity starts, and false only if building or starting the
        // intent throws.
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(offer.link) }
            // try to get the chrome package
            val chromePackage = try {
                // ChromePackageResolver is asked first; otherwise the first handler whose package
                // name contains "chrome" is used.
                ChromePackageResolver.getChromePackage(context) ?: context.packageManager.queryIntentActivities(
                    intent,
                    0
                ).mapNotNull {
                    it.activityInfo?.packageName
                }.firstOrNull() { it.contains("chrome") }
            } catch (e: Exception) {
                Timber.w("launchCustomTab: failed to resolve chrome package. " + e.message)
                // Resolution errors are swallowed, so the chooser path is taken instead.
                null
            }
            // if the chrome package found launch an intent with chrome directly
            if (!chromePackage.isNullOrEmpty()) {
                intent.apply {
                    `package` = chromePackage
                    // NEW_TASK is needed to start from a non-Activity context; CLEAR_TASK only
                    // takes effect alongside it.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }.also {
                    context.startActivity(it)
                    Analytics.logEvent(context, "cpa_success")
                }
            }
            // no chrome package found, let the system resolve the package
            else {
                Intent.createChooser(intent, context.getString(R.string.i)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }.also {
                    context.startActivity(it)
                    Analytics.logEvent(context, "cpa_failure")
                }
            }
            // The chooser path also returns true even though it logs cpa_failure, so handleClick
            // does not fall back to AtaOfferActivity.
            return true
        } catch (e: Exception) {
            Timber.e("launchCustomTab: error open chrome custom tab. " + e.message)
        }
        return false
    }

    /**
     * Handles a CPA offer click:
     * - open the link in the browser for web offers;
     * - open AtaOfferActivity for all the others, or when the browser can't be launched.
     */
    fun handleClick(cpa: Offer, position: Int, clickSource: String) {
        try {
            analyticsParams["id"] = cpa.id.toString()
            analyticsParams["url"] = cpa.link
            analyticsParams["package_name"] = cpa.appId
            analyticsParams["position"] = position.toString()
            analyticsParams["key"] = clickSource
            // Non-web offers skip launchCustomTab entirely; web offers reach AtaOfferActivity only
            // when it returns false.
            Analytics.logEventWithParams(context, "cpa_clicked", analyticsParams)
            // if the offer is a web offer try to open it in the browser
            if (cpa.target != "web" || !launchCustomTab(cpa)) {
                (AtaOfferActivity.createIntent(context, cpa.id)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }.also {
                    context.startActivity(it)
                    Analytics.logEventWithParams(context, "cpa_success", analyticsParams)
                }
            }
            // Runs after either launch path, but is skipped when startActivity throws.
            CpasPreferences.saveTarget(context, cpa.appId, cpa.target)
            CpaOfferAbandonedWorker.schedule(context, cpa.appId)
        } catch (e: Exception) {
            // Errors are logged and reported, never rethrown to the caller.
            Timber.e("handleClick: error launching activity. " + e.message)
            Analytics.logException(context, throwable = RuntimeException("cpa click error", e))
        }
    }
}
