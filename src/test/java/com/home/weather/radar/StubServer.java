package com.home.weather.radar;

import java.io.File;
import java.nio.file.Files;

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
        File log = new File("target/stub-server.log");
        // Another build on this machine may hold the port for a while: start again until this JVM's own server
        // says it listens, so that no other server answers these tests.
        for (int i = 0; i < 3000; i++) {
            if (process == null || !process.isAlive()) {
                process = new ProcessBuilder(java, "stubs/server/ApiServer.java", String.valueOf(PORT), "stubs/data")
                        .redirectErrorStream(true).redirectOutput(log).start();
            }
            Thread.sleep(200);
            if (process.isAlive() && new String(Files.readAllBytes(log.toPath())).contains("listening")) {
                Process started = process;
                Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
                return BASE_URL;
            }
        }
        throw new IllegalStateException("stub server did not start: see target/stub-server.log");
    }
}
