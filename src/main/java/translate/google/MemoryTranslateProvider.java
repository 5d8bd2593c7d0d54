/*
 * Adapts a remote memory-translation endpoint to the DefaultTranslator contract. It offers a fixed
 * language list and turns text plus two language tags into a request whose langpair is source and
 * target joined by a pipe. It reports results through a TranslateCallback. translate sends OCR
 * parameters straight to the inherited startTranslate and everything else through translateRemote,
 * which observes the client's result and passes it to handleResult. A null, failed or empty result
 * also goes to startTranslate with the same parameters and callback, so that path receives any
 * request this class does not finish itself. The language list is built lazily on the first
 * getLanguages call and cached.
 */
package translate.google;

import translate.DefaultTranslator;
import translate.TranslateParams;
import translate.OcrTranslateParams;
import translate.TranslateCallback;

import app.language.Language;

import android.content.Context;
import android.text.TextUtils;

import com.mg.base.Logger;
import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.http.req.MemoryTranslateReq;
import com.mg.translation.http.tranlsate.TranslateClient;
import com.mg.translation.translate.vo.MemoryTranslateResult;

import java.util.ArrayList;
import java.util.List;

public class MemoryTranslateProvider extends DefaultTranslator {
   /**
    * Keeps the context for string lookups and for the client call; nothing else is set here, so
    * the language list stays null until it is first requested.
    */
   public MemoryTranslateProvider(Context context) {
      this.context = context;
   }

