/*
 * Speaks text by streaming audio from the Google Translate text-to-speech service through one
 * shared MediaPlayer. speak checks the text and language, URL-encodes the text, builds the
 * request, releases any earlier player and prepares a new one asynchronously, starting playback
 * once it is prepared. On completion or error the player is released and the field cleared, so at
 * most one player exists and stop can end it early.
 */
package com.mg.translation.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.mg.base.Logger;
import com.mg.base.http.http.RetrofitFactory;
import com.mg.translation.R;

import languages.LanguageList;
import app.language.Language;

import java.net.URLEncoder;
import java.util.List;

public class SpeechPlayer {
    private MediaPlayer mediaPlayer;
    private Context context;
    private List<Language> languages;

    /**
     * Loads the language list once; if it is null, every later speak call returns silently.
     */
    private SpeechPlayer(Context context) {
        this.context = context;
        languages = LanguageList.getInstance(context).getLanguages();
    }


    private static SpeechPlayer instance;

    /**
     * A lazy singleton without synchronisation. The context from the first call is kept for the
     * instance's lifetime and used for error strings.
     */
    public static SpeechPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new SpeechPlayer(context);
        }
        return instance;
    }


    /**
     * Reports a failure only while a player is still held. Returning false makes MediaPlayer call
     * the completion listener next, which releases the player.
     */
    private boolean onSpeechError(SpeechErrorCallback callback, MediaPlayer mp, int what, int extra1) {
        Logger.log("播放出现问题");
        if (callback != null && mediaPlayer != null) {
            callback.error(context.getString(R.string.speed_error_tips_str));
        }
        return false;
    }

    private void onSpeechComplete(MediaPlayer mp) {
        Logger.log("播放完成");
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    public void speak(String content, Language resultLanguageDest, SpeechErrorCallback callback) {
        // Empty or null text returns without calling the callback.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (languages == null) {
            return;
        }
        // The lookup relies on Language.equals. The placeholder from speakByLanguageCode is found
        // only if equals matches it to a list entry, which is then swapped in so its code builds
        // the request.
        int index = languages.indexOf(resultLanguageDest);
        if (index == -1) {
            if (callback != null) {
                callback.error(context.getString(R.string.voice_not_support_str));
            }
            return;
        }
        try {
            // If encoding fails, the raw text is sent as is.
            content = URLEncoder.encode(content, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        resultLanguageDest = languages.get(index);
        StringBuilder sb = new StringBuilder();
        sb.append("https://translate.google.com/translate_tts?ie=UTF-8&client=tw-ob&tl=");
        sb.append(resultLanguageDest.getCode());
        sb.append("&q=");
        sb.append(content);
        Logger.log("stringBuilder:" + sb.toString() + "\t" + resultLanguageDest.getCode() + "\t:" + content.length());
        // stop can throw IllegalStateException when the player is not in a stoppable state, so it
        // is caught and release still runs.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer(); // initialize it here
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // The URL passes through RetrofitFactory.resolveUrl before use. Any exception during
            // setup releases the new player and reports the generic speech error.
            mediaPlayer.setDataSource(RetrofitFactory.getInstance().resolveUrl(sb.toString()));
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    Logger.log("准备好了，可以开始播放");
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> onSpeechError(callback, mp, what, extra));
            mediaPlayer.setOnCompletionListener(mp -> onSpeechComplete(mp));
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (callback != null) {
                callback.error(context.getString(R.string.speed_error_tips_str));
            }
        }
    }



    public void speakByLanguageCode(String content, String languageCode,SpeechErrorCallback callback) {
        Language language=new Language(languageCode,0,"");
        speak(content,language,callback);
    }


    public void stop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public interface SpeechErrorCallback {
        void error(String error);
    }
}
