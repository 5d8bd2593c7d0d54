package com.telriro.premiumhelper.ui.rate

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.R
import timber.log.Timber

/**
 * Asks the user to rate the app on its store page and remembers once they went there.
 */
class RateHelper(private val preferences: Preferences) {

    fun isRated(): Boolean = preferences.getBoolean(KEY_RATED, false)

    /**
     * @param theme dialog theme, or -1 for the activity's own
     * @param onLater runs when the user declines or dismisses the dialog
     */
    @JvmOverloads
    fun showRateDialog(activity: Activity, theme: Int = -1, laterText: Int = R.string.ph_rate_later, onLater: (() -> Unit)? = null) {
        val builder = if (theme == -1) AlertDialog.Builder(activity) else AlertDialog.Builder(activity, theme)
        builder.setTitle(activity.getString(R.string.ph_rate_title, activity.getString(R.string.app_name)))
            .setMessage(R.string.ph_rate_message)
            .setPositiveButton(R.string.ph_rate_now) { _, _ -> requestReview(activity) }
            .setNegativeButton(laterText) { _, _ -> onLater?.invoke() }
            .setOnCancelListener { onLater?.invoke() }
            .show()
    }

    /**
     * Opens the app's store page, in the store app when there is one, else in the browser.
     */
    fun requestReview(context: Context) {
        val packageName = context.packageName
        preferences.putBoolean(KEY_RATED, true)
        try {
            context.startActivity(storeIntent(context, "market://details?id=$packageName"))
        } catch (e: ActivityNotFoundException) {
            try {
                context.startActivity(storeIntent(context, "https://play.google.com/store/apps/details?id=$packageName"))
            } catch (e: ActivityNotFoundException) {
                Timber.e(e, "RateHelper: no app can open the store page")
            }
        }
    }

    private fun storeIntent(context: Context, url: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

    private companion object {
        const val KEY_RATED = "is_app_rated"
    }
}
