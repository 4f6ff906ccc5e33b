/*
 * Starts StubServer, saves one location and waits until the insert has given it an id. It then
 * launches whatever activity the package's launch intent names, lets about five seconds of
 * main-looper work run, and writes a PNG of the window's decor view to target/start.png. Native
 * graphics mode makes the drawing produce real pixels.
 */
package com.home.weather.radar;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.core.AppExecutors;
import app.core.ForecastLocationRepository;

import com.belmerix.weather.lib.data.DatabaseModule;
import com.belmerix.weather.lib.model.ForecastLocation;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part of the app's start: the stand-in server, a saved location, the launcher activity
 * from the manifest's MAIN/LAUNCHER intent, settled, drawn to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ForecastLocation saved = new ForecastLocation(0, "New York", 40.7128, -74.006,
                new ArrayList<>(Arrays.asList("New York", "NY", "United States")), null, null, 0, true);
        // With a null callback, the test sees the insert only through saved's id turning nonzero.
        // The loop below spins until that happens, with no time limit.
        new ForecastLocationRepository(new AppExecutors(),
                DatabaseModule.INSTANCE.provideForecastLocationDatabase(app).forecastLocationDao()).addLocation(saved, null);
        while (saved.getId() == 0) Thread.sleep(20);

        // The launch intent resolves through the manifest's MAIN/LAUNCHER entry, so the test does
        // not name the activity class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try (ActivityController<?> c = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup()) {
            // Fifty rounds of a 100 ms sleep followed by idling the looper let posted work, such
            // as loads and layout, settle for about 5 s.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            View root = c.get().getWindow().getDecorView();
            // createBitmap throws if the root has not been laid out to a nonzero width and height.
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            // The target directory must already exist, or opening the stream fails.
            try (FileOutputStream out = new FileOutputStream(new File("target/start.png"))) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