   /**
    * Replaces the list with a fresh one holding one entry per listed language, each with an
    * English name, a string resource and a short language tag; the order here is the order that
    * callers of getLanguages see.
    */
   private void loadLanguages() {
      this.languages = new ArrayList<>();
      this.languages.add(new Language("Aceh", R.string.language_Aceh, "ace"));
      this.languages.add(new Language("Afrikaans", R.string.language_Afrikaans, "af"));
      this.languages.add(new Language("Akan", R.string.language_Akan, "ak"));
      this.languages.add(new Language("Albanian", R.string.language_Albanian, "sq"));
      this.languages.add(new Language("Arabic", R.string.language_Arabic, "ar"));
      this.languages.add(new Language("Armenian", R.string.language_Armenian, "hy"));
      this.languages.add(new Language("Assamese", R.string.language_Assamese, "as"));
      this.languages.add(new Language("Azerbaijani", R.string.language_Azerbaijani, "az"));
      this.languages.add(new Language("Bambara", R.string.language_Bambara, "bm"));
      this.languages.add(new Language("Bashkir", R.string.language_Bashkir, "ba"));
      this.languages.add(new Language("Belarusian", R.string.language_Belarusian, "be"));
      this.languages.add(new Language("Bengali", R.string.language_Bengali, "bn"));
      this.languages.add(new Language("Bhojpuri", R.string.language_Bhojpuri, "bho"));
      this.languages.add(new Language("Bosnian", R.string.language_Bosnian, "bs"));
      this.languages.add(new Language("Bulgaria", R.string.language_Bulgarian, "bg"));
      this.languages.add(new Language("Catalan", R.string.language_Catalan, "ca"));
      this.languages.add(new Language("Cebuano", R.string.language_Cebuano, "ceb"));
      // Chinese is split by script into two entries, zh-CN and zh-TW, each with its own name and
      // resource.
      this.languages.add(new Language("Chinese", R.string.language_Chinese, "zh-CN"));
      this.languages.add(new Language("Traditional_Chinese", R.string.language_Traditional_Chinese, "zh-TW"));
      this.languages.add(new Language("Croatian", R.string.language_Croatian, "hr"));
      this.languages.add(new Language("Czech", R.string.language_Czech, "cs"));
      this.languages.add(new Language("Danish", R.string.language_Danish, "da"));
      this.languages.add(new Language("Dutch", R.string.language_Dutch, "nl"));
      this.languages.add(new Language("English", R.string.language_English, "en"));
      // The name string includes a trailing space, as do the Mongolian and Uzbek entries below.
      this.languages.add(new Language("Esperanto ", R.string.language_Esperanto, "eo"));
      this.languages.add(new Language("Estonian", R.string.language_Estonian, "et"));
      this.languages.add(new Language("Ewe", R.string.language_Ewe, "ee"));
      this.languages.add(new Language("Faroese", R.string.language_Faroese, "fo"));
      this.languages.add(new Language("Friuli", R.string.language_Friuli, "fur"));
      this.languages.add(new Language("Finnish", R.string.language_Finnish, "fi"));
      this.languages.add(new Language("French", R.string.language_French, "fr"));
      this.languages.add(new Language("Galician", R.string.language_Galician, "gl"));
      this.languages.add(new Language("Luganda", R.string.language_Luganda, "lg"));
      this.languages.add(new Language("Georgian", R.string.language_Georgian, "ka"));
      this.languages.add(new Language("German", R.string.language_German, "de"));
      this.languages.add(new Language("Greek", R.string.language_Greek, "el"));
      this.languages.add(new Language("Guarani", R.string.language_Guarani, "gn"));
      this.languages.add(new Language("Gujarati", R.string.language_Gujarati, "gu"));
      this.languages.add(new Language("Hausa", R.string.language_Hausa, "ha"));
      this.languages.add(new Language("Hebrew", R.string.language_Hebrew, "he"));
      this.languages.add(new Language("Hindi", R.string.language_Hindi, "hi"));
      this.languages.add(new Language("Hungarian", R.string.language_Hungarian, "hu"));
      this.languages.add(new Language("Icelandic", R.string.language_Icelandic, "is"));
      this.languages.add(new Language("Igbo", R.string.language_Igbo, "ig"));
      this.languages.add(new Language("Indonesian", R.string.language_Indonesian, "id"));
      this.languages.add(new Language("irish", R.string.language_Irish, "ga"));
      this.languages.add(new Language("Italian", R.string.language_Italian, "it"));
      this.languages.add(new Language("Japanese", R.string.language_Japanese, "ja"));
      this.languages.add(new Language("Javanese", R.string.language_Javanese, "jv"));
      this.languages.add(new Language("Kabyle", R.string.language_Kabyle, "kab"));
      this.languages.add(new Language("Kannada", R.string.language_Kannada, "kn"));
      this.languages.add(new Language("Kanuri", R.string.language_Kanuri, "knc"));
      this.languages.add(new Language("Kazakh", R.string.language_Kazakh, "kk"));
      this.languages.add(new Language("Khmer", R.string.language_Khmer, "km"));
      this.languages.add(new Language("Kinyarwanda", R.string.language_Kinyarwanda, "rw"));
      this.languages.add(new Language("Kongo", R.string.language_Kongo, "kg"));
      this.languages.add(new Language("Korean", R.string.language_Korean, "ko"));
      // Kurdish uses the tag ckb rather than a two-letter code; tags of two or three letters, and
      // tags with region or script suffixes, all occur in this list.
      this.languages.add(new Language("Kurdish", R.string.language_Kurdish, "ckb"));
      this.languages.add(new Language("Kyrgyz", R.string.language_Kyrgyz, "ky"));
      this.languages.add(new Language("Lao", R.string.language_Lao, "lo"));
      this.languages.add(new Language("Latin", R.string.language_Latin, "la"));
      this.languages.add(new Language("Latvian", R.string.language_Latvian, "lv"));
      this.languages.add(new Language("Limburgish", R.string.language_Limburgish, "li"));
      this.languages.add(new Language("Lingala", R.string.language_Lingala, "ln"));
      this.languages.add(new Language("Lithuanian", R.string.language_Lithuanian, "lt"));
      this.languages.add(new Language("Luxembourgish", R.string.language_Luxembourgish, "lb"));
      this.languages.add(new Language("Macedonian", R.string.language_Macedonian, "mk"));
      this.languages.add(new Language("Maithili", R.string.language_Maithili, "mai"));
      this.languages.add(new Language("Malagasy", R.string.language_Malagasy, "mg"));
      this.languages.add(new Language("Malay", R.string.language_Malay, "ms"));
      this.languages.add(new Language("Malayalam", R.string.language_Malayalam, "ml"));
      this.languages.add(new Language("Maltese", R.string.language_Maltese, "mt"));
      this.languages.add(new Language("Maori", R.string.language_Maori, "mi"));
      this.languages.add(new Language("Marathi", R.string.language_Marathi, "mr"));
      this.languages.add(new Language("Mizo", R.string.language_Mizo, "lus"));
      this.languages.add(new Language("Mongolian ", R.string.language_Mongolian, "mn"));
      this.languages.add(new Language("Nepali", R.string.language_Nepali, "ne"));
      // Norwegian appears twice, with tags nb and nn but the same name and resource, so matching
      // by name or resource id finds two candidates.
      this.languages.add(new Language("Norwegian", R.string.language_Norwegian, "nb"));
      this.languages.add(new Language("Norwegian", R.string.language_Norwegian, "nn"));
      this.languages.add(new Language("Nyanja", R.string.language_Nyanja, "ny"));
      this.languages.add(new Language("Occitan", R.string.language_Occitan, "oc"));
      this.languages.add(new Language("Oriya", R.string.language_Oriya, "or"));
      this.languages.add(new Language("Oromo", R.string.language_Oromo, "gaz"));
      this.languages.add(new Language("Papiamento", R.string.language_Papiamento, "pap"));
      // Pashto likewise has two entries, pbt and ps, that share a name and a resource.
      this.languages.add(new Language("Pashto", R.string.language_Pashto, "pbt"));
      this.languages.add(new Language("Pashto", R.string.language_Pashto, "ps"));
      this.languages.add(new Language("Persian", R.string.language_Persian, "pes"));
      this.languages.add(new Language("Polish", R.string.language_Polish, "pl"));
      this.languages.add(new Language("Punjabi", R.string.language_Punjabi, "pa"));
      this.languages.add(new Language("Portuguese", R.string.language_Portuguese, "pt"));
      this.languages.add(new Language("Romanian", R.string.language_Romanian, "ro"));
      this.languages.add(new Language("Russian", R.string.language_Russian, "ru"));
      this.languages.add(new Language("Samoan", R.string.language_Samoan, "sm"));
      this.languages.add(new Language("Sango", R.string.language_Sango, "sg"));
      this.languages.add(new Language("Sanskrit", R.string.language_Sanskrit, "sa"));
      this.languages.add(new Language("Sardinian", R.string.language_Sardinian, "sc"));
      this.languages.add(new Language("Scots", R.string.language_Scots, "gd"));
      this.languages.add(new Language("Shan", R.string.language_Shan, "shn"));
      this.languages.add(new Language("Shona", R.string.language_Shona, "sn"));
      this.languages.add(new Language("Silesian", R.string.language_Silesian, "szl"));
      this.languages.add(new Language("Sindhi", R.string.language_Sindhi, "sd"));
      this.languages.add(new Language("Sinhala", R.string.language_Sinhala, "si"));
      this.languages.add(new Language("Somali", R.string.language_Somali, "so"));
      // Serbian is listed only in Latin script, under sr-Latn.
      this.languages.add(new Language("Serbian", R.string.language_Serbian, "sr-Latn"));
      this.languages.add(new Language("Slovak", R.string.language_Slovak, "sk"));
      this.languages.add(new Language("Slovenian", R.string.language_Slovenian, "sl"));
      // Spanish carries a region suffix, es-ES, so its tag includes the region rather than being a
      // bare es.
      this.languages.add(new Language("Spanish", R.string.language_Spanish, "es-ES"));
      this.languages.add(new Language("Sundanese", R.string.language_Sundanese, "su"));
      this.languages.add(new Language("Swahili", R.string.language_Swahili, "sw"));
      this.languages.add(new Language("Swedish", R.string.language_Swedish, "sv"));
      this.languages.add(new Language("Tagalog", R.string.language_Tagalog, "tl"));
      this.languages.add(new Language("Tajik", R.string.language_Tajik, "tg"));
      this.languages.add(new Language("Tamil", R.string.language_Tamil, "ta"));
      this.languages.add(new Language("Tatar", R.string.language_Tatar, "tt"));
      this.languages.add(new Language("Telugu", R.string.language_Telugu, "te"));
      this.languages.add(new Language("Thai", R.string.language_Thai, "th"));
      this.languages.add(new Language("Tigrinya", R.string.language_Tigrinya, "ti"));
      this.languages.add(new Language("Tsonga", R.string.language_Tsonga, "ts"));
      this.languages.add(new Language("Turkmen", R.string.language_Turkmen, "tk"));
      this.languages.add(new Language("Turkish", R.string.language_Turkish, "tr"));
      this.languages.add(new Language("Twi", R.string.language_Twi, "tw"));
      this.languages.add(new Language("Ukrainian", R.string.language_Ukrainian, "uk"));
      this.languages.add(new Language("Urdu", R.string.language_Urdu, "ur"));
      this.languages.add(new Language("Uyghur", R.string.language_Uyghur, "ug"));
      this.languages.add(new Language("Uzbek ", R.string.language_Uzbek, "uzn"));
      this.languages.add(new Language("Vietnamese", R.string.language_Vietnamese, "vi"));
      this.languages.add(new Language("Wolof", R.string.language_Wolof, "wo"));
      this.languages.add(new Language("Xhosa", R.string.language_Xhosa, "xh"));
      this.languages.add(new Language("Welsh", R.string.language_Welsh, "cy"));
      this.languages.add(new Language("Yiddish", R.string.language_Yiddish, "ydd"));
      this.languages.add(new Language("Yoruba", R.string.language_Yoruba, "yo"));
      // Zulu is the last entry; the list is not sorted afterwards, so entries such as Luganda,
      // Friuli and Welsh stay where they were added.
      this.languages.add(new Language("Zulu", R.string.language_Zulu, "zu"));
   }

