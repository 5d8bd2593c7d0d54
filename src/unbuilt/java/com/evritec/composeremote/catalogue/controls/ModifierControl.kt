/*
 * Holds the editable state for size, fill, padding, scroll and background, shows it as collapsible
 * sections, and sends a map built from that state to the caller. The private helpers receive the
 * same MutableState objects and write to them directly. Each write recomposes ModifierControl,
 * which rebuilds the map and passes it to onModifierUpdated. The expanded flags of the sections
 * only decide which section is open; they are not part of the map.
 */
package com.evritec.composeremote.catalogue.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.composeunstyled.Text

@Composable
fun ModifierControl(
    modifier: Modifier = Modifier,
    onModifierUpdated: (Map<String, Any?>) -> Unit
) {
    // A null means the setting is unset, and its key is left out of the map rather than sent as
    // null.
    val width = remember { mutableStateOf<Int?>(null) }
    val height = remember { mutableStateOf<Int?>(null) }
    val size = remember { mutableStateOf<Int?>(null) }
    // Only fillMaxWidth starts true, so the first map already contains fillMaxWidth=true.
    val fillMaxWidth = remember { mutableStateOf(true) }
    val fillMaxHeight = remember { mutableStateOf(false) }
    val fillMaxSize = remember { mutableStateOf(false) }
    
    // With these defaults the starting padding map is {all=8, top=0, bottom=0}, because the four
    // null sides are skipped.
    val paddingAll = remember { mutableStateOf<Int?>(8) }
    val paddingHorizontal = remember { mutableStateOf<Int?>(null) }
    val paddingVertical = remember { mutableStateOf<Int?>(null) }
    val paddingStart = remember { mutableStateOf<Int?>(null) }
    val paddingTop = remember { mutableStateOf<Int?>(0) }
    val paddingEnd = remember { mutableStateOf<Int?>(null) }
    val paddingBottom = remember { mutableStateOf<Int?>(0) }

    // Starts empty, so there is no "background" key until BackgroundControls stores a non-empty
    // map.
    val background = remember { mutableStateOf<Map<String, Any?>>(emptyMap()) }

    // Both scroll flags start true, so the first map asks for scrolling on both axes.
    val verticalScroll = remember { mutableStateOf(true) }
    val horizontalScroll = remember { mutableStateOf(true) }

    // Expanded state of each section
    val sizeEnabled = remember { mutableStateOf(true) }
    // None of these flags are keys of modifierMap, so collapsing a section keeps its values in the
    // emitted map.
    val fillEnabled = remember { mutableStateOf(false) }
    val paddingEnabled = remember { mutableStateOf(false) }
    val scrollEnabled = remember { mutableStateOf(false) }
    val backgroundEnabled = remember { mutableStateOf(false) }

    // Every value that goes into the map is listed as a key, and a change to any one of them
    // rebuilds the map. A new state added to the map must also be added here, or the map will keep
    // old values.
    val modifierMap = remember(
        width.value, height.value, size.value,
        fillMaxWidth.value, fillMaxHeight.value, fillMaxSize.value,
        paddingAll.value, paddingHorizontal.value, paddingVertical.value,
        paddingStart.value, paddingTop.value, paddingEnd.value, paddingBottom.value,
        verticalScroll.value, horizontalScroll.value, background.value
    ) {
        // The five Boolean settings are always present, and each nullable size value appears only
        // when it is set.
        buildMap<String, Any?> {
            width.value?.let { put("width", it) }
            height.value?.let { put("height", it) }
            size.value?.let { put("size", it) }
            put("fillMaxWidth", fillMaxWidth.value)
            put("fillMaxHeight", fillMaxHeight.value)
            put("fillMaxSize", fillMaxSize.value)
            put("verticalScroll", verticalScroll.value)
            put("horizontalScroll", horizontalScroll.value)
            
            // Side paddings are nested under one "padding" entry; if all seven are null the whole
            // key is dropped.
            val padding = buildMap<String, Any?> {
                paddingAll.value?.let { put("all", it) }
                paddingHorizontal.value?.let { put("horizontal", it) }
                paddingVertical.value?.let { put("vertical", it) }
                paddingStart.value?.let { put("start", it) }
                paddingTop.value?.let { put("top", it) }
                paddingEnd.value?.let { put("end", it) }
                paddingBottom.value?.let { put("bottom", it) }
            }
            if (padding.isNotEmpty()) put("padding", padding)
            
            // The map from the editor is stored as is, under "background".
            if (background.value.isNotEmpty()) put("background", background.value)
        }
    }

    // Restarts only when modifierMap changes, and it also runs on first composition. The caller
    // therefore first receives {width/height/size absent, fillMaxWidth=true, fillMaxHeight=false,
    // fillMaxSize=false, verticalScroll=true, horizontalScroll=true, padding={all=8, top=0,
    // bottom=0}}.
    LaunchedEffect(modifierMap) {
        onModifierUpdated(modifierMap)
    }
    
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text("Modifier Controls", fontSize = 16.sp)
        
        // Size Controls
        ControlSection("Size", sizeEnabled.value, { sizeEnabled.value = it }) {
            SizeControls(
                width = width,
                height = height,
                size = size,
            )
        }
        
        // Fill Controls
        ControlSection("Fill", fillEnabled.value, { fillEnabled.value = it }) {
            FillControls(
                fillMaxWidth = fillMaxWidth,
                fillMaxHeight = fillMaxHeight,
                fillMaxSize = fillMaxSize
            )
        }
        
        // Padding Controls
        ControlSection("Padding", paddingEnabled.value, { paddingEnabled.value = it }) {
            PaddingControls(
                paddingAll = paddingAll,
                paddingHorizontal = paddingHorizontal,
                paddingVertical = paddingVertical,
                paddingStart = paddingStart,
                paddingTop = paddingTop,
                paddingEnd = paddingEnd,
                paddingBottom = paddingBottom,
            )
        }
        
        // Scroll Controls
        ControlSection("Scroll", scrollEnabled.value, { scrollEnabled.value = it }) {
            ScrollControls(
                verticalScroll = verticalScroll,
                horizontalScroll = horizontalScroll,
            )
        }
        
        // Background Controls
        ControlSection("Background", backgroundEnabled.value, { backgroundEnabled.value = it }) {
            BackgroundControls(
                background = background,
            )
        }
    }
}

