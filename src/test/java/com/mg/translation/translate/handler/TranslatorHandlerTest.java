/*
 * Fetches each translation handler's generated URL from a LocalServer and checks the JSON that
 * comes back. RetrofitFactory.resolveUrl turns the handler's URL into one that points at the
 * configured host. OkHttp then issues a plain GET, and the test asserts status 200 before parsing
 * the body. Each test gets a fresh server, which is closed after it.
 */
package com.mg.translation.translate.handler;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mg.base.http.http.RetrofitFactory;
import com.mg.translation.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Each handler's URL, fetched as a host would, through the yurao.api.host setting. */
@RunWith(RobolectricTestRunner.class)
public class TranslatorHandlerTest {
    /**
     * Opened before each test and closed after it, so no server outlives its test.
     */
    private LocalServer local;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
    }

    @After
    public void tearDown() {
        local.close();
    }

    private JsonObject fetch(TranslatorHandler handler, String text, String from, String to) throws Exception {
        // The loopback server's URI parser refuses a raw '|' (MyMemory's language pair), which the real
        // servers take; it goes escaped.
        String url = RetrofitFactory.getInstance().resolveUrl(handler.onGenerateUrl(text, from, to, null)).replace("|", "%7C");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // Any status other than 200 fails here, before the body is read.
            assertEquals(200, response.code());
            // A body that is not a JSON object makes getAsJsonObject throw, which fails the test.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void myMemoryTranslatesTheLanguagePair() throws Exception {
        JsonObject answer = fetch(new MyMemoryTranslatorHandler(), "thank you", "en", "fr");
        assertEquals("merci",
                answer.getAsJsonObject("responseData").get("translatedText").getAsString());
    }

    @Test
    public void deeplTranslatesIntoTheTarget() throws Exception {
        // Allows this key on the local server before the DeepL request, with null as the second
        // argument; the MyMemory test makes no such call.
        local.server.allowKey("YOUR_DEEPL_AUTH_KEY", null);
        JsonObject answer = fetch(new DeeplTranslatorHandler(), "dog", "en", "DE");
        // DeepL's answer is read from the first element of the "translations" array.
        assertEquals("hund", answer.getAsJsonArray("translations").get(0).getAsJsonObject().get("text").getAsString());
    }
}