   @Override
   public List<Language> getLanguages() {
      // The first call builds the list, and later calls return the same cached instance, including
      // any changes callers have made to it.
      if (this.languages == null) {
         this.loadLanguages();
      }

      return this.languages;
   }

   @Override
   public String getName() {
      // The display name comes from a string resource, so it follows the device locale through the
      // stored context.
      return this.context.getString(R.string.tranlsate_type_mymemory);
   }

   /**
    * There is nothing to release here, so closing does nothing.
    */
   @Override
   public void close() {
   }

   /**
    * Reports the provider as unavailable on every call; the value is constant and depends on
    * neither the context nor the network.
    */
   @Override
   public boolean isAvailable() {
      return false;
   }

   /**
    * Resolves the target tag first and then the source, reusing one local for both lookups; a tag
    * that findLanguage does not resolve becomes an empty string, so tags resolving to codes en and
    * fr give en|fr, while an unresolved source gives |fr.
    */
   @Override
   public BaseReq createRequest(String text, String fromLang, String toLang) {
      MemoryTranslateReq req = new MemoryTranslateReq();
      Language fromLanguage = this.findLanguage(toLang, false);
      String toValue = "";
      if (fromLanguage != null) {
         toValue = fromLanguage.getCode();
      }

      // Logs the target tag as it was passed in, before it is resolved.
      Logger.debug("toValue:" + toLang);
      fromLanguage = this.findLanguage(fromLang, false);
      String fromValue = "";
      if (fromLanguage != null) {
         fromValue = fromLanguage.getCode();
      }

      // The pipe separates source from target; with neither resolved, the pair is just the pipe.
      req.setLangpair(fromValue + "|" + toValue);
      req.setQ(text);
      return req;
   }

