/*
 * Starts one mock server when the class is first loaded and points both URL properties at its
 * root. A test therefore has to touch this class (calling serve is enough) before the code under
 * test reads those properties. serve fills a map that the server's dispatcher thread reads on each
 * request. waitFor pumps the main looper so that callbacks posted there from network threads run
 * on the test thread.
 */
package com.example.user1.nimcet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One local server on 127.0.0.1 plays the exam API and the quiz file host (through the settings
 * exam.api.url and quiz.files.url); tests say what it answers for each path.
 */
final class TestSupport {

    /**
     * Concurrent because the dispatcher reads it on the server's thread; nothing here removes
     * entries, so a reply stays served for later tests in the same JVM.
     */
    private static final Map<String, MockResponse> REPLIES = new ConcurrentHashMap<>();

    static {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // getPath includes any query string, so keys must match it exactly; a path with no
                // entry gets 404.
                MockResponse reply = REPLIES.get(request.getPath());
                return reply != null ? reply : new MockResponse().setResponseCode(404);
            }
        });
        try {
            server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            // Thrown from a static initializer, this surfaces as ExceptionInInitializerError, and
            // later uses of the class get NoClassDefFoundError.
            throw new IllegalStateException(e);
        }
        System.setProperty("exam.api.url", server.url("/").toString());
        System.setProperty("quiz.files.url", server.url("/").toString());
    }

    private TestSupport() {
    }

    static void serve(String path, MockResponse reply) {
        REPLIES.put(path, reply);
    }

    static void serve(String path, String body) {
        serve(path, new MockResponse().setBody(body));
    }

    /** Runs the main looper until done holds; replies from other threads arrive there. */
    static void waitFor(BooleanSupplier done) {
        // Ten seconds in all. done is checked before each idle, so a condition that already holds
        // returns at once.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
