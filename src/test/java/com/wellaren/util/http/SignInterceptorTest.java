package com.wellaren.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.wellaren.TestStatics;
import com.wellaren.util.crypto.Hasher;
import com.wellaren.util.db.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class SignInterceptorTest {

    /** The signing secret as the app holds it (hidden; StringDecoder hands it back as it is). */
    private static final String SECRET = "0x5c,0x80,0xc6,0x41,0x6c,0xe8,0xce,0xe8,0x8c,0xfc,0xce,0x8c,0xfa,0x28,0xc5,0xd8,0xce,0x8c,0x63,0x6b,0xf6,0x8c,0xbc,0x6b,0x79,0xf6,0x53,0x80,0x8f";

    private Request sent;
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        TestStatics.clear(AppPreferences.class, "instance", "userInfoPrefs", "spInfoPrefs");
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance(app).setToken("tok-9");
        client = new OkHttpClient.Builder()
                .addInterceptor(new SignInterceptor(app, "1700000000000"))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) {
                        sent = chain.request();
                        return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                                .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
                    }
                })
                .build();
    }

    private String field(FormBody body, String name) {
        for (int i = 0; i < body.size(); i++) {
            if (body.name(i).equals(name)) return body.value(i);
        }
        return null;
    }

    private void post(String url, FormBody form) throws IOException {
        client.newCall(new Request.Builder().url(url).post(form).build()).execute().close();
    }

    @Test
    public void formIsSignedOverSortedNonEmptyFieldsWithTimestamp() throws IOException {
        post("http://api.example:90/news-api/content/contentlist",
                new FormBody.Builder().add("page", "2").add("categorys", "").add("token", "tok-9").build());

        FormBody body = (FormBody) sent.body();
        String timestamp = field(body, "timestamp");
        // the empty field is still sent, but it is not signed
        assertEquals("", field(body, "categorys"));
        assertEquals(Hasher.hash("page=2&timestamp=" + timestamp + "&token=tok-9" + SECRET), field(body, "accessKey"));
        assertEquals("tok-9", sent.header("token"));
        assertEquals("1700000000000", sent.header("timestamp"));
    }

    @Test
    public void uploadEndpointsTakeTheSignatureInTheQuery() throws IOException {
        post("http://api.example:90/news-api/common/up_pic", new FormBody.Builder().add("type", "2").build());

        String timestamp = sent.url().queryParameter("timestamp");
        assertEquals(Hasher.hash("timestamp=" + timestamp + "&type=2" + SECRET), sent.url().queryParameter("accessKey"));
        assertNull(field((FormBody) sent.body(), "accessKey"));
    }
}
