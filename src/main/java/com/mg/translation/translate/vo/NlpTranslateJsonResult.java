/*
 * Reply bean keeping translated_json as a Gson JsonObject, so its inner shape is left for the
 * caller to read, alongside the from and to language fields. Underscored names mirror the reply's
 * keys.
 */
package com.mg.translation.translate.vo;

import com.google.gson.JsonObject;

public class NlpTranslateJsonResult extends TranslateHttpResult {
    private JsonObject translated_json;
    private String from;
    private String to;

    public JsonObject getTranslated_json() {
        return translated_json;
    }

    public void setTranslated_json(JsonObject translated_json) {
        this.translated_json = translated_json;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
