/*
 * Shows a message box and, on send, hands the text to an email app as a mailto: intent whose
 * subject is built from the app name. The screen closes only after an email app took the intent;
 * otherwise it stays open and shows a toast.
 */
package com.telriro.premiumhelper.support

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.util.theme.PHThemeHelper

/**
 * Lets the user write to the app's support: the message goes out through their email app.
 */
class ContactSupportActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ph_activity_contact_support)
        setTitle(R.string.ph_contact_support)

        val helper = PHThemeHelper(this)
        helper.loadSystemTheme()?.let { helper.applyContactSupportTheme(this, it) }

        // If either view is missing from the layout, no click listener is set and nothing can be
        // sent.
        findViewById<EditText>(R.id.edit_message)?.let { message ->
            findViewById<android.view.View>(R.id.button_send)?.setOnClickListener { send(message.text.toString()) }
        }
    }

    private fun send(message: String) {
        // ACTION_SENDTO with a bare mailto: URI offers only email apps; no recipient is set here.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ph_support_subject, getString(R.string.app_name)))
            .putExtra(Intent.EXTRA_TEXT, message)
        // finish() comes after startActivity, so when no app handles the intent the exception
        // skips it and the typed message stays on screen.
        try {
            startActivity(intent)
            finish()
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.ph_no_email_app, Toast.LENGTH_SHORT).show()
        }
    }
}
