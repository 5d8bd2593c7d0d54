/*
 * Holds nineteen radio-group arguments and forwards them to
 * SelectionComposables.recomposeRadioGroup whenever invoke runs. The constructor stores each
 * parameter in a public final field of the same name, and invoke reads them back in declaration
 * order, then appends the composer and change value it receives. Because the fields are final,
 * each call replays what was captured at construction; the RadioGroupState is held by reference,
 * not copied.
 */
package com.melvaro;

import androidx.compose.foundation.K0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.e_2;
import androidx.compose.ui.graphics.c2_2;

public final class RadioGroupLambda implements R2.p_2 {
   public final RadioGroupState state;
   public final String text;
   public final Modifier modifier;
   public final long color1;
   public final long color2;
   public final long color3;
   public final boolean enabled;
   public final c2_2 shape;
   public final long containerColor;
   public final float elevation;
   public final androidx.compose.foundation.layout.Z1_2 contentPadding;
   public final androidx.compose.foundation.interaction.g_2 interactionSource;
   public final K0_2 colors;
   public final androidx.compose.foundation.layout.p_2.e_2 arrangement;
   public final e_2.c_2 alignment;
   public final R2.q_2 content;
   public final int minWidth;
   public final int minHeight;
   public final int maxHeight;

   /**
    * color1, color2 and color3 are all long and become the fourth, fifth and sixth arguments of
    * recomposeRadioGroup, so swapping two of them here or in invoke compiles cleanly but changes
    * which color lands where.
    */
   public RadioGroupLambda(RadioGroupState state, String text, Modifier modifier, long color1, long color2, long color3, boolean enabled, c2_2 shape, long containerColor, float elevation, androidx.compose.foundation.layout.Z1_2 contentPadding, androidx.compose.foundation.interaction.g_2 interactionSource, K0_2 colors, androidx.compose.foundation.layout.p_2.e_2 arrangement, e_2.c_2 alignment, R2.q_2 content, int minWidth, int minHeight, int maxHeight) {
      this.state = state;
      this.text = text;
      this.modifier = modifier;
      this.color1 = color1;
      this.color2 = color2;
      this.color3 = color3;
      this.enabled = enabled;
      this.shape = shape;
      this.containerColor = containerColor;
      this.elevation = elevation;
      this.contentPadding = contentPadding;
      this.interactionSource = interactionSource;
      this.colors = colors;
      this.arrangement = arrangement;
      this.alignment = alignment;
      this.content = content;
      this.minWidth = minWidth;
      this.minHeight = minHeight;
      this.maxHeight = maxHeight;
   }

   /**
    * invoke casts composer to Composer and changed to Integer; any other runtime type throws
    * ClassCastException before recomposeRadioGroup is reached.
    */
   @Override
   public final Object invoke(Object composer, Object changed) {
      return SelectionComposables.recomposeRadioGroup(this.state, this.text, this.modifier, this.color1, this.color2, this.color3, this.enabled, this.shape, this.containerColor, this.elevation, this.contentPadding, this.interactionSource, this.colors, this.arrangement, this.alignment, this.content, this.minWidth, this.minHeight, this.maxHeight, (Composer)composer, (Integer)changed);
   }
}
