/*
 * Robolectric tests driving TranslationManager and the OCR engines against the local server. Each
 * test gets a new LocalServer, which also drops the cached singletons. It picks an engine by the
 * stored translate_type value, may mark the user premium or store service keys, then waits in
 * LocalServer.await until an Outcome callback fires. Assertions check the answer or error and how
 * often each server path was hit, which shows which engine of the fallback chain answered.
 */
package com.mg.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import com.mg.base.PreferenceHelper;
import com.mg.translation.ocr.OcrCallback;
import com.mg.translation.ocr.OcrEngine;
import com.mg.translation.ocr.OcrFactory;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.yurao.utils.SecretStore;
import com.telriro.premiumhelper.PremiumHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import standin.TranslationServerStandIn;
import translate.TranslateCallback;
import translate.TranslateParams;

@RunWith(RobolectricTestRunner.class)
public class TranslationEngineTest {
    private LocalServer local;
    private TranslationServerStandIn server;
    private Context context;

    /** What a TranslateCallback or OcrCallback was given. */
    private static class Outcome implements TranslateCallback, OcrCallback {
        /**
         * Volatile because callbacks may run on another thread while await polls this flag; the
         * other fields are written before it.
         */
        volatile boolean done;
        String translated;
        int errorCode;
        String errorMessage;
        List<OcrResultVO> ocr;

        @Override
        public void onSuccess(TranslateParams params, boolean isTempEngine) {
            translated = params.getTranslated();
            done = true;
        }

        @Override
        public void onError(int code, String message) {
            errorCode = code;
            errorMessage = message;
            done = true;
        }

        @Override
        public void onResult(List<OcrResultVO> list, String srcText, Bitmap croppedBitmap, boolean needDraw,
                             int width, int height, boolean isReplace) {
            ocr = list;
            done = true;
        }

        @Override
        public void onStatus(int status, String statusMsg) {
            // Status reports go into the error fields, so a status ends the wait as an error does.
            errorCode = status;
            errorMessage = statusMsg;
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // A new server and fresh singletons for every test.
        local = new LocalServer();
        server = local.server;
    }

    @After
    public void tearDown() {
        local.close();
    }

    private Outcome translate(String text, String from, String to) throws InterruptedException {
        Outcome outcome = new Outcome();
        // translateText answers through the callback, so the helper waits, up to a minute, for
        // done.
        TranslationManager.getInstance(context).translateText(text, from, to, outcome);
        LocalServer.await(() -> outcome.done);
        return outcome;
    }

    private void useEngine(int type) {
        // The stored engine type; these tests use 2 for the path translate_a/single and 3 for an
        // engine that sends no request there.
        PreferenceHelper.getInstance(context).putInt("translate_type", type);
    }

    /** A purchase recorded as the helper records one (test code alone may). */
    private static void becomePremium() {
        PremiumHelper.getInstance().getPreferences().setHasActivePurchases(true);
    }

    /** A service key as the remote config leaves it in the secret store. */
    private void storeKey(String name, String value) {
        SecretStore.getInstance(context).getStorage().encode(name, value);
    }

    @Test
    public void translatesTextWithTheGoogleEngine() throws Exception {
        useEngine(2);
        Outcome outcome = translate("hello", "English", "Spanish");
        assertEquals("hola", outcome.translated);
        // Exactly one request reached the free endpoint.
        assertEquals(1, server.hits("translate_a/single"));
    }

    @Test
    public void translatesTextWithTheOfflineEngine() throws Exception {
        useEngine(3);
        Outcome outcome = translate("good\nmorning", "English", "French");
        // The source's line breaks survive the translation.
        assertEquals("bon\nmatin", outcome.translated);
        assertEquals(0, server.hits("translate_a/single"));
    }

