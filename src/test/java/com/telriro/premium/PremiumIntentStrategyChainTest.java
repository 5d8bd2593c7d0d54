/*
 * Checks that PremiumIntentStrategyChain asks its strategies in list order and returns the first
 * non-null intent. The chain holds none, relaunchOnly and the default strategy. A RELAUNCH request
 * stops at relaunchOnly. A START_LIKE_PRO request falls through to the default strategy, whose
 * intent targets StartLikeProActivity.
 */
package com.telriro.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import com.telriro.premium.base.startLikePro.StartLikeProActivity;
import com.telriro.premium.delegate.PremiumScreenType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PremiumIntentStrategyChainTest {
    @Test
    public void firstStrategyWithAnIntentWins() {
        Context context = RuntimeEnvironment.getApplication();
        Intent relaunch = new Intent("relaunch");
        PremiumIntentStrategy none = (ctx, type, source) -> null;
        PremiumIntentStrategy relaunchOnly = (ctx, type, source) -> type == PremiumScreenType.RELAUNCH ? relaunch : null;
        PremiumIntentStrategyChain chain = new PremiumIntentStrategyChain(Arrays.asList(none, relaunchOnly, new DefaultPremiumIntentStrategy()));

        // Intent does not override equals, so assertEquals here compares identity and proves the
        // exact object from relaunchOnly was returned.
        assertEquals(relaunch, chain.createIntent(context, PremiumScreenType.RELAUNCH, "menu"));
        assertEquals(StartLikeProActivity.class.getName(),
                chain.createIntent(context, PremiumScreenType.START_LIKE_PRO, null).getComponent().getClassName());
        // An empty chain has no strategy to ask, so it returns null.
        assertNull(new PremiumIntentStrategyChain(Collections.emptyList()).createIntent(context, PremiumScreenType.RELAUNCH, null));
    }
}
