package com.galvavo.supai;

import stubserver.StubServer;

/**
 * The stand-in server that the app's tests run against: started once for the test JVM on a free port,
 * with the app's one backend setting (supai.backend) pointed at it before ApiConfig is read.
 */
public final class TestBackend {
    private static StubServer server;

    private TestBackend() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("supai.backend", "http://127.0.0.1:" + server.port());
        }
        return server;
    }
}
