/*
 * Forwards all four Android action-mode callbacks to a wrapped ActionModeCallback, passing mode,
 * menu and item through as given and returning its Boolean results unchanged.
 */
package actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * Adapter for Android's [ActionMode.Callback] that forwards to an [ActionModeCallback].
 */
class ActionModeCallbackAdapter(
    private val callback: ActionModeCallback
) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = callback.onCreateActionMode(mode, menu)

    /**
     * The mode argument is dropped here, since the wrapped callback's destroy hook is called with
     * no arguments.
     */
    override fun onDestroyActionMode(mode: ActionMode?) = callback.onDestroyActionMode()

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = callback.onPrepareActionMode(mode, menu)

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = callback.onActionItemClicked(mode, item)
}
