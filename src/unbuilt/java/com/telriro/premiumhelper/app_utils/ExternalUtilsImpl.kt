/*
 * Implements ExternalUtils with Android framework calls and the PremiumHelper singleton. Actions
 * that send the user elsewhere (openUrl, openAppSettings, the store methods) call
 * PremiumHelper.trackActionForAppRatingPrompt only after startActivity returns without throwing.
 * Choosers report the picked target through a ChooserReceiver broadcast, and showChooser also
 * reports RESULT_OK to PremiumHelper when an activity next resumes. getDaysSinceInstall is built
 * on getFirstInstallTime. Several methods catch exceptions and return a default value instead of
 * throwing.
 */
package com.telriro.premiumhelper.app_utils

import android.app.Activity
import android.app.ActivityManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.util.ActivityCallbacks
import com.telriro.premiumhelper.util.ActivityLifecycleAdapter
import com.telriro.premiumhelper.util.ChooserReceiver
import com.telriro.premiumhelper.util.InstallerSource
import com.telriro.premiumhelper.util.PackageQuery
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

internal class ExternalUtilsImpl : ExternalUtils {
    override fun getInstallerPackage(context: Context): String {
        return InstallerSource.getInstallerPackageName(context)
    }

    override fun showChooser(appCompatActivity: AppCompatActivity, intent: Intent, title: String, requestCode: Int) {
        // Request code 0 with FLAG_UPDATE_CURRENT means every chooser shares one PendingIntent to
        // ChooserReceiver; from Android 12 a mutability flag must be given, and FLAG_MUTABLE is
        // used here.
        val pendingIntent = PendingIntent.getBroadcast(
            appCompatActivity,
            0,
            Intent(appCompatActivity, ChooserReceiver::class.java),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Passing the IntentSender makes the system send a broadcast to ChooserReceiver when the
        // user picks a target.
        val chooser = Intent.createChooser(intent, title, pendingIntent.intentSender)
        appCompatActivity.startActivity(chooser)

        // Listen to the activity's next resume and report it as a successful result
        val ref = Ref.ObjectRef<ActivityCallbacks>()
        // The ObjectRef lets the anonymous callback reach its own wrapper so that it can
        // unregister itself; the element is set before it is registered below.
        ref.element = ActivityCallbacks(
            clazz = appCompatActivity.javaClass,
            callbacks = object : ActivityLifecycleAdapter() {
                override fun onActivityResumed(activity: Activity) {
                    super.onActivityResumed(activity)
                    // Unregistering before reporting makes this a one-shot callback, so later
                    // resumes report nothing more.
                    appCompatActivity.application.unregisterActivityLifecycleCallbacks(ref.element)
                    // RESULT_OK is reported no matter what the user did in the chooser, together
                    // with the caller's requestCode, which defaults to 0.
                    PremiumHelper.getInstance().onActivityResult(appCompatActivity, Activity.RESULT_OK, requestCode)
                }
            }
        )
        appCompatActivity.application.registerActivityLifecycleCallbacks(ref.element)
    }

    /**
     * Any throwable, for example ActivityNotFoundException when no app handles the URL, is logged,
     * and the rating-prompt action is then not tracked.
     */
    override fun openUrl(context: Context, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            context.startActivity(intent)
            PremiumHelper.getInstance().trackActionForAppRatingPrompt()
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    /**
     * The "package:" URI opens this app's details screen; failures are dropped without logging or
     * tracking.
     */
    override fun openAppSettings(context: Context) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:${context.packageName}")
            context.startActivity(intent)
            PremiumHelper.getInstance().trackActionForAppRatingPrompt()
        } catch (e: Throwable) {
            // Ignore
        }
    }

    /**
     * Returns true at the first installed match; an empty list returns false.
     */
    override fun isAnyPackageInstalled(context: Context, packageNames: List<String>): Boolean {
        for (packageName in packageNames) {
            if (isPackageInstalled(context, packageName)) {
                return true
            }
        }
        return false
    }

    override fun isInstallerUnknown(context: Context): Boolean {
        val currentProcessName = getCurrentProcessName(context)
        return currentProcessName.isNullOrEmpty()
            || currentProcessName == context.packageName
    }

    /**
     * Finds the running process whose pid equals Process.myPid(); returns null if the process list
     * is null, no pid matches, or the lookup throws.
     */
    override fun getCurrentProcessName(context: Context): String? {
        try {
            val pid = Process.myPid()
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.runningAppProcesses?.let { processes ->
                for (process in processes) {
                    if (process.pid == pid) {
                        return process.processName
                    }
                }
            }
        } catch (e: Throwable) {
            // Ignore
        }
        return null
    }

    override fun showRateDialog() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    /**
     * putExtra returns the same intent, so this call can be chained.
     */
    override fun putDestActivity(intent: Intent, destActivity: Class<*>): Intent {
        return intent.putExtra("dest_activity", destActivity.name)
    }

