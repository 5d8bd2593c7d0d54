/*
 * Runs a runtime permission request for an AppCompat activity. Construction adds a headless
 * fragment. askPermissions drops the permissions already granted and has that fragment launch the
 * system request. The system result then makes a fresh instance re-check the full list. If some
 * remain denied with no rationale to show, a non-cancelable dialog offers to open app settings,
 * and an application lifecycle callback repeats askPermissions on the next resumed activity. The
 * activity-scoped PermissionViewModel holds the listener, so every instance bound to the same
 * activity reports to one callback. The activity is held weakly, and each entry point returns
 * silently once it is gone.
 */
package com.telriro.permissions

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telriro.ads.fullscreen.interstitial.InterstitialMarker
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.util.ActivityLifecycleAdapter
import java.lang.ref.WeakReference

/**
 * The constructor commits a fragment transaction, so it throws if the activity has already saved
 * its state. A themeResId of 0 lets AlertDialog use the default dialog theme from the activity's
 * theme.
 */
class AskPermissions @JvmOverloads constructor(
    activity: AppCompatActivity,
    @StyleRes private val themeResId: Int = 0
) {

    /**
     * This headless fragment owns the permission launcher, which is created as a property
     * initializer because registerForActivityResult has to be called while the fragment is being
     * created.
     */
    class PermissionListenerFragment : Fragment(), InterstitialMarker {

        companion object {
            const val TAG = "PermissionListenerFragment"
        }

        private lateinit var viewModel: PermissionViewModel
        /**
         * This is not saved across fragment recreation; while it is null, a delivered result is
         * ignored.
         */
        private var resultCallback: ((Map<String, Boolean>) -> Unit)? = null

        private val permissionLauncher: ActivityResultLauncher<Array<String>> =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                deliverResult(result)
            }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // This is scoped to the host activity, so it is the same PermissionViewModel instance
            // that the outer AskPermissions holds.
            viewModel = ViewModelProvider(requireActivity())[PermissionViewModel::class.java]
        }

        fun requestPermissions(
            permissions: Array<String>,
            callback: (Map<String, Boolean>) -> Unit
        ) {
            // The callback is stored before the launch so deliverResult can find it; a second call
            // replaces the earlier callback.
            resultCallback = callback
            permissionLauncher.launch(permissions)
        }

        private fun deliverResult(result: Map<String, Boolean>) {
            resultCallback?.invoke(result)
        }
    }

    private val viewModel: PermissionViewModel =
        ViewModelProvider(activity)[PermissionViewModel::class.java]

    private val activityRef: WeakReference<AppCompatActivity> = WeakReference(activity)

    init {
        // Add the fragment that receives the permission request results
        activity.supportFragmentManager
            .beginTransaction()
            .also { transaction ->
                transaction.add(PermissionListenerFragment(), PermissionListenerFragment.TAG)
            }.commit()
    }

    /**
     * The fragment is found by tag instead of through a stored reference, so this removes
     * whichever listener fragment is attached; it does nothing if the activity is gone or no
     * fragment has the tag.
     */
    private fun removeListenerFragment() {
        val activity = activityRef.get() ?: return

        val fragment = activity.supportFragmentManager
            .findFragmentByTag(PermissionListenerFragment.TAG) as? PermissionListenerFragment

        fragment?.let {
            activity.supportFragmentManager
                .beginTransaction()
                .remove(it)
                .commit()
        }
    }

    /**
     * Example: asking for CAMERA and RECORD_AUDIO with CAMERA already granted launches a request
     * for RECORD_AUDIO only, while a success report passes back the full original list.
     */
    fun askPermissions(
        permissions: List<String>,
        onPermissionResult: PermissionResultCallback
    ) {
        val activity = activityRef.get() ?: return

        // Store the permission result callback in the ViewModel
        viewModel.listener = onPermissionResult

        // Check which permissions are not granted
        val permissionsToAsk = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }

        if (permissionsToAsk.isEmpty()) {
            // All permissions granted, return success
            viewModel.listener?.onResult(true, permissions, false)
            removeListenerFragment()
        } else {
            // Request permissions via the fragment
            activity.supportFragmentManager.executePendingTransactions()
            // The commit in init is asynchronous; flushing pending transactions just before the
            // lookup lets a fragment added moments earlier be found by its tag.
            val listenerFragment = activity.supportFragmentManager
                .findFragmentByTag(PermissionListenerFragment.TAG) as? PermissionListenerFragment

            // If no fragment with the tag is attached, for instance after an earlier flow removed
            // it, nothing is requested and the listener is not called.
            listenerFragment?.let {
                it.requestPermissions(permissionsToAsk.toTypedArray()) {
                    // The grant map from the system is not used; the follow-up re-checks the
                    // original full list against the current grants instead.
                    handlePermissionResults(activity, permissions)
                }
            }
        }
    }

    /**
     * The new instance commits another listener fragment of its own and reaches the same listener
     * through the shared activity-scoped ViewModel.
     */
    private fun handlePermissionResults(
        activity: AppCompatActivity,
        permissions: List<String>
    ) {
        // Re-check the whole list with a fresh instance bound to the same activity
        AskPermissions(activity, themeResId).requestPermissions(permissions.toTypedArray())
    }

    /**
     * callback(true) runs before settings open, so the resume callback is registered before the
     * settings screen pauses this activity.
     */
    private fun onPositiveClick(
        builder: AlertDialog.Builder, callback: (Boolean) -> Unit, context: Context,
        di: DialogInterface, i: Int
    ) {
        di.dismiss()
        callback(true)
        PremiumHelper.getInstance().settingsNavigator.openAppSettings(context)
    }

    private fun onNegativeClick(
        builder: AlertDialog.Builder,
        callback: (Boolean) -> Unit, di: DialogInterface, i: Int
    ) {
        callback(false)
        di.dismiss()
    }

    /**
     * permissionsToRequest is the full list kept for the retry after settings; permissionsToAsk
     * holds only the still-denied permissions, which are reported if the user refuses.
     */
    private fun showPermissionDialog(
        permissionsToRequest: Array<String>,
        permissionsToAsk: List<String>
    ) {
        val activity = activityRef.get() ?: return
        val permissionTitle = activity.getString(R.string.ph_permission_dialog_title)
        val permissionMessage = activity.getString(R.string.ph_permission_dialog_message)
        val positiveButton = activity.getString(R.string.ph_permission_dialog_positive)
        val negativeButton = activity.getString(R.string.ph_permission_dialog_negative)

        showAlertDialog(
            activity,
            permissionTitle,
            permissionMessage,
            positiveButton,
            negativeButton
        ) { openSettings ->
            handleDialogResult(
                activity,
                permissionsToAsk,
                permissionsToRequest,
                openSettings
            )
        }
    }

    /**
     * This is the only path that reports a failure with the third argument true, and it happens
     * only when the user declines the settings dialog.
     */
    private fun handleDialogResult(
        activity: AppCompatActivity,
        permissionsToAsk: List<String>,
        permissionsToRequest: Array<String>,
        openSettings: Boolean
    ) {
        if (openSettings) {
            // Re-check the permissions once an activity is resumed again
            val application = activity.application
            // The callback is registered on the Application so it outlives the trip to the
            // settings screen; it fires on whichever activity of the app resumes first.
            application.registerActivityLifecycleCallbacks(
                PermissionResumeCallback(
                    application,
                    this@AskPermissions,
                    permissionsToRequest
                )
            )
        } else {
            // Notify the listener that the permissions were denied
            viewModel.listener?.onResult(false, permissionsToAsk, true)
        }
    }

    private fun showAlertDialog(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
        callback: (Boolean) -> Unit
    ) {
        AlertDialog.Builder(
            context,
            themeResId
        ).apply {
            // Because the dialog is not cancelable, back presses and outside taps do not close it,
            // so it is dismissed through a button and therefore through the callback.
            setCancelable(false)
            setTitle(title)
            setMessage(message)
            setPositiveButton(positiveButtonText) { di, i ->
                onPositiveClick(this, callback, context, di, i)
            }
            setNegativeButton(negativeButtonText) { di, i ->
                onNegativeClick(this, callback, di, i)
            }
            show()
        }
    }

    /**
     * This runs after the system request returns. Still-denied permissions that have a rationale
     * pending are reported as a plain failure, and the settings dialog is shown only when none of
     * them has one. Example: CAMERA denied once has a rationale and is reported as false; CAMERA
     * denied with "don't ask again" has none and opens the dialog.
     */
    private fun requestPermissions(permissions: Array<String>) {
        val activity = activityRef.get() ?: return
        val permissionsToAsk = permissions.filter { !PermissionDialogs.isPermissionGranted(activity, it) }

        if (permissionsToAsk.isNotEmpty()) {
            // Check if any permissions should show a rationale
            if (permissionsToAsk.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
                viewModel.listener?.onResult(false, permissionsToAsk, false)
            } else {
                showPermissionDialog(permissions, permissionsToAsk)
            }
            // The listener fragment is removed on both branches, even while the settings dialog is
            // still showing.
            removeListenerFragment()
        } else {
            // All permissions granted
            viewModel.listener?.onResult(true, permissions.toList(), false)
            removeListenerFragment()
        }
    }

    // ViewModel to store permission results callbacks
    class PermissionViewModel : ViewModel() {
        /**
         * The listener survives configuration changes along with the activity; each askPermissions
         * call overwrites it, so only the most recent caller is notified.
         */
        var listener: PermissionResultCallback? = null
    }

    /**
     * This keeps a strong reference to its AskPermissions instance until it unregisters itself.
     */
    private class PermissionResumeCallback(
        private val application: Application,
        private val askPermissions: AskPermissions,
        private val permissions: Array<String>
    ) : ActivityLifecycleAdapter() {

        override fun onActivityResumed(activity: Activity) {
            // Unregister the callback once activity is resumed
            application.unregisterActivityLifecycleCallbacks(this)

            // Retry requesting permissions after the user has been to settings
            askPermissions.viewModel.listener?.let {
                askPermissions.askPermissions(
                    permissions.toList(),
                    it
                )
            }
        }
    }
}
