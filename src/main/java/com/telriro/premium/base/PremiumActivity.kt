/*
 * Shows a premium purchase screen whose texts, sizes and visibility switch between two modes: the
 * "offer" mode, when the view model reports premium and not start-like-pro mode, and the "start
 * like pro" mode otherwise. onCreate sets the theme, inflates the subclass's layout from the view
 * model, builds a PremiumUiDelegate with this activity as renderer, and then runs the one-time
 * view setup. Offering data arrives through render, showLoading and showError. A lifecycle-bound
 * collector writes the countdown into the subtitle. The fullscreen config flag drives both the
 * bottom inset and the immersive mode on focus changes.
 */
package com.telriro.premium.base

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telriro.ads.fullscreen.interstitial.NoInterstitialScreen
import com.telriro.blytics.AnalyticsEvents
import com.telriro.premium.delegate.PremiumUiDelegate
import com.telriro.premiumhelper.ConfigKeys
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.ui.relaunch.RelaunchCoordinator
import com.telriro.premiumhelper.util.SystemUiUtils
import com.telriro.premiumhelper.util.theme.PHThemeHelper
import kotlinx.coroutines.launch

abstract class PremiumActivity<VM : PremiumViewModel> : AppCompatActivity(),
    PremiumUiDelegate.PremiumRenderer<PhPremiumUiSuccess>,
    RelaunchCoordinator.IgnoredScreen,
    NoInterstitialScreen {

    /**
     * Supplied by the subclass; its layoutResId is read in onCreate before any view lookup, so it
     * must be usable before super.onCreate returns.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    protected abstract val viewModel: VM


    /**
     * Each view is looked up lazily and cached on first access, including a null result, so none
     * of these may be read before setContentView, or the null stays for the activity's lifetime.
     */
    protected val subtitleView: TextView? by lazy { findViewById<TextView>(R.id.tvSubTitle) }
    protected val priceCurrentView: TextView? by lazy { findViewById<TextView>(R.id.tvPriceCurrent) }
    protected val priceOldView: TextView? by lazy { findViewById<TextView>(R.id.tvPriceOld) }
    protected val ctaButton: TextView? by lazy { findViewById<TextView>(R.id.btnCta) }
    protected val closeButton: View? by lazy { findViewById<View>(R.id.btnClose) }
    protected val termsView: TextView? by lazy { findViewById<TextView>(R.id.tvTerms) }
    protected val progressView: View? by lazy { findViewById<View>(R.id.progress) }

    /**
     * Created in onCreate only after the content view exists.
     */
    private var uiDelegate: PremiumUiDelegate<PhPremiumUiSuccess>? = null


    /**
     * Fills prices, CTA label and terms from the loaded offering. It hides the progress view and
     * reports the offering as shown each time it is called.
     */
    override fun render(data: PhPremiumUiSuccess) {
        priceCurrentView?.text = data.priceText
        priceOldView?.text = data.oldPriceText
        // ctaButtonText is a string resource id, not text.
        ctaButton?.text = getString(data.ctaButtonText)

        termsView?.text = buildTermsText(data)

        // Hide the progress indicator once data is rendered
        progressView?.visibility = View.GONE

        // Notify analytics
        AnalyticsEvents.onPremiumOfferingShown(PremiumHelper.getInstance().analytics)
    }

    override fun showLoading() {
        progressView?.visibility = View.VISIBLE
    }

    /**
     * The error is not shown; only the loading indicator is cleared.
     */
    override fun showError(error: Exception) {
        progressView?.visibility = View.GONE
    }

    /**
     * Builds the terms text. Only in start-like-pro mode are the HTML links included, followed by
     * the subscription info. Otherwise only the subscription info is returned. For a one-time
     * offer outside that mode, the result is empty.
     */
    private fun buildTermsText(data: PhPremiumUiSuccess): CharSequence {
        val template = getString(R.string.premium_terms_and_conditions, data.termsUrl, data.privacyUrl)
        val parsed: CharSequence = HtmlCompat.fromHtml(template, 0)

        // Subscription info is left out for a one-time offer outside of "start like pro" mode
        val subInfo: CharSequence =
            if (data.isOneTimeOfferAvailable && !data.isStartLikeAPro)
                ""
            else
                getString(R.string.premium_subscription_info)

        // The space is added only when there is subscription info to append after the links.
        val sep = if (subInfo.isNotEmpty()) " " else ""
        return if (data.isStartLikeAPro) TextUtils.concat(parsed, sep, subInfo) else subInfo
    }

    /**
     * The theme is chosen before enableEdgeToEdge and super.onCreate so that it applies to the
     * views inflated by setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        applyOfferingTheme()
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContentView(viewModel.layoutResId)
        // Passes this activity both as the activity and as the renderer.
        uiDelegate = PremiumUiDelegate(this, viewModel, this)
        setupCloseButton()
        updateCrownVisibility()
        updateTitle()
        updateSubtitle()
        updatePriceCurrent()
        updatePriceOld()
        updateOfferInfo()
        setupCtaButton()
        setupTermsLinks()
        setupInsets()

        val helper = PHThemeHelper(this)
        helper.loadSystemTheme()?.let { helper.applyPremiumTheme(this, it) }
        observeTimer()

        viewModel.checkContrast(this)
    }

    private fun setupCloseButton() {
        closeButton?.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        // Only notifies the view model; the activity is not finished here.
        viewModel.onCountdownFinished()
    }

    private fun updateCrownVisibility() {
        val crown = findViewById<android.widget.ImageView?>(R.id.imvCrown) ?: return
        // The crown is hidden only in offer mode.
        crown.visibility = if (viewModel.isStartLikeProMode()
            || !viewModel.isPremium()
        ) android.view.View.VISIBLE else android.view.View.GONE
    }

    private fun updateTitle() {
        val tv = findViewById<TextView?>(R.id.tvTitle) ?: return
        if (viewModel.isPremium() && !viewModel.isStartLikeProMode()) {
            tv.setText(R.string.ph_limited_time_offer)
        } else {
            tv.setText(R.string.ph_start_like_pro)
        }
    }

    private fun updateSubtitle() {
        val subtitle = subtitleView ?: return
        if (viewModel.isPremium() && !viewModel.isStartLikeProMode()) {
            // Offer mode styles the subtitle large and bold for the countdown text set by
            // observeTimer. The colour falls back to opaque black when the attribute does not
            // resolve.
            subtitle.setTextColor(com.google.android.material.color.MaterialColors.getColor(this, R.attr.premium_offer_countdown_text_color, 0xFF000000.toInt()))
            subtitle.textSize = 38f
            subtitle.setTypeface(subtitle.typeface, android.graphics.Typeface.BOLD)
        } else {
            // Outside offer mode the subtitle is static text.
            subtitle.setText(R.string.ph_unlock_all_features)
            subtitle.textSize = 16f
            subtitle.setTypeface(subtitle.typeface, android.graphics.Typeface.NORMAL)
        }
    }

    private fun setupTermsLinks() {
        // Without a movement method the links produced by buildTermsText would not react to taps.
        termsView?.movementMethod = android.text.method.LinkMovementMethod.getInstance()
    }

    private fun updatePriceCurrent() {
        val current = priceCurrentView ?: return
        if (viewModel.isPremium() && !viewModel.isStartLikeProMode()) {
            current.textSize = 16f
        } else {
            // Read the default price size from the offering theme
            val ta = obtainStyledAttributes(R.style.PhPremiumOfferingTheme, intArrayOf(R.attr.premium_offer_text_price_size))
            // The -1 default marks a missing attribute. Any value that is not positive falls back
            // to 12, for example an absent attribute gives -1 and then 12.
            val defaultSize = ta.getDimension(0, -1f)
            val sizePx = if (defaultSize > 0) defaultSize else 12f
            ta.recycle()
            current.textSize = sizePx
        }
    }

    private fun updateOfferInfo() {
        val tvInfo = findViewById<TextView?>(R.id.tvOfferInfo) ?: return

        val showInfo = viewModel.isPremium() && !viewModel.isStartLikeProMode()

        if (showInfo) {
            tvInfo.text = getString(R.string.ph_one_time_offer_name)
            tvInfo.isVisible = true
        } else {
            tvInfo.isVisible = false
        }
    }

    private fun updatePriceOld() {
        val old = priceOldView ?: return
        // The strike-through is added in both modes, and it is OR-ed so existing paint flags are
        // kept.
        old.paintFlags = old.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
        if (viewModel.isPremium() && !viewModel.isStartLikeProMode()) {
            old.textSize = 16f
        } else {
            val ta = obtainStyledAttributes(R.style.PhPremiumOfferingTheme, intArrayOf(R.attr.premium_offer_text_price_size))
            val defaultSize = ta.getDimension(0, -1f)
            val sizePx = if (defaultSize > 0) defaultSize else 12f
            ta.recycle()
            old.textSize = sizePx
        }
    }

    // --- Insets handling ---
    @Suppress("SpellCheckingInspection")
    private fun setupInsets() {
        // Takes the first child of the content frame, meaning the inflated layout root. If there
        // is none, no insets listener is installed.
        val root = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) ?: return
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets -> applyInsets(v, insets) }
    }

    /**
     * Margins are recomputed from the dimension each time, not added to the current value, so
     * repeated inset dispatches do not make them grow. For example, a top inset of 24 px and a
     * base of 16 px give a top margin of 40 px.
     */
    private fun applyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.displayCutout()
        )

        // Close button: add top system padding to its margin
        closeButton?.let { btn ->
            val lp = btn.layoutParams as ViewGroup.MarginLayoutParams
            val base = resources.getDimensionPixelSize(R.dimen.ph_premium_close_btn_margin_top)
            lp.topMargin = systemBars.top + base
            btn.layoutParams = lp
        }

        // Bottom: add navigation bar height to terms margin
        run {
            val base = if (
                isFullscreenPaywall()
            ) {
                0 // если fullscreen → не добавляем отступ снизу
            } else {
                systemBars.bottom
            }

            termsView?.let { tv ->
                val lp = tv.layoutParams as ViewGroup.MarginLayoutParams
                // The bottom margin reuses the close button's top-margin dimension as its base
                // spacing.
                lp.bottomMargin = base + resources.getDimensionPixelSize(R.dimen.ph_premium_close_btn_margin_top)
                tv.layoutParams = lp
            }
        }

        // Consuming the insets stops them from reaching child views, which rely on the margins set
        // above instead.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Read from configuration on every call, so inset handling and focus handling follow the
     * current value.
     */
    private fun isFullscreenPaywall(): Boolean =
        PremiumHelper.getInstance()
            .configuration
            .get(ConfigKeys.PH_IS_PAYWALL_FULLSCREEN)

    private fun observeTimer() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts when it
            // returns there. Null emissions leave the previous subtitle text in place.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.countdown.collect { formatted ->
                    formatted?.let { subtitleView?.text = it }
                }
            }
        }
    }

    private fun setupCtaButton() {
        ctaButton?.setOnClickListener { onCtaClicked(it) }
    }

    private fun onCtaClicked(view: View) {
        // Starts the purchase with this activity as the host.
        viewModel.purchase(this)
    }

    private fun applyOfferingTheme() {
        val fallback = R.style.PhPremiumOfferingTheme
        // The attribute is looked up in the default offering style. A resource id that is not
        // positive means none was set, and the default style is applied instead.
        val typed = obtainStyledAttributes(fallback, intArrayOf(R.attr.premium_offering_style))
        val resId = typed.getResourceId(0, -1)
        val styleToApply = if (resId > 0) resId else fallback
        typed.recycle()
        setTheme(styleToApply)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Fullscreen is on only while the window has focus and the paywall is configured as
        // fullscreen. Losing focus turns it off.
        SystemUiUtils.setFullscreen(
            this,
            hasFocus && isFullscreenPaywall()
        )
    }
}
