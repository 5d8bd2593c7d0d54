/*
 * Runs one runtime permission request through the AndroidX Activity Result API and routes the
 * outcome to callbacks set through chainable setters. request() either reports an existing grant,
 * shows a rationale once, or starts the launcher, whose result arrives in onPermissionResult. The
 * inherited isRequestPending flag links these steps: a rationale sets it and each result clears
 * it.
 */
package com.telriro.permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.telriro.premiumhelper.PremiumHelper
import timber.log.Timber

class PermissionRequester(activity: AppCompatActivity, val permission: String) :
    BasePermissionRequester(activity) {
    private var grantedAction: ((PermissionRequester) -> Unit)? = null
    private var rationaleAction: ((PermissionRequester) -> Unit)? = null
    private var deniedAction: ((PermissionRequester) -> Unit)? = null
    private var permanentlyDeniedAction: ((PermissionRequester, Boolean) -> Unit)? = null

    /**
     * Registered while the requester is built, because AndroidX requires result launchers to be
     * registered before the activity is started.
     */
    private val launcher =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            this.onPermissionResult(it)
        }

    /**
     * A grant is also reported to analytics; a denial is permanent only when the system no longer
     * offers a rationale.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            grantedAction?.invoke(this)
            PremiumHelper.getInstance().analytics.onPermissionGranted(permission)
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            deniedAction?.invoke(this)
        } else {
            // The flag is true only if no rationale was shown in this cycle; after a rationale,
            // isRequestPending is still true here, so the callback receives false.
            permanentlyDeniedAction?.invoke(this, !isRequestPending)
        }
        isRequestPending = false
    }

    override fun getLauncher(): ActivityResultLauncher<*> = launcher

    /**
     * After a rationale, calling request() again skips that branch, because isRequestPending is
     * now true, and launches the system prompt.
     */
    override fun request() {
        if (isPermissionGranted()) {
            grantedAction?.invoke(this)
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) &&
            !isRequestPending && rationaleAction != null
        ) {
            isRequestPending = true
            rationaleAction?.invoke(this)
        } else {
            // A launch failure is logged and treated as a plain denial; isRequestPending is left
            // unchanged.
            try {
                launcher.launch(permission)
            } catch (e: Throwable) {
                Timber.f(e)
                deniedAction?.invoke(this)
            }
        }
    }

    fun isPermissionGranted(): Boolean {
        return PermissionUtils.isGranted(activity, permission)
    }

    /**
     * These on-methods adapt PermissionUtils callbacks onto the same stored lambdas, so the last
     * setter called wins.
     */
    fun onDenied(action: PermissionUtils.Callback<PermissionRequester>) =
        setDeniedAction { requester -> action.call(requester) }

    fun setDeniedAction(action: (PermissionRequester) -> Unit): PermissionRequester {
        deniedAction = action
        return this
    }

    fun onGranted(action: PermissionUtils.Callback<PermissionRequester>) =
        setGrantedAction { requester -> action.call(requester) }

    fun setGrantedAction(action: (PermissionRequester) -> Unit): PermissionRequester {
        grantedAction = action
        return this
    }

    fun onPermanentlyDenied(action: PermissionUtils.ResultCallback<PermissionRequester, Boolean>) =
        setPermanentlyDeniedAction { requester, canShowSettingsDialog ->
            action.call(requester, canShowSettingsDialog)
        }

    fun setPermanentlyDeniedAction(action: (PermissionRequester, Boolean) -> Unit): PermissionRequester {
        permanentlyDeniedAction = action
        return this
    }

    fun onRationale(action: PermissionUtils.Callback<PermissionRequester>) =
        setRationaleAction { requester -> action.call(requester) }

    fun setRationaleAction(action: (PermissionRequester) -> Unit): PermissionRequester {
        rationaleAction = action
        return this
    }
}
