package com.valrizo.shoppingguide.testutil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valrizo.shoppingguide.network.ApiFactory;

import java.util.function.BooleanSupplier;

import stub.ApiStubServer;

/**
 * The API stand-in for a test: started in-process on a free port, the app pointed at it.
 */
public final class StandIn {

    private static ApiStubServer server;

    private StandIn() {
    }

    public static void start() throws Exception {
        server = ApiStubServer.start(0, "stubs/server/data.json");
        goOnline();
    }

    public static void stop() {
        server.stop();
    }

    /** Points the app at a port where nothing answers, as when the network is down. */
    public static void goOffline() {
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
    }

    public static void goOnline() {
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.port() + "/");
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }
}
