/*
 * Captures every argument of one pager-indicator drawing call so that it can be run later through
 * the two-argument invoke required by p_2. invoke receives a composer and a flags value and
 * forwards them, after all the stored fields, to PagerIndicatorKt.drawPagerIndicator, returning
 * whatever that call returns. The fields are final and set once in the constructor, so each
 * invocation draws with the same state, page count, colors, sizes, spacing, modifier, changed and
 * defaults values.
 */
package com.evritec.composeremote.component;

import R2.p_2;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class PagerContentFunction implements p_2 {
   public final PagerState state;
   public final int pageCount;
   public final long activeColor;
   public final long inactiveColor;
   public final float indicatorWidth;
   public final float indicatorHeight;
   public final float spacing;
   public final Modifier modifier;
   public final int changed;
   public final int defaults;

   public PagerContentFunction(PagerState state, int pageCount, long activeColor, long inactiveColor, float indicatorWidth, float indicatorHeight, float spacing, Modifier modifier, int changed, int defaults) {
      this.state = state;
      this.pageCount = pageCount;
      this.activeColor = activeColor;
      this.inactiveColor = inactiveColor;
      this.indicatorWidth = indicatorWidth;
      this.indicatorHeight = indicatorHeight;
      this.spacing = spacing;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Casts the composer to Composer and the flags to Integer, so an argument of any other type
    * throws ClassCastException.
    */
   @Override
   public final Object invoke(Object composer, Object flags) {
      return PagerIndicatorKt.drawPagerIndicator(
            this.state,
            this.pageCount,
            this.activeColor,
            this.inactiveColor,
            this.indicatorWidth,
            this.indicatorHeight,
            this.spacing,
            this.modifier,
            this.changed,
            this.defaults,
            (Composer) composer,
            (Integer) flags
      );
   }
}
