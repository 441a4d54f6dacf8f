// Stand-in for okhttputils' https.HttpsUtils (zhy), obfuscated as com.a.a.a.c.a: TLS settings for the
// upload client. Given no certificates, it uses the platform's trusted certificates.
package com.a.a.a.c;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class a {

    /** SSLParams */
    public static class b {
        public SSLSocketFactory a;
        public X509TrustManager b;
    }

    /** getSslSocketFactory(certificates, bksFile, password) */
    public static b a(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            b params = new b();
            params.b = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{params.b}, null);
            params.a = context.getSocketFactory();
            return params;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