    /**
     * firstInstallTime is in epoch milliseconds; on failure the current time is returned, so
     * getDaysSinceInstall then gives 0.
     */
    override fun getFirstInstallTime(context: Context): Long {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        } catch (e: Throwable) {
            // Fall back to the current time
            System.currentTimeMillis()
        }
    }

    /**
     * Returns a class only when the extra names a loadable Activity subclass, then removes the
     * extra, so a second call on the same intent returns null. Class.forName with initialize=false
     * loads the class without running its static initializers. For a missing or non-activity class
     * the result is null and the extra stays in place.
     */
    override fun getDestActivity(intent: Intent?): Class<*>? {
        val destActivityClass = intent?.getStringExtra("dest_activity")
        if (destActivityClass != null) {
            Timber.tag("PremiumHelper").a("dest_activity key identified in the intent. Value: $destActivityClass")
            try {
                val clazz = Class.forName(destActivityClass, false, javaClass.classLoader)
                if (Activity::class.java.isAssignableFrom(clazz)) {
                    Timber.tag("PremiumHelper").a("dest_activity from intent is a valid activity. Returned to the caller.")
                    intent?.removeExtra("dest_activity")
                    return clazz
                } else {
                    Timber.tag("PremiumHelper").d("dest_activity Destination activity ($destActivityClass) sent in the intent is not an instance of [Activity]")
                }
            } catch (e: ClassNotFoundException) {
                Timber.tag("PremiumHelper").d("dest_activity Destination activity ($destActivityClass) not found.")
            }
        }
        return null
    }

    /**
     * Tries the market scheme first; only ActivityNotFoundException leads to the https fallback,
     * so any other exception from the first attempt reaches the caller.
     */
    override fun openGooglePlay(context: Context) {
        try {
            context.startActivity(buildStoreIntent("market://details", context.packageName))
            PremiumHelper.getInstance().trackActionForAppRatingPrompt()
        } catch (e: ActivityNotFoundException) {
            // Play store app is not installed, try open via browser
            try {
                context.startActivity(
                    buildStoreIntent(
                        "https://play.google.com/store/apps/details",
                        context.packageName
                    )
                )
                PremiumHelper.getInstance().trackActionForAppRatingPrompt()
            } catch (e: Throwable) {
                Timber.tag("PremiumHelper").f(e, "Failed to open google play")
            }
        }
    }

    private fun buildStoreIntent(baseUrl: String, packageName: String): Intent {
        val storeUrl = "${baseUrl}?id=${packageName}"
        val uri = Uri.parse(storeUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET or
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                Intent.FLAG_ACTIVITY_NEW_TASK
        )
        return intent
    }

    override fun showChooserWithTitleRes(context: Context, intent: Intent, titleRes: Int) {
        val title = context.getString(titleRes)
        startChooser(context, intent, title)
    }

    /**
     * A package counts as installed when PackageQuery returns non-null info for it.
     */
    override fun isPackageInstalled(context: Context, packageName: String): Boolean {
        return PackageQuery.getPackageInfo(context, packageName) != null
    }

    /**
     * Integer division by 86,400,000 ms rounds down: 36 hours after install gives 1, and a first
     * install time in the future gives a negative count.
     */
    override fun getDaysSinceInstall(context: Context): Int {
        return ((System.currentTimeMillis() - getFirstInstallTime(context)) / (24 * 3600 * 1000L)).toInt()
    }

    /**
     * Uses the same ChooserReceiver PendingIntent as showChooser but registers no resume callback,
     * so nothing is reported to PremiumHelper.onActivityResult.
     */
    override fun startChooser(context: Context, intent: Intent, title: String) {
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, ChooserReceiver::class.java),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        val chooser = Intent.createChooser(intent, title, pendingIntent.intentSender)
        context.startActivity(chooser)
    }

    override fun showSupportDialog() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    /**
     * For a LifecycleOwner the store opens inside lifecycleScope, after 500 ms when withDelay is
     * true; if the lifecycle is destroyed first, the coroutine is cancelled and nothing opens.
     * Other activities open it at once, and withDelay is ignored.
     */
    override fun openGooglePlayMaybeDelayed(activity: Activity, withDelay: Boolean) {
        if (activity is LifecycleOwner) {
            activity.lifecycleScope.launch {
                if (withDelay) {
                    delay(500)
                }
                openGooglePlay(activity)
            }
        } else {
            openGooglePlay(activity)
        }
    }

    /**
     * This is the manifest's icon resource id, or 0 if none is set.
     */
    override fun getAppIconRes(context: Context): Int = context.applicationInfo.icon

    /**
     * A labelRes of 0 means the label is stored as literal text in nonLocalizedLabel; any
     * exception returns an empty string.
     */
    override fun getAppLabel(context: Context): String {
        return try {
            if (context.applicationInfo.labelRes == 0)
                context.applicationInfo.nonLocalizedLabel.toString()
            else
                context.getString(context.applicationInfo.labelRes)
        } catch (e: Exception) {
            ""
        }
    }
}
