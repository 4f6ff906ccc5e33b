/*
 * Robolectric tests of what a click on a CPA offer starts. An app offer opens its offer page,
 * records the app and queues one abandoned-install check. A web offer opens in Chrome when it is
 * installed and in a chooser otherwise. The abandoned-install worker drops a saved target only for
 * an app that is still absent. A stub server serves the offer links and the offer page's data, and
 * each test gets its own test WorkManager.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.belmerix.apps.ata.ui.AtaOfferActivity;
import com.belmerix.apps.cpa.receivers.CpaOfferAbandonedWorker;
import com.belmerix.launcher3.api.cpa.Offer;
import com.belmerix.launcher3.cpa.AppCpaClickHandler;
import com.home.weather.radar.R;
import com.home.weather.radar.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class CpaOfferClickHandlerTest {
    private Context context;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before any test, because every offer link and the offer page's data point
        // at its BASE_URL.
        StubServer.start();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // A fresh test WorkManager for each test, so the unique work counted below was queued by
        // that test alone.
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
    }

    /**
     * Builds an offer whose link hits the stub server's click endpoint with the id as a query
     * parameter; id 3 gives BASE_URL + "api/cpa/click?offer=3". The target "app" or "web" selects
     * the handler's path.
     */
    private static Offer offer(int id, String appId, String target) {
        Offer offer = new Offer();
        offer.setId(id);
        offer.setAppId(appId);
        offer.setLink(StubServer.BASE_URL + "api/cpa/click?offer=" + id);
        offer.setTarget(target);
        return offer;
    }

    @Test
    public void appOfferOpensItsOfferPageWhoseInstallResolvesTheLink() throws Exception {
        new CpaOfferClickHandler(context).handleClick(offer(3, "com.example.sudoku", "app"), 2, "market");

        Intent opened = shadowOf((android.app.Application) context).getNextStartedActivity();
        assertEquals(AtaOfferActivity.class.getName(), opened.getComponent().getClassName());
        // The click saves a target for the app, which isInstalled then reports as true; the third
        // test relies on the same saveTarget record.
        assertTrue(CpasPreferences.INSTANCE.isInstalled(context, "com.example.sudoku"));
        // The unique work name is "cpa_abandoned_" plus the app id, and exactly one check must be
        // queued under it.
        List<WorkInfo> checks = WorkManager.getInstance(context).getWorkInfosForUniqueWork("cpa_abandoned_com.example.sudoku").get();
        assertEquals(1, checks.size());

        // the offer page shows the server's offer; its install button hands the link to AppCpaClickHandler
        AtaOfferActivity page = Robolectric.buildActivity(AtaOfferActivity.class, opened).setup().get();
        TextView title = page.findViewById(R.id.title);
        // The title is filled only after the server's reply arrives, so the main looper is idled
        // and the thread sleeps 20 ms per round, up to 300 rounds (about 6 s), stopping as soon as
        // the title has text.
        for (int i = 0; i < 300 && title.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Sudoku Daily", title.getText().toString());
        page.findViewById(R.id.install).performClick();
        // Reflection reads the page's private clickHandler and that handler's private webView,
        // because the only trace of the install click is the URL that view loaded.
        Field field = AtaOfferActivity.class.getDeclaredField("clickHandler");
        field.setAccessible(true);
        Field web = AppCpaClickHandler.class.getDeclaredField("webView");
        web.setAccessible(true);
        WebView webView = (WebView) web.get(field.get(page));
        Uri loaded = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        // The loaded URL keeps offer id 3 and adds sub2 set to this app's package name.
        assertEquals("3", loaded.getQueryParameter("offer"));
        assertEquals("com.home.weather.radar", loaded.getQueryParameter("sub2"));
    }

    @Test
    public void webOfferOpensInChromeOrElseAChooser() {
        Offer offer = offer(8, "com.example.qrscanner", "web");
        // No package named com.android.chrome is installed yet, so the click must start a chooser
        // wrapping an intent for the offer link.
        new CpaOfferClickHandler(context).handleClick(offer, 0, "market");
        Intent chooser = shadowOf((android.app.Application) context).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(offer.getLink(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        // Once a package of that name is in the shadow package manager, the same click targets it
        // directly with the link as its data.
        shadowOf(context.getPackageManager()).installPackage(chrome);
        new CpaOfferClickHandler(context).handleClick(offer, 0, "market");
        Intent browser = shadowOf((android.app.Application) context).getNextStartedActivity();
        assertEquals("com.android.chrome", browser.getPackage());
        assertEquals(offer.getLink(), browser.getDataString());
    }

    @Test
    public void abandonedCheckDropsTheTargetOnlyWhenTheAppIsStillMissing() throws Exception {
        // Both apps get a saved target, but only the second is installed below.
        CpasPreferences.INSTANCE.saveTarget(context, "com.example.missing", "app");
        CpasPreferences.INSTANCE.saveTarget(context, "com.example.present", "app");
        PackageInfo present = new PackageInfo();
        present.packageName = "com.example.present";
        shadowOf(context.getPackageManager()).installPackage(present);

        for (String appId : new String[]{"com.example.missing", "com.example.present"}) {
            // Each worker runs synchronously through doWork with the app id as input, and it
            // succeeds whether or not it drops the target.
            ListenableWorker.Result result = TestWorkerBuilder.from(context, CpaOfferAbandonedWorker.class, Executors.newSingleThreadExecutor())
                    .setInputData(new Data.Builder().putString("app_id", appId).build()).build().doWork();
            assertEquals(ListenableWorker.Result.success(), result);
        }
        // Only the still-missing app loses its target; the installed one keeps it.
        assertFalse(CpasPreferences.INSTANCE.isInstalled(context, "com.example.missing"));
        assertTrue(CpasPreferences.INSTANCE.isInstalled(context, "com.example.present"));
    }
}
