/*
 * Stores one PHTheme per light or dark mode as JSON in shared preferences and paints it onto the
 * splash, premium offer and contact support screens. saveTheme first fills unset colors from the
 * activity's themed attributes, so the saved JSON holds those colors as hex strings. loadTheme and
 * loadSystemTheme read it back, choosing the key from the given flag or from the current
 * night-mode bits. The apply methods find views by id and parse each stored color string with
 * Color.parseColor.
 */
package com.telriro.premiumhelper.util.theme

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import com.google.gson.Gson
import com.telriro.premium.base.PremiumActivity
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.support.ContactSupportActivity
import com.telriro.premiumhelper.ui.splash.PHSplashActivity
import timber.log.Timber

/**
 * Keeps one JSON-serialized PHTheme per mode, under "dark_theme" or "light_theme" in the
 * private "theme_prefs" file.
 */
class PHThemeHelper(private val context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * Dark only when the night bits of uiMode equal UI_MODE_NIGHT_YES; an undefined or "no" night
     * mode reads the light entry.
     */
    fun loadSystemTheme(): PHTheme? {
        val isDark =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        return loadTheme(isDark)
    }

    fun loadTheme(isDark: Boolean): PHTheme? {
        val key = if (isDark) "dark_theme" else "light_theme"
        // Null when nothing was saved under the key, and then no parsing happens.
        val json = prefs.getString(key, null)
        return json?.let { gson.fromJson(it, PHTheme::class.java) }
    }

    fun saveTheme(activity: AppCompatActivity, theme: PHTheme, isDark: Boolean) {
        val key = if (isDark) "dark_theme" else "light_theme"
        // Unset colors are resolved against the activity before serializing; apply() writes the
        // preferences asynchronously.
        val json = gson.toJson(withDefaultColors(theme, activity))
        prefs.edit().putString(key, json).apply()
    }

    private fun withDefaultColors(
        theme: PHTheme,
        activity: AppCompatActivity
    ): PHTheme {
        // Must run before the lookups below, because it may switch the activity's theme so the
        // attributes resolve against the offering style. The switch stays on the activity after
        // saveTheme returns.
        applyOfferingTheme(activity)
        val splashBg =
            theme.splashBackgroundColor
                ?: resolveColorAttribute(activity, R.attr.ph_splash_background_color)
        val splashText =
            theme.splashTitleColor
                ?: resolveColorAttribute(activity, R.attr.ph_splash_title_color)
        val premiumBg =
            theme.premiumBackgroundColor
                ?: resolveColorAttribute(activity, R.attr.premium_offer_background_color)
        val premiumIcon =
            theme.premiumIconsColor
                ?: resolveColorAttribute(activity, R.attr.premium_offer_feature_icon_color)
        val premiumBtnBg =
            theme.premiumCtaBackgroundColor
                ?: resolveColorAttribute(activity, R.attr.premium_offer_cta_button_color)
        val premiumBtnText =
            theme.premiumCtaTextColor
                ?: resolveColorAttribute(activity, R.attr.premium_offer_cta_button_text_color)
        val premiumPrimaryText =
            theme.premiumPrimaryTextColor
                ?: resolveColorAttribute(activity, R.attr.premium_offer_primary_text_color)


        // The support button colors are copied as given and may stay null;
        // applyContactSupportTheme skips null ones.
        return theme.copy(
            splashBackgroundColor = splashBg,
            splashTitleColor = splashText,
            premiumBackgroundColor = premiumBg,
            premiumIconsColor = premiumIcon,
            premiumCtaBackgroundColor = premiumBtnBg,
            premiumCtaTextColor = premiumBtnText,
            premiumPrimaryTextColor = premiumPrimaryText,
            supportSendBtnBgColor = theme.supportSendBtnBgColor,
            supportSendBtnTextColor = theme.supportSendBtnTextColor
        )
    }

    private fun resolveColorAttribute(activity: Activity, attr: Int): String {
        val typedValue = TypedValue()
        activity.theme.resolveAttribute(attr, typedValue, true)
        val color = typedValue.data
        // Masks off alpha and keeps the low 24 bits as six hex digits, e.g. 0xFF336699 becomes
        // "#336699".
        return String.format("#%06X", 0xFFFFFF and color)
    }

    private fun applyOfferingTheme(activity: Activity) {
        val typedArray =
            activity.obtainStyledAttributes(R.style.PhPremiumOfferingTheme, intArrayOf(R.attr.premium_offering_style))
        // The -1 default comes back when the style does not set the attribute, so only a real
        // resource id reaches setTheme.
        val resId = typedArray.getResourceId(0, -1)
        if (resId > 0) {
            activity.setTheme(resId)
        }
        // The typed array is recycled only after its value has been read.
        typedArray.recycle()
    }

    fun applySplashTheme(view: PHSplashActivity, theme: PHTheme) {
        try {
            // Assumes the title's direct parent is a RelativeLayout, which takes the splash
            // background. A missing view, a different parent type or an unparsable color lands in
            // the catch and is only logged.
            view.findViewById<TextView>(R.id.ph_splash_title_text)!!.apply {
                setTextColor(Color.parseColor(theme.splashTitleColor))
            }.also {
                ((it.parent) as RelativeLayout).setBackgroundColor(
                    Color.parseColor(
                        theme.splashBackgroundColor
                    )
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun applyPremiumTheme(activity: PremiumActivity<*>, theme: PHTheme) {

        val btnCta = activity.findViewById<TextView>(R.id.btnCta)
        val contentLayout = activity.findViewById<ViewGroup>(android.R.id.content)
        btnCta?.run {
            setTextColor(Color.parseColor(theme.premiumCtaTextColor))
            // Sets a tint on the existing background rather than replacing it.
            ViewCompat.setBackgroundTintList(
                this,
                ColorStateList.valueOf(Color.parseColor(theme.premiumCtaBackgroundColor))
            )
        }

        // The first child of the content frame is the layout root; contentLayout must exist here,
        // or this throws.
        val root = contentLayout!!.getChildAt(0)

        // Set background
        root.setBackgroundColor(Color.parseColor(theme.premiumBackgroundColor))

        // Icon tint
        val iconTint = Color.parseColor(theme.premiumIconsColor!!)

        activity.findViewById<ImageView>(R.id.imvCrown)?.apply {
            setColorFilter(iconTint)
        }
        // Recolors every ImageView and AppCompatTextView under root with the icon tint. The text
        // colors set below run afterwards, so they override the tint for those ids.
        tintViews(root, iconTint)

        // Text colors
        activity.findViewById<TextView>(R.id.tvTitle)?.apply {
            setTextColor(Color.parseColor(theme.premiumPrimaryTextColor))
        }
        activity.findViewById<TextView>(R.id.tvTitle)?.apply {
            setTextColor(Color.parseColor(theme.premiumPrimaryTextColor))
        }

        listOf(
            activity.findViewById<TextView>(R.id.tvSubTitle),
            activity.findViewById<TextView>(R.id.tvPriceOld),
            activity.findViewById<TextView>(R.id.tvPriceCurrent)
        ).forEach {
            // Each of the three views must exist and premiumSecondaryTextColor must parse, or this
            // throws; withDefaultColors does not fill that color.
            it!!.setTextColor(
                Color.parseColor(theme.premiumSecondaryTextColor)
            )
        }

        // progress must exist; its indeterminate drawable, when present, is wrapped and tinted
        // with the secondary text color.
        activity.findViewById<ProgressBar>(R.id.progress)!!.apply {
            indeterminateDrawable?.let {
                DrawableCompat.wrap(it)
                    .apply {
                        DrawableCompat.setTint(
                            this,
                            Color.parseColor(theme.premiumSecondaryTextColor)
                        )
                    }
            }
        }
    }

    fun applyContactSupportTheme(activity: ContactSupportActivity, theme: PHTheme) {
        activity.findViewById<Button>(R.id.button_send)?.apply {
            // Each color is applied only when it is set, so a null keeps the button's current
            // look.
            theme.supportSendBtnBgColor?.let { ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(Color.parseColor(it))) }
            theme.supportSendBtnTextColor?.let { setTextColor(Color.parseColor(it)) }
        }
    }

    /**
     * Recursively tint views and text+icons
     */
    private fun tintViews(view: View, tintColor: Int) {
        // ViewGroup is checked first, so a container is only descended into and never tinted
        // itself. A TextView that is not an AppCompatTextView keeps its color.
        when (view) {
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)
                    tintViews(child, tintColor)
                }
            }

            is ImageView -> {
                view.setColorFilter(tintColor)
            }

            is AppCompatTextView -> {
                view.setTextColor(tintColor)
                tintCompoundDrawables(view, tintColor)
            }
        }
    }

    /**
     * Helper: tint compound drawables of TextView
     */
    private fun tintCompoundDrawables(textView: TextView, color: Int) {
        val drawables = textView.compoundDrawables
        // Holds the left, top, right and bottom drawables, and any of them may be null.
        for (drawable in drawables) {
            drawable?.let {
                DrawableCompat.setTint(DrawableCompat.wrap(it), color)
                it.mutate()
            }
        }
    }
}
