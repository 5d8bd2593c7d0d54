/*
 * Wires settings-screen views to premium, promo, rating, restore, consent, support-mail, paywall
 * and subscription actions, each bound as a click listener that forwards the view's context to a
 * matching public show or open method. Several bindings first pass the view through hideIf, which
 * sets visibility from a condition now and again on each resume when the view's context is a
 * LifecycleOwner. Most actions cast the context to Activity or AppCompatActivity and do nothing
 * when the cast fails. Settings can also open as an activity or embed as a fragment, carrying a
 * SettingsConfig built with defaults unless one is passed.
 */
package com.telriro.premiumhelper.ui.settings

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telriro.premiumhelper.BillingSettings
import com.telriro.premiumhelper.ConfigKeys
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.settings.PhSettings.SettingsConfig
import com.telriro.premiumhelper.ui.settings.secret.PhSecretSettingsActivity
import com.telriro.premiumhelper.configuration.testy.TestyUtils
import kotlinx.coroutines.g0_2
import kotlinx.coroutines.launch

class SettingsApi {

    // Shows the view while the condition holds and re-checks it on every resume of the hosting owner.
    private fun hideIf(view: View, condition: () -> Boolean) {
        val ctx = view.context
        view.visibility = if (condition()) View.VISIBLE else View.GONE

        (ctx as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                view.visibility = if (condition()) View.VISIBLE else View.GONE
            }
        })
    }

    private fun hideIfPremium(view: View) {
        // The view stays visible only for non-premium users and turns GONE on a later resume once
        // premium is detected.
        hideIf(view) { !PremiumHelper.getInstance().isPremium }
    }

    fun bindSimpleClick(view: View) = view.setOnClickListener {
        showRatingPrompt(view.context)
    }

    fun bindSecondaryClick(view: View) = view.setOnClickListener {
        showRestoreFlow(view.context)
    }

    fun bindSourceClick(view: View,
                        source: String = "preferences") {
        hideIfPremium(view)
        view.setOnClickListener {
            showPromoDialog(view.context, source)
        }
    }

    fun bindOpenSettings(view: View) = view.setOnClickListener {
        (view.context as? AppCompatActivity)?.let { activity ->
            openSubscriptionSettings(activity)
        }
    }

    fun bindCmpDialog(view: View) {
       val ctx = view.context
        hideIfPremium(view)
        view.setOnClickListener {
            openCmpDialog(ctx)
        }
    }

    fun bindSupportEmail(view: View, email: String, subject: String? = null) =
        view.setOnClickListener {
            sendSupportEmail(view.context, email, subject)
        }

    fun bindSubscriptions(view: View) {
        // Visible only when the user is not premium and the configuration flag enables the item;
        // premium=false with flag=true gives VISIBLE, and every other pair gives GONE.
        hideIf(view) {
            val isPremium = PremiumHelper.getInstance().isPremium
            val showItem = PremiumHelper.getInstance().configuration
                .getBoolean(ConfigKeys.PH_SHOW_MANAGE_SUBSCRIPTIONS_SETTINGS_ITEM)
            !isPremium && showItem
        }

        view.setOnClickListener {
            openSubscriptions(view.context)
        }
    }

    fun bindPaywall(view: View) = view.setOnClickListener {
        openPaywall(view.context)
    }

    fun bindPremiumDialog(
        view: View,
        source: String = "preferences"
    ) = view.setOnClickListener {
        showPremiumDialog(view.context, source)
    }

    /**
     * Generic so that a subclass of PHSettingsActivity can be launched; openSettings passes the
     * base class itself.
     */
    fun <T : PHSettingsActivity<*>> openSettingsActivity(
        context: Context,
        config: SettingsConfig = SettingsConfig.Builder().build(),
        activityClass: Class<T>
    ) = PHSettingsActivity.start(context, config, activityClass)

    fun openSettings(
        context: Context,
        config: SettingsConfig = SettingsConfig.Builder().build()
    ) = openSettingsActivity(context, config, PHSettingsActivity::class.java)

    fun createFragment(
        config: SettingsConfig = SettingsConfig.Builder().build()
    ) = SettingsFragment().apply {
        // The config reaches the fragment only through its arguments bundle, so the fragment must
        // read it from there.
        arguments = config.toBundle()
    }

    fun showPremiumDialog(
        context: Context,
        source: String
    ) {
        (context as? AppCompatActivity)?.let {
            PremiumHelper.getInstance()
                .showPremiumOffer(
                    fm = it.supportFragmentManager,
                    source = source
                )
        }
    }

    fun showPromoDialog(
        context: Context,
        source: String
    ) = PremiumHelper.getInstance().promoController.showDialog(context, source)

    fun showRestoreFlow(context: Context) {
        // Restoring needs an Activity; any other context makes this call a no-op.
        if (context is Activity) {
            PremiumHelper.getInstance().restorePurchase(context)
        }
    }

    fun showRatingPrompt(context: Context) {
        PremiumHelper.getInstance().ratingFlowController.showRateDialog(context)
    }

    fun openCmpDialog(context: Context) {
        (context as? AppCompatActivity)?.lifecycleScope?.launch {
            PremiumHelper.getInstance().cmpStage
                .showDialog(context as Activity)
        }
    }

    fun openSecretSettings(activity: AppCompatActivity) {
        // The access check runs inside a coroutine on the given dispatcher; the secret screen
        // opens only when it returns true, and nothing happens otherwise.
        activity.lifecycleScope.launch(g0_2.c()) {
            val hasAccess = TestyUtils.hasAccess(activity)
            if (hasAccess) {
                PhSecretSettingsActivity.start(activity)
            }
        }
    }

    fun openSubscriptionSettings(activity: AppCompatActivity) {
        val api = BillingSettings

        // When billing is unsupported, the click falls through to the secret settings path, which
        // is still gated by the access check.
        if (api.isBillingSupported) {
            api.startSubscriptionSettingsActivity(activity)
        } else {
            openSecretSettings(activity)
        }
    }

    fun sendSupportEmail(context: Context, email: String, subject: String?) {
        (context as? Activity)?.let {
            PremiumHelper.getInstance().emailSplitter.openApps(it, email, subject)
        }
    }

    fun openPaywall(context: Context) {
        (context as? Activity)?.let {
            PremiumHelper.getInstance().startIntroOrOnboarding(it)
        }
    }

    fun openSubscriptions(context: Context) {
        // The address is built from the running app's package name, so the store opens this app's
        // subscription page.
        val manageSubscriptionUrl = "https://play.google.com/store/account/subscriptions?package=${context.packageName}"
        PremiumHelper.getInstance().intentDispatcher
            .openUrl(context, manageSubscriptionUrl)
    }
}