    @Test
    public void premiumUserFallsBackWhenGoogleFailsAndCoolsItDown() throws Exception {
        useEngine(2);
        becomePremium();
        // Every request to the first engine's path now fails with 429.
        server.failPath("translate_a/single", 429);

        assertEquals("hola", translate("hello", "English", "Spanish").translated);
        // The answer came from translate_a/t, asked once, and a positive failure time was stored
        // for the first engine.
        assertEquals(1, server.hits("translate_a/t"));
        assertTrue(PreferenceHelper.getInstance(context).getLong("GOOGLE_FREE_TRANSLATE_STATE_NEW", 0) > 0);

        // Within the 90 minute cool-down the failed engine is not asked again.
        PreferenceHelper.getInstance(context).putLong("GOOGLE_TRANSLATE_LAST_USER_TIME", 0);
        // Only the first call reached translate_a/single; the second went past the failed engine.
        assertEquals("mundo", translate("world", "English", "Spanish").translated);
        assertEquals(1, server.hits("translate_a/single"));

        // Once it is over, the engine is asked again.
        PreferenceHelper.getInstance(context).putLong("GOOGLE_FREE_TRANSLATE_STATE_NEW",
                System.currentTimeMillis() - 91 * 60 * 1000L);
        PreferenceHelper.getInstance(context).putLong("GOOGLE_TRANSLATE_LAST_USER_TIME", 0);
        translate("water", "English", "Spanish");
        // The count rising from 1 to 2 shows the engine was tried again.
        assertEquals(2, server.hits("translate_a/single"));
    }

    @Test
    public void fallbackSkipsEnginesWithoutAKey() throws Exception {
        useEngine(2);
        becomePremium();
        // With translate_a and get both returning 503 and a key stored only for the deep-translate
        // service, the chain has to reach that service.
        server.failPath("translate_a", 503);
        server.failPath("get", 503);
        server.allowKey("deep-key", null);
        storeKey(SecretStore.rapidDeepKeyName, "deep-key");

        assertEquals("perro", translate("dog", "English", "Spanish").translated);
        assertEquals(1, server.hits("deep-translate1.p.rapidapi.com/language/translate/v2"));
        // No key was stored for this host, so the test expects no request to it.
        assertEquals(0, server.hits("translate-plus.p.rapidapi.com/translate"));
    }

    @Test
    public void exhaustedChainEndsInTheTranslateError() throws Exception {
        useEngine(2);
        becomePremium();
        server.failPath("translate_a", 503);
        server.failPath("get", 503);

        Outcome outcome = translate("hello", "English", "Spanish");
        // Code -601 comes with the translate_error_str message once no engine answers.
        assertEquals(-601, outcome.errorCode);
        assertEquals(context.getString(R.string.translate_error_str), outcome.errorMessage);
        // One request reached get; the following check reads with default -1, so 0 means the time
        // was written as 0 rather than left unset.
        assertEquals(1, server.hits("get"));
        // The VIP engine clears every cool-down before it answers.
        assertEquals(0, PreferenceHelper.getInstance(context).getLong("GOOGLE_FREE_TRANSLATE_STATE_NEW", -1));
    }

    @Test
    public void freeUserWithoutNetworkGetsTheNetworkError() throws Exception {
        useEngine(2);
        // Closing the server first leaves the free user with no reachable host.
        server.close();

        Outcome outcome = translate("hello", "English", "Spanish");
        // Code -1 with net_error_str is what a free user gets when the request cannot connect.
        assertEquals(-1, outcome.errorCode);
        assertEquals(context.getString(R.string.net_error_str), outcome.errorMessage);
    }

    @Test
    public void imageTranslationRefusesAnUnsupportedTargetLanguage() throws Exception {
        useEngine(2);
        Outcome outcome = new Outcome();
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        TranslationManager.getInstance(context).translateImage(bitmap, "English", "Elvish", 10, 10, outcome);
        // done is already set when translateImage returns, so the refusal with code -101 comes
        // synchronously.
        assertTrue(outcome.done);
        assertEquals(-101, outcome.errorCode);
    }

