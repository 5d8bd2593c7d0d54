/*
 * Captures sixteen checkbox arguments once at construction and replays them on each invoke call.
 * The constructor copies every parameter into a matching public final field, and invoke passes
 * those fields in the same order to CheckboxComposables.recomposeCheckbox, followed by its two
 * arguments cast to Composer and Integer. The fields are final, so repeated calls forward the same
 * references and values.
 */
package com.melvaro;

import R2.l_2;

import androidx.compose.foundation.K0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.c2_2;

public final class CheckboxLambda2 implements R2.p_2 {
   public final boolean checked;
   public final Modifier modifier;
   public final long checkedColor;
   public final long uncheckedColor;
   public final boolean enabled;
   public final l_2 onCheckedChange;
   public final c2_2 shape;
   public final long borderColor;
   public final float borderWidth;
   public final androidx.compose.foundation.interaction.g_2 interactionSource;
   public final K0_2 colors;
   public final String text;
   public final R2.p_2 content;
   public final int width;
   public final int height;
   public final int seed;

   public CheckboxLambda2(boolean checked, Modifier modifier, long checkedColor, long uncheckedColor, boolean enabled, l_2 onCheckedChange, c2_2 shape, long borderColor, float borderWidth, androidx.compose.foundation.interaction.g_2 interactionSource, K0_2 colors, String text, R2.p_2 content, int width, int height, int seed) {
      this.checked = checked;
      this.modifier = modifier;
      this.checkedColor = checkedColor;
      this.uncheckedColor = uncheckedColor;
      this.enabled = enabled;
      this.onCheckedChange = onCheckedChange;
      this.shape = shape;
      this.borderColor = borderColor;
      this.borderWidth = borderWidth;
      this.interactionSource = interactionSource;
      this.colors = colors;
      this.text = text;
      this.content = content;
      this.width = width;
      this.height = height;
      this.seed = seed;
   }

   /**
    * The fields are passed by position, so their order here must match the parameter order of
    * recomposeCheckbox; a composer that is not a Composer, or a changed value that is not an
    * Integer, throws ClassCastException before the call.
    */
   @Override
   public final Object invoke(Object composer, Object changed) {
      return CheckboxComposables.recomposeCheckbox(this.checked, this.modifier, this.checkedColor, this.uncheckedColor, this.enabled, this.onCheckedChange, this.shape, this.borderColor, this.borderWidth, this.interactionSource, this.colors, this.text, this.content, this.width, this.height, this.seed, (Composer)composer, (Integer)changed);
   }
}
