/*
 * Binds six slider values and, as a one-argument R2.l_2, hands each incoming value to
 * SliderKt.updateSliderValue along with them.
 */
package com.melvaro;

import R2.l_2;

import androidx.compose.runtime.d1_2;
import androidx.compose.runtime.g1_2;

import kotlin.ranges.f_2;

public final class SliderLambda2 implements l_2 {
   public final float min;
   public final float max;
   public final SliderValueState valueRange;
   public final g1_2 state;
   public final d1_2 colors;
   public final f_2 range;

   public SliderLambda2(float min, float max, SliderValueState valueRange, g1_2 state, d1_2 colors, f_2 range) {
      this.min = min;
      this.max = max;
      this.valueRange = valueRange;
      this.state = state;
      this.colors = colors;
      this.range = range;
   }

   /**
    * A non-Float argument throws ClassCastException; the captured fields go unchanged into every
    * call.
    */
   @Override
   public final Object invoke(Object value) {
      return SliderKt.updateSliderValue(this.min, this.max, this.valueRange, this.state, this.colors, this.range, (Float)value);
   }
}
