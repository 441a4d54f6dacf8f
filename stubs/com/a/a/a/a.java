// Stand-in for okhttputils' OkHttpUtils (zhy), which the app calls under the obfuscated name com.a.a.a.a.
// Multipart posts, handed on to OkHttp; the callback runs on the main thread.
package com.a.a.a;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class a {

    private static OkHttpClient client = new OkHttpClient();

    /** initClient */
    public static void a(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** post() */
    public static PostFormBuilder d() {
        return new PostFormBuilder();
    }

    public static class PostFormBuilder {
        private String url;
        private int id;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final MultipartBody.Builder files = new MultipartBody.Builder().setType(MultipartBody.FORM);

        /** url */
        public PostFormBuilder a(String url) {
            this.url = url;
            return this;
        }

        /** addFile */
        public PostFormBuilder a(String name, String filename, File file) {
            // Every file goes as application/octet-stream; okhttputils guesses the type from the
            // file name.
            files.addFormDataPart(name, filename, RequestBody.create(MediaType.parse("application/octet-stream"), file));
            return this;
        }

        /** addParams */
        public PostFormBuilder a(String key, String value) {
            params.put(key, value);
            return this;
        }

        /** id */
        public PostFormBuilder a(int id) {
            this.id = id;
            return this;
        }

        /** build */
        public RequestCall a() {
            // Parameters always go into a multipart body, even with no file; okhttputils posts a
            // URL-encoded form then.
            for (Map.Entry<String, String> param : params.entrySet()) {
                files.addFormDataPart(param.getKey(), param.getValue());
            }
            RequestBody body = new com.a.a.a.d.a(files.build());
            return new RequestCall(new Request.Builder().url(url).post(body).build(), id);
        }
    }

    public static class RequestCall {
        private final Request request;
        private final int id;

        RequestCall(Request request, int id) {
            this.request = request;
            this.id = id;
        }

        /** execute(Callback) */
        public void b(final com.a.a.a.b.b callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(call, e, id);
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, Response response) throws IOException {
                    final String body;
                    try {
                        if (!response.isSuccessful()) {
                            onFailure(call, new IOException("request failed, response's code is : " + response.code()));
                            return;
                        }
                        body = response.body().string();
                    } finally {
                        response.close();
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(body, id);
                        }
                    });
                }
            });
        }
    }
}
