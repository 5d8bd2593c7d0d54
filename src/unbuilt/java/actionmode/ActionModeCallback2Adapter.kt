package actionmode

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.RequiresApi

/**
 * Adapter for Android's [ActionMode.Callback2] that forwards to an [ActionModeCallback].
 *
 * **API Level Requirement:**
 * [ActionMode.Callback2] (specifically the [onGetContentRect] method) is only available on
 * API level 23 (M) and above.
 */
@RequiresApi(23)
class ActionModeCallback2Adapter(
    private val callback: ActionModeCallback
) : ActionMode.Callback2() {
    /**
     * Called when an action mode is about to be created. This is the place to inflate and/or
     * populate the menu, based on your required functionality.
     */
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = callback.onCreateActionMode(mode, menu)

    /**
     * Called when an action mode is about to be exited and destroyed.
     */
    override fun onDestroyActionMode(mode: ActionMode?) = callback.onDestroyActionMode()

    /**
     * Called when an action mode needs to be prepared. If it returns `true`,
     * the action mode that was invoked will be updated. If no invalidation is needed, it should return `false`.
     */
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = callback.onPrepareActionMode(mode, menu)

    /**
     * Called when an action item has been clicked.
     */
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = callback.onActionItemClicked(mode, item)

    /**
     * Called when the action mode needs the bounds of its content.
     *
     * This override bridges to the [callback]'s [ActionModeCallback.contentRect] method
     * to provide the actual bounds of the target content.
     */
    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        // toInt() truncates toward zero, so a right edge of 10.9 becomes 10; fractional bounds are
        // never rounded. This is the only override that differs from ActionModeCallbackAdapter.
        with(callback.contentRect()) {
            // With a null outRect nothing is written, yet contentRect() has already been called.
            outRect?.set(
                left.toInt(),
                top.toInt(),
                right.toInt(),
                bottom.toInt()
            )
        }
    }
}
