/*
 * Stand-in for com.google.mlkit:translate's component registration (not served by any reachable
 * registry): hands ML Kit's RemoteModelManager a manager for TranslateRemoteModel. The models
 * themselves are standin.PhraseBook, so a download only records the language for this process;
 * English is built in, as on a device. The manifest names this class in ML Kit's component
 * discovery service, as the library's own manifest would.
 */
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.common.sdkinternal.model.RemoteModelManagerInterface;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TranslateRegistrar implements ComponentRegistrar {
    private static final String BUILT_IN = "en";
    private static final Set<String> DOWNLOADED = ConcurrentHashMap.newKeySet();

    static {
        DOWNLOADED.add(BUILT_IN);
    }

    @Override
    public List<Component<?>> getComponents() {
        RemoteModelManager.RemoteModelManagerRegistration registration =
                new RemoteModelManager.RemoteModelManagerRegistration(TranslateRemoteModel.class, Manager::new);
        return Collections.singletonList(
                Component.intoSet(registration, RemoteModelManager.RemoteModelManagerRegistration.class));
    }

    static void download(String language) {
        DOWNLOADED.add(language);
    }

    private static final class Manager implements RemoteModelManagerInterface<TranslateRemoteModel> {
        @Override
        public Task<Void> deleteDownloadedModel(TranslateRemoteModel model) {
            if (!BUILT_IN.equals(model.getLanguage())) {
                DOWNLOADED.remove(model.getLanguage());
            }
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> download(TranslateRemoteModel model, DownloadConditions conditions) {
            TranslateRegistrar.download(model.getLanguage());
            return Tasks.forResult(null);
        }

        @Override
        public Task<Set<TranslateRemoteModel>> getDownloadedModels() {
            Set<TranslateRemoteModel> models = new HashSet<>();
            for (String language : DOWNLOADED) {
                models.add(new TranslateRemoteModel.Builder(language).build());
            }
            return Tasks.forResult(models);
        }

        @Override
        public Task<Boolean> isModelDownloaded(TranslateRemoteModel model) {
            return Tasks.forResult(DOWNLOADED.contains(model.getLanguage()));
        }
    }
}
