package com.drarevo.eshot;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, loading Apache HttpClient (used by AQuery) from the classpath rather than
 * from the cut-down copies of 13 of its classes inside android-all, and the API replacement
 * outside the sandboxes so that all tests share one server.
 */
public class EshotTestRunner extends RobolectricTestRunner {

    /**
     * Names relative to org.apache.http. These are the classes android-all carries its own copies
     * of.
     */
    private static final String[] ANDROID_ALL_HTTP_CLASSES = {
            "conn.ConnectTimeoutException", "conn.scheme.HostNameResolver",
            "conn.scheme.LayeredSocketFactory", "conn.scheme.SocketFactory",
            "conn.ssl.AbstractVerifier", "conn.ssl.AllowAllHostnameVerifier",
            "conn.ssl.BrowserCompatHostnameVerifier", "conn.ssl.SSLSocketFactory",
            "conn.ssl.StrictHostnameVerifier", "conn.ssl.X509HostnameVerifier",
            "params.CoreConnectionPNames", "params.HttpConnectionParams", "params.HttpParams"};

    public EshotTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Classes that are not acquired come from the test class loader, so every sandbox sees the
        // same TestServer and the same API replacement.
        InstrumentationConfiguration.Builder builder =
                new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                        .doNotAcquirePackage("org.apache.http")
                        .doNotAcquirePackage("apiserver")
                        .doNotAcquireClass(TestServer.class.getName());
        for (String name : ANDROID_ALL_HTTP_CLASSES) {
            // Each copied class is also excluded by its full name, so none of them is taken from
            // android-all.
            builder.doNotAcquireClass("org.apache.http." + name);
        }
        return builder.build();
    }
}
