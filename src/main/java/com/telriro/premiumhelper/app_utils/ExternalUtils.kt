/*
 * Declares helper operations on the host app: reading install facts (installer, first install
 * time, days since install, icon, label), checking whether other packages are installed, opening
 * URLs, settings and the store listing, starting share choosers, and carrying a destination
 * activity inside an intent. A destination written with putDestActivity is read back by
 * getDestActivity on the same intent.
 */
package com.telriro.premiumhelper.app_utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

interface ExternalUtils {

    fun getInstallerPackage(context: Context): String

    fun showChooser(appCompatActivity: AppCompatActivity, intent: Intent, title: String, requestCode: Int = 0)

    fun openUrl(context: Context, url: String)

    fun openAppSettings(context: Context)

    fun isAnyPackageInstalled(context: Context, packageNames: List<String>): Boolean

    fun isInstallerUnknown(context: Context): Boolean

    fun getCurrentProcessName(context: Context): String?

    fun showRateDialog()

    /**
     * Only the class name is stored, so getDestActivity has to load the class again later.
     */
    fun putDestActivity(intent: Intent, destActivity: Class<*>): Intent

    fun getFirstInstallTime(context: Context): Long

    fun getDestActivity(intent: Intent?): Class<*>?

    fun openGooglePlay(context: Context)

    fun showChooserWithTitleRes(context: Context, intent: Intent, titleRes: Int)

    fun isPackageInstalled(context: Context, packageName: String): Boolean

    fun getDaysSinceInstall(context: Context): Int

    fun startChooser(context: Context, intent: Intent, title: String)

    fun showSupportDialog()

    fun openGooglePlayMaybeDelayed(activity: Activity, withDelay: Boolean)

    fun getAppIconRes(context: Context): Int

    fun getAppLabel(context: Context): String
}
