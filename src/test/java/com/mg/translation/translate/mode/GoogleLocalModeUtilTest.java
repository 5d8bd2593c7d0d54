/*
 * Checks that GoogleLocalModeUtil sees an ML Kit translate model as downloaded only after
 * GoogleTranslator8 has fetched it, using the messages it logs under the tag LogManager. The
 * French model is deleted first, so the first check should log false. After GoogleTranslator8
 * downloads the model for English to French, downTranslate should log the language, and the check
 * should log true.
 */
package com.mg.translation.translate.mode;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.mlkit.common.internal.MlKitInitProvider;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import translate.google.GoogleTranslator8;

@RunWith(RobolectricTestRunner.class)
public class GoogleLocalModeUtilTest {

    /**
     * Runs pending main-looper work so that callbacks have logged, copies the LogManager messages,
     * and clears the log so each call returns only messages written since the last one.
     */
    private static List<String> log() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LogManager")) {
            messages.add(item.msg);
        }
        ShadowLog.clear();
        return messages;
    }

    @Test
    public void modelCountsAsDownloadedOnceTheOfflineTranslatorFetchedIt() {
        // ML Kit's init provider from the manifest, which Robolectric does not start on its own.
        Robolectric.setupContentProvider(MlKitInitProvider.class, "com.mg.yurao.mlkitinitprovider");
        // Deleting the French model first gives a known starting state, whatever an earlier run
        // left behind.
        RemoteModelManager.getInstance().deleteDownloadedModel(new TranslateRemoteModel.Builder("fr").build());
        GoogleLocalModeUtil.isDownloadModel("fr");
        assertTrue(log().contains("11111111111111111111:false"));

        GoogleTranslator8 offline = new GoogleTranslator8(RuntimeEnvironment.getApplication());
        offline.updateLanguages("English", "French");
        // Both callbacks are empty; the test relies on the later log() call idling the looper
        // until the download's results have been logged.
        offline.downloadModel(v -> { }, e -> { });

        GoogleLocalModeUtil.downTranslate("fr");
        List<String> messages = log();
        // Passing the whole message list as the failure text shows every line that was logged when
        // the check fails.
        assertTrue(messages.toString(), messages.contains("=================:fr\tfr"));
        assertTrue(messages.contains("11111111111111111111:true"));
    }
}
