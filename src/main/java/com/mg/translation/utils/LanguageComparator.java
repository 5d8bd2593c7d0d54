/*
 * Sorts Language entries so an entry named "Auto" comes first and the rest follow by their
 * localised display names. Names are compared with a Collator for the current configuration
 * locale, so the order follows that locale's alphabet rather than raw character codes.
 */
package com.mg.translation.utils;

import android.content.Context;

import app.language.Language;

import java.text.Collator;
import java.util.Comparator;

public class LanguageComparator implements Comparator<Language> {
    private final Collator collator;
    private final Context context;
    public LanguageComparator(Context context) {
        this.context = context;
        this.collator = Collator.getInstance(context.getResources().getConfiguration().locale);

    }

    @Override
    public int compare(Language o1, Language o2) {
        if ("Auto".equals(o1.getName())){
            return "Auto".equals(o2.getName()) ? 0 : -1;
        }else if ("Auto".contains(o2.getName())){
            return 1;
        }else {
            String name1 = context.getString(o1.getNameResId());
            String name2 = context.getString(o2.getNameResId());
            if (collator.compare(name1, name2) > 0) {
                return 1; // o1 在后
            } else if (collator.compare(name1, name2) < 0) {
                return -1; // o1 在前
            } else {
                return 0; // 相等
            }

        }
    }
}
