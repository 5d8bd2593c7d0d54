/*
 * Queries and fetches Google ML Kit on-device translation models. Each method starts asynchronous
 * Task calls on the RemoteModelManager or a Translator and returns at once. Results arrive only in
 * the success and failure listeners, which just log them, so callers get no value back and cannot
 * tell when the work has finished. isDownloadModel checks one language code. downTranslate lists
 * the stored models and then checks one code. downloadLanguge asks a translator client to fetch
 * its model over Wi-Fi.
 */
package com.mg.translation.translate.mode;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateRemoteModel;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;
import com.mg.base.LogManager;

import java.util.Set;

public class GoogleLocalModeUtil {
    /**
     * Builds a TranslateRemoteModel for the given code and logs whether it is stored on the
     * device; if the lookup itself fails, the exception message is logged instead.
     */
    public static void isDownloadModel(String code) {
        RemoteModelManager modelManager = RemoteModelManager.getInstance();

        // Whatever the variable name says, the model is built for whatever code the caller passes
        // in.
        TranslateRemoteModel frenchModel =
                new TranslateRemoteModel.Builder(code).build();

// Check whether the model for this language is downloaded.
        modelManager.isModelDownloaded(frenchModel)
                .addOnSuccessListener(new OnSuccessListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isDownloaded) {
                        LogManager.e("11111111111111111111:" + isDownloaded);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogManager.e("2222222222222:" + e.getMessage());
            }
        });
    }


    /**
     * Two independent requests are issued back to back without waiting on each other, so their log
     * lines may appear in either order.
     */
    public static void downTranslate(String language) {
        RemoteModelManager modelManager = RemoteModelManager.getInstance();

// Get translation models stored on the device.
        modelManager.getDownloadedModels(TranslateRemoteModel.class)
                .addOnSuccessListener(new OnSuccessListener<Set<TranslateRemoteModel>>() {
                    @Override
                    public void onSuccess(Set<TranslateRemoteModel> models) {
                        // An empty set simply logs nothing, so no output here means no models are
                        // stored rather than a failure.
                        for (TranslateRemoteModel eachModel : models) {
                            String language = eachModel.getLanguage();
                            // Each stored model is logged with its language code and model name,
                            // separated by a tab.
                            LogManager.e("=================:" + language+"\t"+eachModel.getModelName());
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Error.
                        e.printStackTrace();
                    }
                });



// Check whether the model for the given language is downloaded.
        TranslateRemoteModel frenchModel =
                new TranslateRemoteModel.Builder(language).build();

        // The check is the same as in isDownloadModel and is repeated here so that one call gives
        // both the full list and the status of the requested language.
        modelManager.isModelDownloaded(frenchModel)
                .addOnSuccessListener(new OnSuccessListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isDownloaded) {
                        LogManager.e("11111111111111111111:" + isDownloaded);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogManager.e("2222222222222:" + e.getMessage());
            }
        });
    }

    public static void downloadLanguge() {
        TranslatorOptions translatorOption = new TranslatorOptions.Builder()
                .build();
        Translator englishGermanTranslator = Translation
                .getClient(translatorOption);
        // requireWifi makes the download wait for a Wi-Fi connection instead of using mobile data.
        DownloadConditions conditions = new DownloadConditions.Builder()
                .requireWifi()
                .build();
        // downloadModelIfNeeded skips the transfer when the model is already stored, so the
        // success listener also fires in that case.
        englishGermanTranslator.downloadModelIfNeeded(conditions)
                .addOnSuccessListener(
                        new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void v) {
                                LogManager.e("下载模型成功");
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                // On failure, the stack trace is printed and a message containing
                                // the exception text is logged.
                                e.printStackTrace();
                                LogManager.e("下载模型失败"+e.getMessage());
                            }
                        });
    }
}
