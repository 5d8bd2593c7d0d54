/*
 * Starts a service with startForegroundService, copying optional extras onto the intent; a null
 * context or service class makes it a silent no-op, and the started service must call
 * startForeground itself.
 */
package com.mg.yurao.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ForegroundServiceStarter {
    // service:要启动的前台服务的类。
    // context:当前的上下文。
    // extras:要传递给前台服务的数据。
    public static void startService(Context context, Class service, Bundle extras) {
        if (context == null || service == null) {
            return;
        }
        // 创建一个启动前台服务的 Intent。
        Intent intent = new Intent(context, service);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // 启动前台服务。
        context.startForegroundService(intent);

    }
}
