package core.com.melvaro

import androidx.compose.foundation.gestures.GestureCancellationException
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.sync.Mutex

/**
 * Handles one press at a time: reset must run before each press, and release or cancel ends it.
 */
class PressGestureScopeImpl(
    density: Density
) : PressGestureScope, Density by density {

    /** Mutex for blocking on press gesture. Locked by [reset] until the press is released or
     * canceled; [tryAwaitRelease] waits on it */
    private val mutex = Mutex(false)

    /** [cancel] causes [tryAwaitRelease] to return false */
    private var cancelled = false

    /** [release] causes [tryAwaitRelease] to return true */
    private var released = false

    /** Reset state of scope */
    suspend fun reset() {
        // Suspends while a previous press still holds the lock. The mutex is not reentrant, so a
        // second reset without release or cancel never resumes.
        mutex.lock()
        cancelled = false
        released = false
    }

    /**
     * Cancels the press gesture
     */
    fun cancel() {
        cancelled = true
        // The check is needed because unlocking an unlocked Mutex throws IllegalStateException. It
        // also makes repeated cancel or release calls harmless.
        if (mutex.isLocked) {
            mutex.unlock()
        }
    }

    /**
     * Releases the press gesture
     */
    fun release() {
        released = true
        if (mutex.isLocked) {
            mutex.unlock()
        }
    }

    /**
     * Suspends until the press gesture is released or canceled. Returns `true` if the press
     * gesture was released.
     */
    override suspend fun tryAwaitRelease(): Boolean {
        if (!cancelled && !released) {
            // Waits for the lock held since reset to be freed, then frees it again so other
            // waiters also resume.
            mutex.lock()
            mutex.unlock()
        }
        // If both release and cancel happened, released still wins.
        return released
    }

    /**
     * Returns normally if the press gesture was released, otherwise throws
     * [androidx.compose.foundation.gestures.GestureCancellationException]
     */
    override suspend fun awaitRelease() {
        if (!tryAwaitRelease()) {
            throw GestureCancellationException("The press gesture was canceled.")
        }
    }

}