@Composable
private fun SizeControls(
    width: MutableState<Int?>,
    height: MutableState<Int?>,
    size: MutableState<Int?>,
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        // Each callback writes the shared state that ModifierControl owns, and that write triggers
        // the rebuild and the callback.
        IntControl("Width", width.value) { width.value = it }
        IntControl("Height", height.value) { height.value = it }
        IntControl("Size", size.value) { size.value = it }
    }
}

@Composable
private fun FillControls(
    fillMaxWidth: MutableState<Boolean>,
    fillMaxHeight: MutableState<Boolean>,
    fillMaxSize: MutableState<Boolean>,
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        // The three fill flags are set independently and nothing here clears the others, so the
        // map can report all three as true at once.
        BooleanControl("Fill Max Width", fillMaxWidth.value) { fillMaxWidth.value = it }
        BooleanControl("Fill Max Height", fillMaxHeight.value) { fillMaxHeight.value = it }
    }
    Row(modifier = Modifier.fillMaxWidth()) {
        BooleanControl("Fill Max Size", fillMaxSize.value) { fillMaxSize.value = it }
    }
}

@Composable
private fun PaddingControls(
    paddingAll: MutableState<Int?>,
    paddingHorizontal: MutableState<Int?>,
    paddingVertical: MutableState<Int?>,
    paddingStart: MutableState<Int?>,
    paddingTop: MutableState<Int?>,
    paddingEnd: MutableState<Int?>,
    paddingBottom: MutableState<Int?>,

) {
    Row(modifier = Modifier.fillMaxWidth()) {
        // "All", the axis values and the single sides are sent side by side, and nothing here
        // decides which one wins when several are set.
        IntControl("All", paddingAll.value) { paddingAll.value = it }
        IntControl("Horizontal", paddingHorizontal.value) { paddingHorizontal.value = it }
        IntControl("Vertical", paddingVertical.value) { paddingVertical.value = it }
    }
    Row(modifier = Modifier.fillMaxWidth()) {
        IntControl("Start", paddingStart.value) { paddingStart.value = it }
        IntControl("Top", paddingTop.value) { paddingTop.value = it }
        IntControl("End", paddingEnd.value) { paddingEnd.value = it }
    }
    Row(modifier = Modifier.fillMaxWidth()) {
        IntControl("Bottom", paddingBottom.value) { paddingBottom.value = it }
    }
}

@Composable
private fun ScrollControls(
    verticalScroll: MutableState<Boolean>,
    horizontalScroll: MutableState<Boolean>,
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        BooleanControl("Vertical Scroll", verticalScroll.value) { verticalScroll.value = it }
        BooleanControl("Horizontal Scroll", horizontalScroll.value) { horizontalScroll.value = it }
    }
}

@Composable
private fun BackgroundControls(
    background: MutableState<Map<String, Any?>>,
) {
    // Every edit replaces the whole background map instead of merging into it.
    BackgroundEditor { background.value = it }
}
