/*
 * Requests one runtime permission from an AppCompatActivity and reports the outcome to optional
 * callbacks set through chained setters. Calling unregister() does one of three things: it reports
 * an existing grant, runs the rationale callback once, or launches the system request. The
 * launcher's Boolean result goes to handleResult, which picks the granted, denied or permanently
 * denied callback. The inherited pending flag is set when the rationale runs and cleared after
 * every result. It decides whether the next call launches, and it supplies the flag passed with a
 * permanent denial.
 */
package com.telriro.permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import contract.ActivityContracts
import com.telriro.premiumhelper.PremiumHelper
import timber.log.Timber

class SinglePermissionRequester(
    activity: AppCompatActivity,
    val permission: String
) : PermissionDialogObserver(activity) {
    private var onGranted: ((SinglePermissionRequester) -> Unit)? = null
    private var onDenied: ((SinglePermissionRequester) -> Unit)? = null
    private var onPermanentlyDenied: ((SinglePermissionRequester, Boolean) -> Unit)? = null
    private var onRationale: ((SinglePermissionRequester) -> Unit)? = null
    /**
     * The launcher is assigned in init during construction, because AndroidX needs result
     * registration before the activity is started.
     */
    @Suppress("JoinDeclarationAndAssignment")
    override val launcher: ActivityResultLauncher<String>
    init {
        launcher = activity.registerForActivityResult(
            ActivityContracts.RequestPermission()
        ) {
            handleResult(it)
        }
    }

    /**
     * Starts a request round. An existing grant reports onGranted at once and leaves pending
     * unchanged.
     */
    override fun unregister() {
        if (PermissionDialogs.isPermissionGranted(activity, permission)) {
            onGranted?.invoke(this@SinglePermissionRequester)
            return
        }

        val permissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        // Launches unless a rationale is suggested, has not been shown yet, and a rationale
        // callback exists.
        if (!permissionRationale || pending || onRationale == null) {
            // Any throwable from launch is logged and reported through onDenied instead of
            // escaping to the caller.
            try {
                launcher.launch(permission)
            } catch (e: Throwable) {
                Timber.a.e(e)
                onDenied?.invoke(this@SinglePermissionRequester)
            }
            return
        }
        // The next call sees pending and goes straight to the launcher.
        pending = true
        onRationale?.invoke(this@SinglePermissionRequester)
    }

    /**
     * On denial, a rationale the system still suggests means an ordinary denial; otherwise
     * onPermanentlyDenied gets !pending. Example: the rationale was shown (pending = true), the
     * user refuses and no rationale is suggested any more, so onPermanentlyDenied(this, false) is
     * called.
     */
    private fun handleResult(granted: Boolean) {
        if (granted) {
            onGranted?.invoke(this@SinglePermissionRequester)

            /**
             * User granted the permission,
             * so mark it as handled
             */
            PremiumHelper.getInstance()
                .preferences
                .markPermissionHandled(permission)
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                onDenied?.invoke(this@SinglePermissionRequester)
            } else {
                onPermanentlyDenied?.invoke(this@SinglePermissionRequester, !pending)
            }
        }

        // Reset after every result, so a later round can show the rationale again.
        pending = false
    }

    fun setOnGranted(onGranted: (SinglePermissionRequester) -> Unit): SinglePermissionRequester {
        this.onGranted = onGranted
        return this
    }

    fun setOnGrantedAction(onGranted: PermissionDialogs.RequesterCall<SinglePermissionRequester>): SinglePermissionRequester {
        return setOnGranted {
            onGranted.call(it)
        }
    }

    fun setOnDenied(onDenied: (SinglePermissionRequester) -> Unit): SinglePermissionRequester {
        this.onDenied = onDenied
        return this
    }

    fun setOnDeniedAction(onDenied: PermissionDialogs.RequesterCall<SinglePermissionRequester>): SinglePermissionRequester {
        return setOnDenied {
            onDenied.call(it)
        }
    }

    fun setOnPermanentlyDenied(onPermanentlyDenied: (SinglePermissionRequester, Boolean) -> Unit): SinglePermissionRequester {
        this.onPermanentlyDenied = onPermanentlyDenied
        return this
    }

    /**
     * The Boolean passed through is the canTryToRequest value, which is !pending at result time.
     */
    fun setOnPermanentlyDeniedAction(onPermanentlyDenied: PermissionDialogs.RequesterAction<SinglePermissionRequester, Boolean>): SinglePermissionRequester {
        return setOnPermanentlyDenied { permissionRequester, canTryToRequest ->
            onPermanentlyDenied.invoke(permissionRequester, canTryToRequest)
        }
    }

    fun setOnRationale(onRationale: (SinglePermissionRequester) -> Unit): SinglePermissionRequester {
        this.onRationale = onRationale
        return this
    }

    fun setOnRationaleAction(onRationale: PermissionDialogs.RequesterCall<SinglePermissionRequester>): SinglePermissionRequester {
        return setOnRationale {
            onRationale.call(it)
        }
    }

    /**
     * Reads the live grant state on each call rather than a stored result.
     */
    fun isPermissionGranted(): Boolean {
        return PermissionDialogs.isPermissionGranted(activity, permission)
    }
}
