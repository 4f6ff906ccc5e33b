// Stand-in for the crash reporter library's log screen (com.balsikandar.android:crashreporter is not served).
// Shows the crash files that app.core.CrashLogger wrote, newest first.
package com.balsikandar.crashreporter.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import app.core.CrashLogger;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

public class CrashReporterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder();
        File[] files = CrashLogger.reportDir(this).listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> b.getName().compareTo(a.getName()));
            for (File file : files) {
                try {
                    text.append(file.getName()).append('\n')
                            .append(new String(Files.readAllBytes(file.toPath()))).append('\n');
                } catch (IOException e) {
                    text.append(e).append('\n');
                }
            }
        }
        TextView view = new TextView(this);
        view.setText(text.length() == 0 ? "No crashes logged" : text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(view);
        setContentView(scroll);
    }
}
