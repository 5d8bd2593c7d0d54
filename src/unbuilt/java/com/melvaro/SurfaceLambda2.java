/*
 * Stores eighteen surface arguments at construction and forwards them to
 * SurfaceComposables.recomposeSurface each time invoke is called with a composer and change value.
 * The constructor assigns every parameter to a public final field of the same name, and invoke
 * passes the fields back in declaration order, followed by its two cast arguments. The value and
 * itemContent objects are held by reference, so the same objects reach every call.
 */
package com.melvaro;

import R2.a_2;

import androidx.compose.foundation.K0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.e_2;
import androidx.compose.ui.graphics.c2_2;

public final class SurfaceLambda2 implements R2.p_2 {
   public final a_2 value;
   public final boolean enabled;
   public final c2_2 shape;
   public final long containerColor;
   public final long contentColor;
   public final androidx.compose.foundation.layout.Z1_2 contentPadding;
   public final long disabledColor;
   public final float elevation;
   public final Modifier modifier;
   public final int count;
   public final K0_2 colors;
   public final androidx.compose.foundation.interaction.g_2 interactionSource;
   public final androidx.compose.foundation.layout.p_2.e_2 arrangement;
   public final e_2.c_2 alignment;
   public final R2.q_2 itemContent;
   public final int startIndex;
   public final int endIndex;
   public final int seed;

   /**
    * count, startIndex, endIndex and seed are stored exactly as given, with no range checks; for
    * example, startIndex 5 with endIndex 2 is accepted here and handed to recomposeSurface
    * unchanged.
    */
   public SurfaceLambda2(a_2 value, boolean enabled, c2_2 shape, long containerColor, long contentColor, androidx.compose.foundation.layout.Z1_2 contentPadding, long disabledColor, float elevation, Modifier modifier, int count, K0_2 colors, androidx.compose.foundation.interaction.g_2 interactionSource, androidx.compose.foundation.layout.p_2.e_2 arrangement, e_2.c_2 alignment, R2.q_2 itemContent, int startIndex, int endIndex, int seed) {
      this.value = value;
      this.enabled = enabled;
      this.shape = shape;
      this.containerColor = containerColor;
      this.contentColor = contentColor;
      this.contentPadding = contentPadding;
      this.disabledColor = disabledColor;
      this.elevation = elevation;
      this.modifier = modifier;
      this.count = count;
      this.colors = colors;
      this.interactionSource = interactionSource;
      this.arrangement = arrangement;
      this.alignment = alignment;
      this.itemContent = itemContent;
      this.startIndex = startIndex;
      this.endIndex = endIndex;
      this.seed = seed;
   }

   /**
    * Casting composer to Composer and changed to Integer throws ClassCastException on any other
    * runtime type.
    */
   @Override
   public final Object invoke(Object composer, Object changed) {
      return SurfaceComposables.recomposeSurface(this.value, this.enabled, this.shape, this.containerColor, this.contentColor, this.contentPadding, this.disabledColor, this.elevation, this.modifier, this.count, this.colors, this.interactionSource, this.arrangement, this.alignment, this.itemContent, this.startIndex, this.endIndex, this.seed, (Composer)composer, (Integer)changed);
   }
}