   @Override
   public int getTypeId() {
      // The constant id 4 identifies this provider type to callers of getTypeId.
      return 4;
   }

   @Override
   public void translate(TranslateParams params, TranslateCallback callback) {
      // Returns without calling back when either argument is null, so a caller that passes null
      // params gets no response at all.
      if (callback != null && params != null) {
         // OCR parameters skip the remote request and go directly to the inherited startTranslate.
         if (params instanceof OcrTranslateParams) {
            this.startTranslate(this.context, (OcrTranslateParams)params, callback);
         } else {
            this.translateRemote(params, callback);
         }
      }
   }

   public void translateRemote(TranslateParams params, TranslateCallback callback) {
      // Empty or null text is reported as success at once, with params unchanged and no request
      // made.
      if (TextUtils.isEmpty(params.getText())) {
         callback.onSuccess(params, false);
      } else {
         // Each call asks the shared client for a new result and attaches an observer with
         // observeForever, which is not tied to any lifecycle; nothing here removes it, so every
         // value the result emits reaches handleResult with these params and this callback.
         TranslateClient.getInstance()
            .memoryTranslate(this.context, this.createRequest(params.getText(), params.getSourceLang(), params.getTargetLang()))
            .observeForever(memoryTranslateResult -> this.handleResult(params, callback, memoryTranslateResult));
      }
   }

   /**
    * Only a non-null, successful result with non-empty translated text completes here; the text is
    * written into params before onSuccess, so the callback reads it from there. Every other case
    * falls back to startTranslate with the same params and callback. A successful result must
    * carry non-null response data, because getResponseData is dereferenced without a check.
    */
   private void handleResult(TranslateParams params, TranslateCallback channelCallback, MemoryTranslateResult result) {
      if (result != null && result.isSuccess()) {
         if (TextUtils.isEmpty(result.getResponseData().getTranslatedText())) {
            this.startTranslate(this.context, params, channelCallback);
         } else {
            params.setTranslated(result.getResponseData().getTranslatedText());
            // The false flag is the same one passed for empty input in translateRemote.
            channelCallback.onSuccess(params, false);
         }
      } else {
         this.startTranslate(this.context, params, channelCallback);
      }
   }

   /**
    * Null until getLanguages first runs; after that it holds the list built by loadLanguages.
    */
   private List<Language> languages;
   /**
    * Used for string resources, the client call and startTranslate; it is final, so it is fixed at
    * construction.
    */
   private final Context context;
}
