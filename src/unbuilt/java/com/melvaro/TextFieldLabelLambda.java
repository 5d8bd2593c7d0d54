/*
 * Holds fourteen text-field label arguments and forwards them, together with the composer and
 * change value from invoke, to TextFieldKt.recomposeTextFieldLabel. Every field is public final
 * and set once in the constructor, so each call repeats the same captured values.
 */
package com.melvaro;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.e_2;
import androidx.compose.ui.graphics.c2_2;

public final class TextFieldLabelLambda implements R2.p_2 {
   public final TextFieldLabelState state;
   public final Modifier modifier;
   public final c2_2 shape;
   public final long color;
   public final androidx.compose.foundation.layout.Z1_2 padding;
   public final long textColor;
   public final String label;
   public final R2.p_2 leadingIcon;
   public final R2.p_2 trailingIcon;
   public final R2.p_2 suffix;
   public final e_2.c_2 alignment;
   public final int minLines;
   public final int maxLines;
   public final int flags;

   /**
    * minLines, maxLines and flags are stored without checks; minLines 3 with maxLines 1 is
    * accepted here and passed on unchanged, as are null icon or suffix slots.
    */
   public TextFieldLabelLambda(TextFieldLabelState state, Modifier modifier, c2_2 shape, long color, androidx.compose.foundation.layout.Z1_2 padding, long textColor, String label, R2.p_2 leadingIcon, R2.p_2 trailingIcon, R2.p_2 suffix, e_2.c_2 alignment, int minLines, int maxLines, int flags) {
      this.state = state;
      this.modifier = modifier;
      this.shape = shape;
      this.color = color;
      this.padding = padding;
      this.textColor = textColor;
      this.label = label;
      this.leadingIcon = leadingIcon;
      this.trailingIcon = trailingIcon;
      this.suffix = suffix;
      this.alignment = alignment;
      this.minLines = minLines;
      this.maxLines = maxLines;
      this.flags = flags;
   }

   /**
    * Arguments of the wrong runtime type throw ClassCastException at the Composer or Integer cast.
    */
   @Override
   public final Object invoke(Object composer, Object changed) {
      return TextFieldKt.recomposeTextFieldLabel(this.state, this.modifier, this.shape, this.color, this.padding, this.textColor, this.label, this.leadingIcon, this.trailingIcon, this.suffix, this.alignment, this.minLines, this.maxLines, this.flags, (Composer)composer, (Integer)changed);
   }
}
