/*
 * Suspends a caller until some activity starts. On the first start seen while the continuation is
 * still active, it detaches itself from the application and resumes with that activity.
 */
package com.telriro.premiumhelper.consent

import android.app.Activity
import com.telriro.premiumhelper.util.ActivityLifecycleAdapter
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ActivityStartWaiter(
    private val continuation: CancellableContinuation<Activity>,
    private val manager: ConsentManager,
) : ActivityLifecycleAdapter() {
    override fun onActivityStarted(activity: Activity) {
        if (continuation.isActive) {
            manager.application.unregisterActivityLifecycleCallbacks(this)
            continuation.resume(activity)
        }
    }
}
