/*
 * Holds one conversation row: the spoken text, its translation once it arrives, the language pair,
 * the side as type, and a speech flag for each side. Identity is an id generated at construction,
 * so equals treats two items with identical text as different. This lets the fragment find the
 * exact item with indexOf.
 */
package com.mg.yurao.module.conversation;

import app.language.Language;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mg.base.AppUtils;

import java.util.Objects;

public class ConversationItem implements MultiItemEntity {
    /**
     * Assigned once per instance and never changed, so equality holds for the item's whole life.
     */
    private String uniqueId = AppUtils.generateUuid();

    private String sourceText;
    private String translatedText;
    private Language sourceLanguage;
    private Language targetLanguage;
    private int type;
    private boolean sourceSpeakable;
    private boolean targetSpeakable;

    public String getTranslatedText() {
        return translatedText;
    }

    public String getSourceText() {
        return sourceText;
    }

    public Language getSourceLanguage() {
        return sourceLanguage;
    }

    public Language getTargetLanguage() {
        return targetLanguage;
    }

    public int getType() {
        return type;
    }

    /**
     * Compares only uniqueId; text, languages and translation are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ConversationItem))
            return false;
        ConversationItem item = (ConversationItem) obj;
        return Objects.equals(uniqueId, item.uniqueId);
    }

    public boolean isTargetSpeakable() {
        return targetSpeakable;
    }

    public boolean isSourceSpeakable() {
        return sourceSpeakable;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public void setTranslatedText(String translatedText) {
        this.translatedText = translatedText;
    }


    public void setTargetSpeakable(boolean targetSpeakable) {
        this.targetSpeakable = targetSpeakable;
    }


    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }


    public void setSourceLanguage(Language sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }


    public void setSourceSpeakable(boolean sourceSpeakable) {
        this.sourceSpeakable = sourceSpeakable;
    }


    public void setTargetLanguage(Language targetLanguage) {
        this.targetLanguage = targetLanguage;
    }


    public void setType(int type) {
        this.type = type;
    }
}
