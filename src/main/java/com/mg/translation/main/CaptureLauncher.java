/*
 * Static entry points: two start TranslationActivity in a new task, one of them also passing a
 * CaptureVO under "fromService", and one stops CaptureService.
 */
package com.mg.translation.main;

import android.content.Context;
import android.content.Intent;

import com.mg.translation.service.CaptureService;
import com.mg.translation.vo.CaptureVO;

public class CaptureLauncher {
    public static void start(Context context) {
        Intent intent = new Intent(context, TranslationActivity.class);
        // Android requires this flag when an activity is started from a non-activity context such
        // as a service.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithVo(Context context, CaptureVO vo) {
        Intent intent = new Intent(context, TranslationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fromService", vo);
        context.startActivity(intent);
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, CaptureService.class));
    }

}
