/*
 * A base class for permission helpers bound to one activity. It adds itself to that activity's
 * lifecycle during construction and forwards dialog requests to PermissionDialogs. The options and
 * alert dialogs also receive the observer itself. Subclasses supply the launcher, which onDestroy
 * unregisters before the observer detaches, so no callbacks reach it after the activity is
 * destroyed.
 */
package com.telriro.permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class PermissionDialogObserver(
    protected val activity: AppCompatActivity
) : DefaultLifecycleObserver {

    protected var pending: Boolean = false

    /**
     * This is read in onDestroy, so a subclass must have it initialized before the activity is
     * destroyed.
     */
    protected abstract val launcher: ActivityResultLauncher<*>

    init {
        // Because registration happens in the constructor, creating an observer is enough to tie
        // it to the activity; there is no separate attach step.
        activity.lifecycle.addObserver(this)
    }

    abstract fun unregister()

    fun showResourceDialog(
        @StringRes title:Int,
        @StringRes message:Int,
        @StringRes positiveButton: Int,
        @StringRes negativeButton:Int,
    ) {
        PermissionDialogs.showResourceDialog(
            activity,
            title,
            message,
            positiveButton,
            negativeButton
        )
    }

    fun showDialog(
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String
    ) {
        PermissionDialogs.showDialog(
            activity,
            title,
            message,
            positiveButtonText,
            negativeButtonText
        )
    }

    fun showOptionsDialog(@StringRes title: Int, @StringRes message: Int, @StringRes options: Int) {
        PermissionDialogs.showOptionsDialog(activity, this, title, message, options)
    }

    fun showAlertDialog(title: String, message: String, positiveButtonText: String) {
        PermissionDialogs.showAlertDialog(activity, this, title, message, positiveButtonText)
    }

    /**
     * These overrides only pass through to super; onDestroy is the one lifecycle method with its
     * own behaviour.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregistering releases the launcher from the activity's result registry, and removing
        // the observer stops any further lifecycle callbacks.
        launcher.unregister()
        owner.lifecycle.removeObserver(this)
    }

}
