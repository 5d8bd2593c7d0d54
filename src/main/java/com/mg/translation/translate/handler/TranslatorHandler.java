package com.mg.translation.translate.handler;

/**
 * A translation service reached by one GET URL: builds the request URL for a text and a language
 * pair, and reads the service's answer in JSON or XML form.
 */
public interface TranslatorHandler {

    String handleJsonString(String json);

    String handleXMLString(String xmlString);

    String onGenerateUrl(String keyWord, String lang, String tLang, String username);
}
