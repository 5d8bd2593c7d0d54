/*
 * Requests a fixed set of runtime permissions from an AppCompatActivity and sends the outcome to
 * optional callbacks set through chained setters. Calling unregister() does one of three things:
 * it reports an existing grant at once, runs the rationale callback once, or launches the system
 * request for the ungranted permissions only. The launcher result goes to onPermissionsResult,
 * which picks the granted, denied or permanently denied callback. The inherited pending flag links
 * the two steps: it is set when the rationale runs and cleared after every result. A lifecycle
 * observer marks the requester destroyed and unregisters the launcher when the host activity is
 * destroyed.
 */
package com.telriro.permissions

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import contract.ActivityContracts
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.util.ActivityCallbacks
import com.telriro.premiumhelper.util.ActivityLifecycleAdapter
import timber.log.Timber

class MultiplePermissionsRequester(
    activity: AppCompatActivity,
    private val permissions: Array<String>
) : PermissionDialogObserver(activity) {
    /**
     * Each callback is optional; an unset one is simply skipped when its outcome occurs.
     */
    private var onGranted: ((MultiplePermissionsRequester) -> Unit)? = null
    private var onDenied: ((MultiplePermissionsRequester, Map<String, Boolean>) -> Unit)? = null
    private var onPermanentlyDenied: ((MultiplePermissionsRequester, Map<String, Boolean>, Boolean) -> Unit)? = null
    private var onRationale: ((MultiplePermissionsRequester, List<String>) -> Unit)? = null

    /**
     * Set by the destroy observer; once true, unregister() returns without doing anything.
     */
    private var destroyed: Boolean = false

    /**
     * This is registered during construction, and AndroidX requires registration before the
     * activity is started, so the requester must be created early. Each result map goes to
     * onPermissionsResult.
     */
    override val launcher: ActivityResultLauncher<Array<String>> = activity.registerForActivityResult(
        ActivityContracts.RequestMultiplePermissions()
    ) { onPermissionsResult(it) }

    // Unregisters the launcher and these callbacks once the host activity is destroyed
    private var lifecycleCallbacks: ActivityCallbacks? = ActivityCallbacks(
        activityFilter = activity::class.java,
        lifecycleCallbacks = object : ActivityLifecycleAdapter() {
            // Sets destroyed before detaching anything, so any later unregister() call returns
            // early instead of launching on an unregistered launcher.
            override fun onActivityDestroyed(destroyedActivity: Activity) {
                super.onActivityDestroyed(destroyedActivity)
                if (lifecycleCallbacks != null) {
                    destroyed = true
                    destroyedActivity.application?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks!!)
                    launcher.unregister()
                }
            }
        }
    )

    init {
        // If the activity has no application yet, no observer is registered and only a debug
        // message is logged, so destroy handling never runs for this requester.
        activity.application?.registerActivityLifecycleCallbacks(
            lifecycleCallbacks!!
        ) ?: Timber.a.d("Initialization of MultiplePermissionsRequester should be done when host activity had already created")
    }

    /**
     * Starts a request round, and the order of checks matters. It stops while destroyed or
     * finishing, and it reports onGranted directly when everything is already granted, leaving
     * pending untouched.
     */
    override fun unregister() {
        if (destroyed || activity.isFinishing) return
        if (isAllPermissionsGranted()) {
            onGranted?.invoke(this@MultiplePermissionsRequester)
            return
        }

        // True if the system suggests a rationale for at least one of the permissions.
        val shouldShowRationale = permissions.any {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
        // Launches when no rationale is suggested, when the rationale was already shown this
        // round, or when no rationale callback is set. Only ungranted permissions are sent: with
        // [A, B] and A already granted, the launch asks for [B].
        if (
            !shouldShowRationale ||
            pending ||
            onRationale == null
        ) {
            launcher.launch(
                permissions
                    .filter { !PermissionDialogs.isPermissionGranted(activity, it) }
                    .toTypedArray()
            )
            return
        }
        // Marks the rationale as shown, so the next unregister() call skips this branch and
        // launches.
        pending = true
        // The callback receives only the permissions that currently suggest a rationale, not the
        // whole array.
        onRationale?.invoke(
            this@MultiplePermissionsRequester,
            permissions.filter {
                ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
            }
        )
    }

    /**
     * Returns true for an empty permissions array, since all() holds on no elements.
     */
    fun isAllPermissionsGranted(): Boolean {
        return permissions.all {
            PermissionDialogs.isPermissionGranted(activity, it)
        }
    }

    /**
     * An empty result map counts as a grant. Otherwise, if any result key still suggests a
     * rationale, the denial is ordinary. If none does, onPermanentlyDenied gets !pending, which is
     * true only when no rationale was shown this round.
     */
    private fun onPermissionsResult(result: Map<String, Boolean>) {
        if (result.isEmpty() || result.values.all { it }) {
            onGranted?.invoke(this@MultiplePermissionsRequester)

            /**
             * User granted the permissions,
             * so mark them as handled
             */
            PremiumHelper.getInstance()
                .preferences
                .markPermissionsHandled(permissions)
        } else {
            val shouldShowRationale =
                result.keys.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
            if (shouldShowRationale) {
                onDenied?.invoke(this@MultiplePermissionsRequester, result)
            } else {
                onPermanentlyDenied?.invoke(this@MultiplePermissionsRequester, result, !pending)
            }
        }

        // Cleared after every result, so the next unregister() can offer the rationale again.
        pending = false
    }

    fun setOnGranted(onGranted: (MultiplePermissionsRequester) -> Unit): MultiplePermissionsRequester {
        this.onGranted = onGranted
        return this
    }

    /**
     * Adapts a PermissionDialogs.RequesterCall to the lambda setter; the other interface-based
     * setters below wrap their callbacks the same way.
     */
    fun setOnGrantedAction(onGranted: PermissionDialogs.RequesterCall<MultiplePermissionsRequester>): MultiplePermissionsRequester {
        return setOnGranted {
            onGranted.call(it)
        }
    }

    fun setOnDenied(onDenied: (MultiplePermissionsRequester, Map<String, Boolean>) -> Unit):
        MultiplePermissionsRequester {
        this.onDenied = onDenied
        return this
    }

    fun setOnDeniedListener(onDenied: PermissionDialogs.RequesterAction<MultiplePermissionsRequester, Map<String, Boolean>>): MultiplePermissionsRequester {
        return setOnDenied { permissionsRequester, deniedPermissions ->
            onDenied.invoke(permissionsRequester, deniedPermissions)
        }
    }

    /**
     * The Boolean argument receives !pending from onPermissionsResult.
     */
    fun setOnPermanentlyDenied(
        onPermanentlyDenied: (MultiplePermissionsRequester,
                              Map<String, Boolean>,
                              shouldShowRationale: Boolean) -> Unit):
        MultiplePermissionsRequester {
        this.onPermanentlyDenied = onPermanentlyDenied
        return this
    }

    fun setOnPermanentlyDeniedResult(
        onPermanentlyDenied: PermissionDialogs.RequesterResultAction<MultiplePermissionsRequester,
                Map<String, Boolean>,
                Boolean>
    ): MultiplePermissionsRequester {
        return setOnPermanentlyDenied { permissionsRequester, permissions, shouldShowRationale ->
            onPermanentlyDenied.invoke(permissionsRequester, permissions, shouldShowRationale)
        }
    }

    /**
     * The list holds only the permissions for which the system suggests a rationale.
     */
    fun setOnRationale(
        onRationale: (MultiplePermissionsRequester,
                      shouldShowPermissionRationales: List<String>) -> Unit): MultiplePermissionsRequester {
        this.onRationale = onRationale
        return this
    }

    fun setOnRationaleListener(onRationale: PermissionDialogs.RequesterAction<MultiplePermissionsRequester, List<String>>): MultiplePermissionsRequester {
        return setOnRationale { permissionsRequester, deniedPermissions ->
            onRationale.invoke(permissionsRequester, deniedPermissions)
        }
    }
}
