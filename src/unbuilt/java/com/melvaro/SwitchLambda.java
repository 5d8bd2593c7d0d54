/*
 * Captures nineteen switch arguments and replays them through SelectionComposables.recomposeSwitch
 * each time invoke runs; the same class also receives radio-group calls. The constructor copies
 * each parameter into a public final field, and invoke passes the fields in declaration order,
 * then the composer and change value it received. The checked flag and onCheckedChange callback
 * are fixed at construction, so this instance passes the same checked value on every call, and a
 * different value needs a new instance.
 */
package com.melvaro;

import R2.l_2;

import androidx.compose.foundation.K0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.e_2;
import androidx.compose.ui.graphics.c2_2;

public final class SwitchLambda implements R2.p_2 {
   public final boolean checked;
   public final l_2 onCheckedChange;
   public final Modifier modifier;
   public final long checkedColor;
   public final long uncheckedColor;
   public final long disabledColor;
   public final boolean enabled;
   public final c2_2 shape;
   public final long borderColor;
   public final float borderWidth;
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
    * checkedColor, uncheckedColor, disabledColor and borderColor are all long, and minWidth,
    * minHeight and maxHeight are all int. Because these arguments are matched by position,
    * swapping two at a call site compiles without error but passes the wrong value to
    * recomposeSwitch.
    */
   public SwitchLambda(boolean checked, l_2 onCheckedChange, Modifier modifier, long checkedColor, long uncheckedColor, long disabledColor, boolean enabled, c2_2 shape, long borderColor, float borderWidth, androidx.compose.foundation.layout.Z1_2 contentPadding, androidx.compose.foundation.interaction.g_2 interactionSource, K0_2 colors, androidx.compose.foundation.layout.p_2.e_2 arrangement, e_2.c_2 alignment, R2.q_2 content, int minWidth, int minHeight, int maxHeight) {
      this.checked = checked;
      this.onCheckedChange = onCheckedChange;
      this.modifier = modifier;
      this.checkedColor = checkedColor;
      this.uncheckedColor = uncheckedColor;
      this.disabledColor = disabledColor;
      this.enabled = enabled;
      this.shape = shape;
      this.borderColor = borderColor;
      this.borderWidth = borderWidth;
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
    * A composer that is not a Composer, or a changed value that is not an Integer, throws
    * ClassCastException here.
    */
   @Override
   public final Object invoke(Object composer, Object changed) {
      return SelectionComposables.recomposeSwitch(this.checked, this.onCheckedChange, this.modifier, this.checkedColor, this.uncheckedColor, this.disabledColor, this.enabled, this.shape, this.borderColor, this.borderWidth, this.contentPadding, this.interactionSource, this.colors, this.arrangement, this.alignment, this.content, this.minWidth, this.minHeight, this.maxHeight, (Composer)composer, (Integer)changed);
   }
}
