package com.telriro.premium.delegate

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telriro.premium.base.LoadState
import com.telriro.premium.base.ScreenEvent
import kotlinx.coroutines.launch

/**
 * Delegate that manages the connection between Activity and PremiumStateHolder.
 *
 * This delegate handles:
 * - Collecting state from the StateHolder and rendering it to Activity
 * - Collecting events from the StateHolder and performing navigation actions
 * - Lifecycle management through androidx.lifecycle
 * */
class PremiumUiDelegate<SS : Any>(
    private val activity: ComponentActivity,
    private val stateOwner: PremiumStateHolder<SS>,
    private val renderer: PremiumRenderer<SS>
) : DefaultLifecycleObserver {

    /**
     * Simple interface for rendering state to Activity.
     * Strongly typed to match the state holder, ensuring compile-time safety.
     */
    interface PremiumRenderer<SS> {
        /**
         * Called only for LoadState.Success, with its data.
         */
        fun render(state: SS)

        fun showLoading()

        fun showError(error: Exception)

        companion object {
            /**
             * Provides a no-op renderer implementation for UI consumers that don't want to handle state rendering.
             *
             * @return A noop PremiumRenderer instance.
             */
            fun <SS> createNoOp(): PremiumRenderer<SS> = object : PremiumRenderer<SS> {
                override fun render(state: SS) {}
                override fun showLoading() {}
                override fun showError(error: Exception) {}
            }
        }
    }

    init {
        // If the activity is already created, adding the observer still delivers onCreate, so the
        // flows start either way.
        activity.lifecycle.addObserver(this)
    }

    /**
     * Sets up Flow collection and state observation
     */
    private fun observeFlows() {
        // Collect state and events while the activity is started
        activity.lifecycleScope.launch {
            // Collection is cancelled on stop and restarted on start, and the StateFlow then
            // re-renders its latest value.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // StateFlow collection never completes, so state and events need separate
                // coroutines to run side by side.
                launch {
                    stateOwner.state.collect { screenState ->
                        when (screenState) {
                            is LoadState.Loading -> renderer.showLoading()
                            is LoadState.Success -> renderer.render(screenState.data)
                            is LoadState.Failed -> renderer.showError(screenState.error)
                        }
                    }
                }

                // Event collection
                launch {
                    // Events are only handled while the activity is started.
                    stateOwner.events.collect { event ->
                        when (event) {
                            is ScreenEvent.OpenNewScreen -> {
                                Intent(activity, event.activityClass).also {
                                    activity.startActivity(it)
                                }
                                // Finishing after startActivity drops this screen from the back
                                // stack.
                                activity.finish()
                            }
                            ScreenEvent.CloseScreen -> activity.finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs once per activity creation; a second call would double every collector.
     */
    override fun onCreate(owner: LifecycleOwner) = observeFlows()
}
