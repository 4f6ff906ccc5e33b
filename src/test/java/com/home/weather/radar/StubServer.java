/*
 * Launches stubs/server/ApiServer.java in a child JVM and blocks until that server answers HTTP.
 * The static process is shared and start is synchronized, so only the first call launches it and
 * later calls return the base URL at once.
 */
package com.home.weather.radar;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Starts stubs/server/ApiServer.java once per test JVM on 127.0.0.1:18080, the address that the app's base-URL
 * settings (string resources) point at, and stops it when the JVM ends.
 */
public final class StubServer {
    public static final int PORT = 18080;
    public static final String BASE_URL = "http://127.0.0.1:" + PORT + "/";
    private static Process process;

    private StubServer() {}

    public static synchronized String start() throws Exception {
        if (process != null) return BASE_URL;
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        process = new ProcessBuilder(java, "stubs/server/ApiServer.java", String.valueOf(PORT), "stubs/data")
                .redirectErrorStream(true).redirectOutput(new File("target/stub-server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Up to 200 tries, each a connect timeout of 200 ms plus a 100 ms sleep. Any HTTP status,
        // even 404, ends the wait, because getResponseCode only throws when nothing answers.
        for (int i = 0; i < 200; i++) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(BASE_URL).openConnection();
                c.setConnectTimeout(200);
                c.getResponseCode();
                return BASE_URL;
            } catch (java.io.IOException notYet) {
                // A child that has already exited fails the call at once instead of waiting out
                // the loop.
                if (!process.isAlive()) throw new IllegalStateException("stub server ended: see target/stub-server.log");
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("stub server did not start: see target/stub-server.log");
    }
}
