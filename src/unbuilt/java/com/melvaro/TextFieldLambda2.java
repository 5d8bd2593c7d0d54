/*
 * Captures thirty-two text-field arguments and hands them to TextFieldKt.recomposeTextField
 * whenever invoke is called, followed by the composer and change value it receives. The
 * constructor stores each parameter in a public final field of the same name, and invoke passes
 * them all back in declaration order. The field list, the constructor signature and the callee's
 * parameter list must therefore stay aligned. The text and onValueChange callback are fixed for
 * the life of the instance: each call passes the same string, and a different text needs a new
 * instance.
 */
package com.melvaro;

import R2.l_2;

import androidx.compose.foundation.text.r1_2;
import androidx.compose.foundation.text.t1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.e_2;
import androidx.compose.ui.graphics.c2_2;
import androidx.compose.ui.text.font.Q_2;
import androidx.compose.ui.text.font.v_2;
import androidx.compose.ui.text.y1_2;

public final class TextFieldLambda2 implements R2.p_2 {
   public final String text;
   public final l_2 onValueChange;
   public final boolean enabled;
   public final Modifier modifier;
   public final androidx.compose.foundation.layout.Z1_2 contentPadding;
   public final R2.p_2 leadingIcon;
   public final R2.p_2 trailingIcon;
   public final String placeholder;
   public final long containerColor;
   public final long focusedColor;
   public final long unfocusedColor;
   public final float borderWidth;
   public final long errorColor;
   public final c2_2 shape;
   public final y1_2 textStyle;
   public final int maxLines;
   public final long selectionColor;
   public final Q_2 fontFamily;
   public final v_2 fontWeight;
   public final boolean singleLine;
   public final int minLines;
   public final int keyboardType;
   public final t1_2 keyboardActions;
   public final r1_2 visualTransformation;
   public final androidx.compose.foundation.interaction.g_2 interactionSource;
   public final float cursorWidth;
   public final androidx.compose.ui.text.input.h0_2 inputTransform;
   public final e_2.c_2 alignment;
   public final int minWidth;
   public final int maxWidth;
   public final int minHeight;
   public final int maxHeight;

   /**
    * Many neighbouring parameters share a type, so the compiler cannot catch swaps.
    * containerColor, focusedColor, unfocusedColor, errorColor and selectionColor are all long;
    * borderWidth and cursorWidth are both float; maxLines, minLines, keyboardType, minWidth,
    * maxWidth, minHeight and maxHeight are all int. Combinations such as minLines 4 with maxLines
    * 2, or singleLine true with maxLines 5, are stored without checks and passed through as given.
    */
   public TextFieldLambda2(String text, l_2 onValueChange, boolean enabled, Modifier modifier, androidx.compose.foundation.layout.Z1_2 contentPadding, R2.p_2 leadingIcon, R2.p_2 trailingIcon, String placeholder, long containerColor, long focusedColor, long unfocusedColor, float borderWidth, long errorColor, c2_2 shape, y1_2 textStyle, int maxLines, long selectionColor, Q_2 fontFamily, v_2 fontWeight, boolean singleLine, int minLines, int keyboardType, t1_2 keyboardActions, r1_2 visualTransformation, androidx.compose.foundation.interaction.g_2 interactionSource, float cursorWidth, androidx.compose.ui.text.input.h0_2 inputTransform, e_2.c_2 alignment, int minWidth, int maxWidth, int minHeight, int maxHeight) {
      this.text = text;
      this.onValueChange = onValueChange;
      this.enabled = enabled;
      this.modifier = modifier;
      this.contentPadding = contentPadding;
      this.leadingIcon = leadingIcon;
      this.trailingIcon = trailingIcon;
      this.placeholder = placeholder;
      this.containerColor = containerColor;
      this.focusedColor = focusedColor;
      this.unfocusedColor = unfocusedColor;
      this.borderWidth = borderWidth;
      this.errorColor = errorColor;
      this.shape = shape;
      this.textStyle = textStyle;
      this.maxLines = maxLines;
      this.selectionColor = selectionColor;
      this.fontFamily = fontFamily;
      this.fontWeight = fontWeight;
      this.singleLine = singleLine;
      this.minLines = minLines;
      this.keyboardType = keyboardType;
      this.keyboardActions = keyboardActions;
      this.visualTransformation = visualTransformation;
      this.interactionSource = interactionSource;
      this.cursorWidth = cursorWidth;
      this.inputTransform = inputTransform;
      this.alignment = alignment;
      this.minWidth = minWidth;
      this.maxWidth = maxWidth;
      this.minHeight = minHeight;
      this.maxHeight = maxHeight;
   }

   /**
    * The Composer and Integer casts throw ClassCastException when invoke receives arguments of any
    * other runtime type; the thirty-two fields are read in declaration order before the two cast
    * values.
    */
   @Override
   public final Object invoke(Object composer, Object changed) {
      return TextFieldKt.recomposeTextField(this.text, this.onValueChange, this.enabled, this.modifier, this.contentPadding, this.leadingIcon, this.trailingIcon, this.placeholder, this.containerColor, this.focusedColor, this.unfocusedColor, this.borderWidth, this.errorColor, this.shape, this.textStyle, this.maxLines, this.selectionColor, this.fontFamily, this.fontWeight, this.singleLine, this.minLines, this.keyboardType, this.keyboardActions, this.visualTransformation, this.interactionSource, this.cursorWidth, this.inputTransform, this.alignment, this.minWidth, this.maxWidth, this.minHeight, this.maxHeight, (Composer)composer, (Integer)changed);
   }
}
