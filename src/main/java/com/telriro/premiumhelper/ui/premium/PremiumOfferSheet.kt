/*
 * Keeps its theme and source in the fragment arguments, which survive recreation. The dismiss
 * callback is a plain field set only by newInstance, so a sheet that the system recreates through
 * the no-argument constructor has none. The button hands the source to PremiumHelper's premium
 * offering and then closes the sheet.
 */
package com.telriro.premiumhelper.ui.premium

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R

/**
 * Bottom sheet that invites the user to premium. Its button opens the premium offering.
 */
class PremiumOfferSheet : BottomSheetDialogFragment() {

    private var onDismiss: Runnable? = null

    /**
     * -1 marks "no theme"; the sheet then uses BottomSheetDialogFragment's default theme.
     */
    override fun getTheme(): Int {
        val theme = requireArguments().getInt(ARG_THEME, -1)
        return if (theme == -1) super.getTheme() else theme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ph_premium_offer_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Opens the offering before dismiss(), while the fragment is still attached, so
        // requireActivity() and requireArguments() still succeed.
        view.findViewById<View>(R.id.btnCta)!!.setOnClickListener {
            PremiumHelper.getInstance().showPremiumOffering(requireActivity(), requireArguments().getString(ARG_SOURCE))
            dismiss()
        }
    }

    /**
     * Runs on every dismissal, whether from the button, a swipe or a tap outside.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.run()
    }

    companion object {
        const val TAG = "PremiumOfferSheet"
        private const val ARG_THEME = "theme"
        private const val ARG_SOURCE = "source"

        /**
         * Pass -1 as theme to keep the default one.
         */
        fun newInstance(theme: Int, source: String?, onDismiss: Runnable?) = PremiumOfferSheet().apply {
            arguments = Bundle().apply {
                putInt(ARG_THEME, theme)
                putString(ARG_SOURCE, source)
            }
            this.onDismiss = onDismiss
        }
    }
}
