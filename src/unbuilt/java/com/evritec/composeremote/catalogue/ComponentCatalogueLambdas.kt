/*
 * Holds ready-made composable lambdas for the component catalogue. Each sampleN lambda calls one
 * control sample, and two more draw a back arrow and the catalogue title. As properties of an
 * object, each lambda is created once and can be handed around, for example as the sample of a
 * ComponentItem, whose sample type matches the sampleN lambdas.
 */
package com.evritec.composeremote.catalogue

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.composeunstyled.Text
import com.evritec.composeremote.catalogue.controls.BoxSample
import com.evritec.composeremote.catalogue.controls.ButtonSample
import com.evritec.composeremote.catalogue.controls.ColumnSample
import com.evritec.composeremote.catalogue.controls.ImageSample
import com.evritec.composeremote.catalogue.controls.RowSample
import com.evritec.composeremote.catalogue.controls.SpacerSample
import com.evritec.composeremote.catalogue.controls.TextSample

// Composable lambdas shown by the component catalogue
object ComponentCatalogueLambdas {
    /**
     * Each sampleN lambda calls one sample composable with no arguments.
     */
    val sample49: @Composable () -> Unit = { ColumnSample() }
    val sample50: @Composable () -> Unit = { RowSample() }
    val sample51: @Composable () -> Unit = { BoxSample() }
    val sample52: @Composable () -> Unit = {
        SpacerSample()
    }
    val sample58: @Composable () -> Unit = { ImageSample() }
    val sample64: @Composable () -> Unit = { TextSample() }
    val sample72: @Composable () -> Unit = { ButtonSample() }

    /**
     * Draws an arrow glyph as text at 18 sp.
     */
    val backArrowSample: @Composable () -> Unit = {
        Text(
            text = "←",
            fontSize = 18.sp
        )
    }

    /**
     * Takes a LazyItemScope receiver, so it fits a lazy list item rather than ComponentItem's
     * sample type; the bottom padding separates the title from the items below it.
     */
    val titleItemSample: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Component Catalogue",
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(bottom = 16.dp),
        )
    }
}
