package com.evritec.composeremote

import androidx.compose.runtime.compositionLocalOf

// Gives composables access to the current VariableStore
val LocalVariableStore = compositionLocalOf { VariableStore() }