    /**
     * Black text on white, drawn with the JVM's fonts and copied into a bitmap (Robolectric's native
     * graphics fail to load once other tests ran in the same JVM).
     */
    private static Bitmap textImage(String text) {
        // A 600 × 120 image: a 64 point bold sans serif string drawn at baseline 85 fits with a
        // margin.
        BufferedImage image = new BufferedImage(600, 120, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 600, 120);
        g.setColor(java.awt.Color.BLACK);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 64));
        g.drawString(text, 20, 85);
        g.dispose();
        // getRGB returns ARGB ints row by row with a stride of 600, the layout setPixels reads, so
        // the copy is pixel for pixel.
        int[] pixels = image.getRGB(0, 0, 600, 120, null, 0, 600);
        Bitmap bitmap = Bitmap.createBitmap(600, 120, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, 600, 0, 0, 600, 120);
        return bitmap;
    }

    private Outcome recognize(int ocrType, Bitmap bitmap) throws InterruptedException {
        // The OCR type number selects the engine; these tests use 9, 1 and 2.
        OcrEngine engine = OcrFactory.createEngine(context, ocrType);
        Outcome outcome = new Outcome();
        engine.recognize(bitmap, "English", "Spanish", bitmap.getWidth(), bitmap.getHeight(), outcome);
        LocalServer.await(() -> outcome.done);
        // A missing result fails with the code and message that onStatus or onError stored.
        assertNotNull("error " + outcome.errorCode + " " + outcome.errorMessage, outcome.ocr);
        return outcome;
    }

    @Test
    public void youdaoOcrEngineRecognisesAnImage() throws Exception {
        // assumeTrue marks the test skipped rather than failed when the tesseract binary is
        // absent.
        org.junit.Assume.assumeTrue("needs Debian's tesseract", new File("/usr/bin/tesseract").canExecute());
        // The server accepts this app id and secret, and the same pair goes into the secret store
        // under the Youdao key names.
        server.allowKey("yd-app", "yd-secret");
        storeKey(SecretStore.youdaoIdAppKeyName, "yd-app");
        storeKey(SecretStore.youdaoSecretName, "yd-secret");

        Outcome outcome = recognize(9, textImage("HELLO WORLD"));
        // One recognised block whose text, ignoring case, is the drawn string.
        assertEquals(1, outcome.ocr.size());
        assertEquals("HELLO WORLD", outcome.ocr.get(0).getSourceStr().toUpperCase());
    }

    @Test
    public void baiduAiOcrEngineRecognisesWithTheKeysOfTheSettings() throws Exception {
        server.allowKey("ai-key", "ai-secret");
        storeKey(SecretStore.aiOcrKeyName, "ai-key");
        storeKey(SecretStore.aiOcrSecretName, "ai-secret");

        Outcome outcome = recognize(1, textImage("HELLO WORLD"));
        // Compared after trimming and upper-casing, so only the words have to match.
        assertEquals("HELLO WORLD", outcome.ocr.get(0).getSourceStr().trim().toUpperCase());
        // One request to the general OCR path.
        assertEquals(1, server.hits("rest/2.0/ocr/v1/general"));
    }

    @Test
    public void googleOcrEngineRecognisesAnImage() throws Exception {
        org.junit.Assume.assumeTrue("needs Debian's tesseract", new File("/usr/bin/tesseract").canExecute());
        Outcome outcome = recognize(2, textImage("GOOD MORNING"));
        assertEquals(1, outcome.ocr.size());
        assertEquals("GOOD MORNING", outcome.ocr.get(0).getSourceStr().toUpperCase());
    }

    @Test
    public void youdaoOcrRequestWithAWrongSecretIsRefused() throws Exception {
        // The server expects a different secret from the one stored, so the engine's signed
        // request is refused.
        server.allowKey("yd-app", "other-secret");
        storeKey(SecretStore.youdaoIdAppKeyName, "yd-app");
        storeKey(SecretStore.youdaoSecretName, "yd-secret");
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);

        OcrEngine engine = OcrFactory.createEngine(context, 9);
        engine.setSplitVertical(true);
        Outcome outcome = new Outcome();
        engine.recognize(bitmap, "English", "Spanish", 20, 20, outcome);
        LocalServer.await(() -> outcome.done);
        // ocr stays null, so the wait ended through onStatus or onError, after exactly one ocrapi
        // request.
        assertNull(outcome.ocr);
        assertEquals(1, server.hits("ocrapi"));
    }
}
