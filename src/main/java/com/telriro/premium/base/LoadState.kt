/*
 * Describes a load as in progress, finished with data or failed; `out T` lets the Nothing-typed
 * states stand for any LoadState.
 */
package com.telriro.premium.base

sealed interface LoadState<out T> {
    data object Loading : LoadState<Nothing>
    data class Success<T>(val data: T) : LoadState<T>
    data class Failed(val error: Exception) : LoadState<Nothing>
}
