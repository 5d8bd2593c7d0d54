/*
 * Checks at runtime that color attributes of a theme reach minimum contrast ratios, throwing as
 * soon as one pair falls short. The public verifyPremiumOfferContrast runs a fixed list of
 * content/background pairs through checkContrast. checkContrast resolves each color with
 * resolveColor and an optional opacity with resolveOpacity, then scores the pair with
 * contrastRatio, which is built on toRgbTriple and relativeLuminance. findAttributeName maps
 * attribute ids back to names, only for error messages. The class keeps no state, so checks can
 * repeat in any order.
 */
package com.telriro.premiumhelper.util.theme

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.telriro.premiumhelper.R
import kotlin.math.pow

class RuntimeContrastChecker {

    /**
     * Resolves both colors from the context's theme and throws IllegalStateException when their
     * ratio is below the threshold for the given content type. A missing attribute throws
     * IllegalArgumentException from the resolvers instead.
     */
    private fun checkContrast(
        context: Context,
        @AttrRes contentAttr: Int,
        @AttrRes backgroundAttr: Int,
        @AttrRes alpha: Int? = null,
        type: ContrastContentType = ContrastContentType.NORMAL_TEXT
    ) {
        val minContrast = when (type) {
            ContrastContentType.NORMAL_TEXT -> 4.5
            ContrastContentType.LARGE_TEXT -> 3.0
            ContrastContentType.NON_TEXT_UI -> 3.0
        }

        val contentColor = resolveColor(context, contentAttr)
        // A transparent CTA background would read as black in toRgbTriple, which drops the alpha
        // byte, so the ph_cta_color resource stands in for it; only this attribute gets the
        // fallback.
        val bgColor = resolveColor(context, backgroundAttr).let {
            if (it == Color.TRANSPARENT && backgroundAttr == R.attr.premium_offer_cta_button_color) {
                ContextCompat.getColor(context, R.color.ph_cta_color)
            } else {
                it
            }
        }
        // With no opacity attribute the content counts as fully opaque (1f). The name shadows the
        // parameter, so the message below reports the resolved float, not the attribute id.
        val alpha = alpha?.let {
            resolveOpacity(context, it)
        } ?: 1f

        val contrast = contrastRatio(contentColor, bgColor, alpha)

        if (contrast < minContrast) {
            throw IllegalStateException(
                "Contrast ratio ${contrast} too low between the content: ${findAttributeName(
                    contentAttr
                )} " +
                        "and the background: ${findAttributeName(backgroundAttr)}. Content alpha: $alpha"
            )
        }
    }

    /**
     * Calculate contrast ratio between already-opaque content and background colors with alpha-composite for content
     */
    private fun contrastRatio(contentColor: Int, backgroundColor: Int, alpha: Float): Double {
        // Both colors lose their alpha byte here, so any translucency must come from the separate
        // alpha argument.
        val (cr, cg, cb) = toRgbTriple(contentColor)
        val (br, bg, bb) = toRgbTriple(backgroundColor)

        // Blends content over background per channel in gamma-encoded space before linearizing;
        // alpha 0.5 white over black gives 0.5 per channel.
        val eff_r = cr * alpha + br * (1 - alpha)
        val eff_g = cg * alpha + bg * (1 - alpha)
        val eff_b = cb * alpha + bb * (1 - alpha)

        val l1 = relativeLuminance(eff_r, eff_g, eff_b)
        val l2 = relativeLuminance(br, bg, bb)

        // Ordering by luminance keeps the ratio at 1 or more whichever color is lighter.
        val (hi, lo) = if (l1 > l2) l1 to l2 else l2 to l1

        // The 0.05 offsets keep black from dividing by zero: white on black gives 1.05/0.05 = 21,
        // the maximum; white at alpha 0.5 on black gives about (0.214+0.05)/0.05 ≈ 5.3.
        return (hi + 0.05) / (lo + 0.05)
    }

    /**
     * Extracts red, green and blue bytes and scales each to 0..1, e.g. 0xFF8000 gives (1.0,
     * ~0.502, 0.0).
     */
    private fun toRgbTriple(color: Int): Triple<Double, Double, Double> {
        return Triple(
            ((color shr 16) and 0xFF) / 255.0,
            ((color shr 8) and 0xFF) / 255.0,
            (color and 0xFF) / 255.0
        )
    }

    private fun relativeLuminance(r: Double, g: Double, b: Double): Double {
        // Undoes the sRGB transfer curve: values at or below 0.03928 scale linearly, above it a
        // 2.4 power applies.
        fun linearize(c: Double) = if (c <= 0.03928) c / 12.92 else ((c + 0.055) / 1.055).pow(2.4)

        val rLin = linearize(r)
        val gLin = linearize(g)
        val bLin = linearize(b)

        // The weights sum to 1, so white scores 1.0 and black 0.0.
        return rLin * 0.2126 + gLin * 0.7152 + bLin * 0.0722
    }

    /**
     * Scans R.attr's static fields by reflection and returns the first name whose value equals the
     * id, or null when none matches.
     */
    private fun findAttributeName(color: Int): String? {
        val fields = R.attr::class.java.fields
        for (field in fields) {
            if (field.getInt(null) == color) {
                return field.name
            }
        }
        return null
    }

    private fun resolveColor(context: Context, @AttrRes attr: Int): Int {
        val typedValue = TypedValue()
        if (!context.theme.resolveAttribute(attr, typedValue, true)) {
            throw IllegalArgumentException("Attribute not found in theme: ${findAttributeName(attr)}")
        }
        // With references resolved, a nonzero resourceId means the attribute points at a color
        // resource; otherwise data holds the literal color value.
        return if (typedValue.resourceId != 0) {
            context.resources.getColor(typedValue.resourceId)
        } else {
            typedValue.data
        }
    }

    /**
     * Resolves an opacity attribute given as a float, a fraction or an integer.
     */
    private fun resolveOpacity(context: Context, @AttrRes attr: Int): Float {
        val typedValue = TypedValue()
        if (!context.theme.resolveAttribute(attr, typedValue, true)) {
            throw IllegalArgumentException("Attribute not found in theme: ${findAttributeName(attr)}")
        }

        return when (typedValue.type) {
            TypedValue.TYPE_FLOAT -> typedValue.float
            // With base and parent base both 1, a fraction like 50% yields 0.5.
            TypedValue.TYPE_FRACTION -> typedValue.getFraction(1f, 1f)
            // Integer values are taken as-is, so 1 means fully opaque.
            TypedValue.TYPE_INT_DEC, TypedValue.TYPE_INT_HEX -> typedValue.data.toFloat()
            TypedValue.TYPE_DIMENSION -> throw IllegalArgumentException("Attribute is dimension; expected fraction or float.")
            else -> throw IllegalArgumentException("Unsupported type for opacity: ${typedValue.type}")
        }
    }

    /**
     * Runs eight checks against this activity's theme in a fixed order; the first failing pair
     * throws and the remaining checks are skipped.
     */
    public fun verifyPremiumOfferContrast(context: AppCompatActivity) {
        // The color of CTA text vs the CTA background
        checkContrast(
            context,
            R.attr.premium_offer_cta_button_text_color,
            R.attr.premium_offer_cta_button_color,
            type = ContrastContentType.NORMAL_TEXT
        )

        //Close button color with its opacity vs background color
        checkContrast(
            context,
            R.attr.premium_offer_close_button_color,
            R.attr.premium_offer_background_color,
            R.attr.premium_offer_close_button_opacity,
            ContrastContentType.NON_TEXT_UI
        )

        //Header logo color vs background color
        checkContrast(
            context,
            R.attr.premium_offer_header_logo_color,
            R.attr.premium_offer_background_color,
            type = ContrastContentType.NON_TEXT_UI
        )

        //Full opacity text color vs background
        checkContrast(
            context,
            R.attr.premium_offer_primary_text_color,
            R.attr.premium_offer_background_color,
            type = ContrastContentType.LARGE_TEXT
        )

        //Primary text color with secondary text opacity vs background
        checkContrast(
            context,
            R.attr.premium_offer_primary_text_color,
            R.attr.premium_offer_background_color,
            R.attr.premium_offer_secondary_text_opacity,
            ContrastContentType.NORMAL_TEXT
        )

        //Feature section icon color vs background
        checkContrast(
            context,
            R.attr.premium_offer_feature_icon_color,
            R.attr.premium_offer_background_color,
            type = ContrastContentType.NON_TEXT_UI
        )

        //Primary text color vs background as normal text
        checkContrast(
            context,
            R.attr.premium_offer_primary_text_color,
            R.attr.premium_offer_background_color,
            type = ContrastContentType.NORMAL_TEXT
        )

        //Countdown text color with secondary text opacity vs background color
        checkContrast(
            context,
            R.attr.premium_offer_countdown_text_color,
            R.attr.premium_offer_background_color,
            R.attr.premium_offer_secondary_text_opacity,
            type = ContrastContentType.LARGE_TEXT
        )
    }

    /**
     * Chooses the threshold in checkContrast: NORMAL_TEXT needs 4.5, while LARGE_TEXT and
     * NON_TEXT_UI need 3.0.
     */
    private enum class ContrastContentType {
        NORMAL_TEXT,
        LARGE_TEXT,
        NON_TEXT_UI
    }
}
