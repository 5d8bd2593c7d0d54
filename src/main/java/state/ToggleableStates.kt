/*
 * Maps a Boolean to ToggleableState: true gives On and false gives Off, so Indeterminate never
 * results.
 */
package state

import androidx.compose.ui.state.ToggleableState

fun fromBoolean(value: Boolean): ToggleableState {
  return when (value) {
    true ->
      ToggleableState.On
    false ->
      ToggleableState.Off
  }
}
