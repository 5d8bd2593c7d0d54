/*
 * Tests AgreementDialog on a bare activity. Its OK button must call only the OK listener. Its
 * content text must carry two clickable spans, Policy then Usage Terms, and the second span must
 * start a page with the terms address in the web_url extra.
 */
package com.mg.yurao.module.privacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mg.yurao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreementDialogTest {

    @Test
    public void okTellsTheAcceptListener() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AgreementDialog dialog = new AgreementDialog(activity, R.style.AlertDialog);
        // Each listener appends its own name, so a result of exactly ok also proves the cancel
        // listener did not run.
        StringBuilder calls = new StringBuilder();
        dialog.setOkClickListen(() -> calls.append("ok"));
        dialog.setCancelClickLiten(() -> calls.append("cancel"));
        dialog.show();
        dialog.findViewById(R.id.ok_btn).performClick();
        assertEquals("ok", calls.toString());
    }

    @Test
    public void linksOpenThePolicyPages() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AgreementDialog dialog = new AgreementDialog(activity, R.style.AlertDialog);
        dialog.show();
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The spans are read by index, so the Policy link is expected at 0 and Usage Terms at 1.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("Policy", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("Usage Terms", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        // The span's onClick is called directly with the content view, bypassing touch handling.
        links[1].onClick(content);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://docs.example/privacy/sp_pay_agree.html", web.getStringExtra("web_url"));
    }
}
