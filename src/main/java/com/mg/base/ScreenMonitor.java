/*
 * Tracks whether the screen is on. start reads the current state from PowerManager, then registers
 * a receiver for the screen on and off broadcasts, which keeps the state current until stop. The
 * started flag pairs each registration with one unregistration, so repeated start or stop calls do
 * nothing.
 */
package com.mg.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * Follows the screen turning on and off while a capture service runs: start registers for the
 * screen broadcasts, stop unregisters. isScreenOn tells the last state seen.
 */
public class ScreenMonitor {

    private final Context context;
    private boolean started;
    private boolean screenOn = true;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only ACTION_SCREEN_OFF gives false. The filter admits just the on and off actions,
            // so any other delivery would count as on.
            screenOn = !Intent.ACTION_SCREEN_OFF.equals(intent.getAction());
            Logger.log("ScreenMonitor screenOn:" + screenOn);
        }
    };

    public ScreenMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start() {
        if (started) {
            return;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Sets the state before the first broadcast arrives; with no PowerManager the screen is
        // taken as on.
        screenOn = powerManager == null || powerManager.isInteractive();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(receiver, filter);
        started = true;
    }

    public void stop() {
        if (!started) {
            return;
        }
        context.unregisterReceiver(receiver);
        started = false;
    }

    public boolean isScreenOn() {
        return screenOn;
    }
}
