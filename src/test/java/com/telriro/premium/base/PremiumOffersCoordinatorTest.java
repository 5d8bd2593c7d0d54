/*
 * Checks how PremiumOffersCoordinator picks the call-to-action label from a preset offer's SKU. A
 * 7-day trial SKU, a 30-day trial SKU and a plain yearly SKU each map to their own string
 * resource. The coordinator gets a price formatter and a configuration built from a default
 * builder.
 */
package com.telriro.premium.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.telriro.premiumhelper.R;
import com.telriro.premiumhelper.billing.ProductOffer;
import com.telriro.premiumhelper.configuration.Configuration;
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;
import com.telriro.premiumhelper.util.PriceFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PremiumOffersCoordinatorTest {
    @Test
    public void ctaNamesTheTrialTheSkuCarries() {
        Application app = RuntimeEnvironment.getApplication();
        PremiumOffersCoordinator coordinator = new PremiumOffersCoordinator(app, new PriceFormatter(app),
                new Configuration(new PremiumHelperConfiguration.ConfigurationBuilder(app, false).build()));

        assertEquals(R.string.ph_start_7_day_trial_cta, coordinator.getCtaButtonResId(new ProductOffer.PresetOffer("premium_yearly_trial_7d", "$10")));
        assertEquals(R.string.ph_start_30_day_trial_cta, coordinator.getCtaButtonResId(new ProductOffer.PresetOffer("monthly_30_days_trial", "$2")));
        // This offer has the same price as the first one but no trial in its SKU. The plain
        // premium label comes back, so the price alone does not decide the label.
        assertEquals(R.string.ph_start_premium_cta, coordinator.getCtaButtonResId(new ProductOffer.PresetOffer("premium_yearly", "$10")));
    }
}
