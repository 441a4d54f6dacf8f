// Stand-in for okhttputils' https.HttpsUtils (zhy): TLS settings for the
// upload client. Given no certificates, it uses the platform's trusted certificates.
package com.zhy.http.okhttp.https;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            SSLParams params = new SSLParams();
            params.trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{params.trustManager}, null);
            params.sSLSocketFactory = context.getSocketFactory();
            return params;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
