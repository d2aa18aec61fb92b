package com.drarevo.eshot;

import apiserver.ApiServer;

/**
 * The API replacement, started once per test JVM. The runner loads this class outside
 * Robolectric's sandboxes, so every test class shares the one server on base_url's port.
 */
public final class TestServer {

    /**
     * Static, so the first call's arguments win. Later calls get the same server whatever they
     * pass.
     */
    private static ApiServer server;

    private TestServer() {
    }

    public static synchronized ApiServer get(String baseUrl, String apiKey, String authName, String authValue) {
        if (server == null) {
            server = ApiServer.start(baseUrl, apiKey, authName, authValue);
        }
        return server;
    }
}
