/*
 * Static helpers that open TranslationActivity in a new task, optionally marked as launched from a
 * service, and stop CaptureService.
 */
package com.mg.translation.main;

import android.content.Context;
import android.content.Intent;

import com.mg.translation.service.CaptureService;

public class TranslationUtil {

    public static void startTranslation(Context context){
        Intent i = new Intent(context, TranslationActivity.class);
        // A Context that is not an Activity can only start an activity when FLAG_ACTIVITY_NEW_TASK
        // is set.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public static void startTranslationByService(Context context){
        Intent i = new Intent(context, TranslationActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The only difference from startTranslation is the boolean "fromService" extra, set to
        // true for the activity to read.
        i.putExtra("fromService",true);
        context.startActivity(i);
    }

    public static void stopTranslation(Context context){
        Intent i = new Intent(context, CaptureService.class);
        context.stopService(i);
    }
}
