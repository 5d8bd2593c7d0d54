package app.language2;

import app.language.Language;

import android.content.Context;

import com.mg.translation.AppResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide catalogue of selectable languages, reached through getInstance. Each entry carries
 * a name, a string resource id for its label and one or two codes.
 */
public class LanguageList {


    private LanguageList(Context context){
        this.context = context;

    }


    private static LanguageList instance = null;
    /**
     * Only the context from the first call is stored; later arguments are ignored. The
     * check-then-create step has no locking, so two threads making the first call at once can each
     * build their own instance.
     */
    public static LanguageList getInstance(Context context) {
        if (instance == null) {
            instance = new LanguageList(context);
        }

        return instance;
    }

    /**
     * Stays null until the first getLanguages call. Read it only through getLanguages so it gets
     * built.
     */
    private List<Language> languages = null;
    private final Context context;

    /**
     * Entry order is part of the contract. indexOf2 returns positions in this list, and the
     * default fallback is index 0. Today that is "Afrikaans", so inserting an entry above it
     * changes what callers get for unknown names.
     */
    private void initLanguages(){
        languages = new ArrayList<>();
        languages.add(new Language("Afrikaans", AppResources.string.language_Afrikaans, "af" , "af"));
        languages.add(new Language("Albanian", AppResources.string.language_Albanian, "sq" , "sq"));
        languages.add(new Language("Arabic", AppResources.string.language_Arabic, "ar" , "ar"));
        languages.add(new Language("Armenian", AppResources.string.language_Armenian, "hy" , "hy"));
        languages.add(new Language("Assamese", AppResources.string.language_Assamese, "as" , "as"));
        languages.add(new Language("Aymara", AppResources.string.language_Aymara, "ay" , "ay"));
        languages.add(new Language("Azerbaijani", AppResources.string.language_Azerbaijani, "az" , "az"));
        languages.add(new Language("Bambara", AppResources.string.language_Bambara, "bm" , "bm"));
        languages.add(new Language("Basque ", AppResources.string.language_Basque, "eu" , "eu"));
        languages.add(new Language("Belarusian", AppResources.string.language_Belarusian, "be" , "be"));
        languages.add(new Language("Bengali", AppResources.string.language_Bengali, "bn" , "bn"));
        languages.add(new Language("Bhojpuri", AppResources.string.language_Bhojpuri, "bho" , "bho"));
        languages.add(new Language("Bosnian", AppResources.string.language_Bosnian, "bs" , "bs"));
        languages.add(new Language("Bulgaria", AppResources.string.language_Bulgarian, "bg" , "bg"));
        languages.add(new Language("Catalan", AppResources.string.language_Catalan, "ca" , "ca"));
        languages.add(new Language("Cebuano", AppResources.string.language_Cebuano, "ceb" , "ceb"));
        languages.add(new Language("Chinese", AppResources.string.language_Chinese, "zh-CN" , "zh-CN"));
        languages.add(new Language("Traditional_Chinese", AppResources.string.language_Traditional_Chinese, "zh-TW" , "zh-TW"));
        languages.add(new Language("Corsican", AppResources.string.language_Corsican, "co" , "co"));
        languages.add(new Language("Croatian", AppResources.string.language_Croatian, "hr" , "hr-HR"));
        languages.add(new Language("Czech", AppResources.string.language_Czech, "cs" , "cs-CZ"));
        languages.add(new Language("Danish", AppResources.string.language_Danish, "da" , "da-DK"));
        languages.add(new Language("Dhivehi", AppResources.string.language_Dhivehi, "dv" , "dv"));
        languages.add(new Language("Dogri", AppResources.string.language_Dogri, "doi" , "doi"));
        languages.add(new Language("Dutch", AppResources.string.language_Dutch, "nl" , "nl-NL"));
        languages.add(new Language("English", AppResources.string.language_English, "en" , "en"));
        languages.add(new Language("Esperanto ", AppResources.string.language_Esperanto, "eo" , "eo"));
        languages.add(new Language("Estonian", AppResources.string.language_Estonian, "et" , "et-EE"));
        languages.add(new Language("Ewe", AppResources.string.language_Ewe, "ee" , "ee"));
        languages.add(new Language("Filipino", AppResources.string.language_Filipino, "fil" , "fil-PH"));
        languages.add(new Language("Finnish", AppResources.string.language_Finnish, "fi" , "fi-FI"));
        languages.add(new Language("French", AppResources.string.language_French, "fr" , "fr-FR"));
        languages.add(new Language("Frisian", AppResources.string.language_Frisian, "fy" , "fy"));
        languages.add(new Language("Galician", AppResources.string.language_Galician, "gl" , "gl-ES"));
        languages.add(new Language("Georgian", AppResources.string.language_Georgian, "ka" , "ka-GE"));
        languages.add(new Language("German", AppResources.string.language_German, "de" , "de"));
        languages.add(new Language("Greek", AppResources.string.language_Greek, "el" , "el-GR"));
        languages.add(new Language("Guarani", AppResources.string.language_Guarani, "gn" , "gn"));
        languages.add(new Language("Gujarati", AppResources.string.language_Gujarati, "gu" , "gu-IN"));
        languages.add(new Language("Haitian", AppResources.string.language_Haitian, "ht" , "ht"));
        languages.add(new Language("Hausa", AppResources.string.language_Hausa, "ha" , "ha"));
        languages.add(new Language("Hawaiian", AppResources.string.language_Hawaiian, "haw" , "haw"));
        languages.add(new Language("Hebrew", AppResources.string.language_Hebrew, "he" , "he-IL"));
        languages.add(new Language("Hindi", AppResources.string.language_Hindi, "hi" , "hi-IN"));
        languages.add(new Language("Hmong", AppResources.string.language_Hmong, "hmn" , "hmn"));
        languages.add(new Language("Hungarian", AppResources.string.language_Hungarian, "hu" , "hu-HU"));
        languages.add(new Language("Icelandic", AppResources.string.language_Icelandic, "is" , "is-IS"));
        languages.add(new Language("Igbo", AppResources.string.language_Igbo, "ig" , "ig"));
        languages.add(new Language("Ilocano", AppResources.string.language_Ilocano, "ilo" , "ilo"));
        languages.add(new Language("Indonesian", AppResources.string.language_Indonesian, "id" , "id-ID"));
        languages.add(new Language("irish", AppResources.string.language_Irish, "ga" , "ga"));
        languages.add(new Language("Italian", AppResources.string.language_Italian, "it" , "it-IT"));
        languages.add(new Language("Japanese", AppResources.string.language_Japanese, "ja" , "ja-JP"));
        languages.add(new Language("Javanese", AppResources.string.language_Javanese, "jv" , "jv"));
        languages.add(new Language("Kannada", AppResources.string.language_Kannada, "kn" , "kn-IN"));
        languages.add(new Language("Kazakh", AppResources.string.language_Kazakh, "kk" , "km-KH"));
        languages.add(new Language("Khmer", AppResources.string.language_Khmer, "km" , "km-KH"));
        languages.add(new Language("Kinyarwanda", AppResources.string.language_Kinyarwanda, "rw" , "rw"));
        languages.add(new Language("Konkani", AppResources.string.language_Konkani, "gom" , "gom"));
        languages.add(new Language("Korean", AppResources.string.language_Korean, "ko" , "ko-KR"));
        languages.add(new Language("Krio", AppResources.string.language_Krio, "kri" , "kri"));
        languages.add(new Language("Kurdish", AppResources.string.language_Kurdish, "ku" , "ku"));
        languages.add(new Language("Kyrgyz", AppResources.string.language_Kyrgyz, "ky" , "ky"));
        languages.add(new Language("Lao", AppResources.string.language_Lao, "lo" , "lo-LA"));
        languages.add(new Language("Latin", AppResources.string.language_Latin, "la" , "la"));
        languages.add(new Language("Latvian", AppResources.string.language_Latvian, "lv" , "lv-LV"));
        languages.add(new Language("Lingala", AppResources.string.language_Lingala, "ln" , "ln"));
        languages.add(new Language("Lithuanian", AppResources.string.language_Lithuanian, "lt" , "lt-LT"));
        languages.add(new Language("Luganda", AppResources.string.language_Luganda, "lg" , "lg"));
        languages.add(new Language("Luxembourgish", AppResources.string.language_Luxembourgish, "lb" , "lb"));
        languages.add(new Language("Macedonian", AppResources.string.language_Macedonian, "mk" , "mk"));
        languages.add(new Language("Maithili", AppResources.string.language_Maithili, "mai" , "mai"));
        languages.add(new Language("Malagasy", AppResources.string.language_Malagasy, "mg" , "mg"));
        languages.add(new Language("Malay", AppResources.string.language_Malay, "ms" , "ms-MY"));
        languages.add(new Language("Malayalam", AppResources.string.language_Malayalam, "ml" , "ml-IN"));
        languages.add(new Language("Maltese", AppResources.string.language_Maltese, "mt" , "mt"));
        languages.add(new Language("Maori", AppResources.string.language_Maori, "mi" , "mi"));
        languages.add(new Language("Marathi", AppResources.string.language_Marathi, "mr" , "mr-IN"));
        languages.add(new Language("Meiteilon", AppResources.string.language_Meiteilon, "mni-Mtei" , "mni-Mtei"));
        languages.add(new Language("Mizo", AppResources.string.language_Mizo, "lus" , "lus"));
        languages.add(new Language("Mongolian ", AppResources.string.language_Mongolian, "mn" , "mn"));
        languages.add(new Language("Burmese", AppResources.string.language_Burmese, "my" , "my"));
        languages.add(new Language("Nepali", AppResources.string.language_Nepali, "ne" , "ne"));
        languages.add(new Language("Norwegian", AppResources.string.language_Norwegian, "no" , "no"));
        languages.add(new Language("Chichewa", AppResources.string.language_Chichewa, "ny" , "ny"));
        languages.add(new Language("Oriya", AppResources.string.language_Oriya, "or" , "or"));
        languages.add(new Language("Oromo", AppResources.string.language_Oromo, "om" , "om"));
        languages.add(new Language("Pashto", AppResources.string.language_Pashto, "ps" , "ps"));
        languages.add(new Language("Persian", AppResources.string.language_Persian, "fa" , "fa"));
        languages.add(new Language("Polish", AppResources.string.language_Polish, "pl" , "pl-PL"));
        // This entry uses the three-argument constructor, unlike the others. Its second code is
        // whatever that constructor sets.
        languages.add(new Language("Portuguese", AppResources.string.language_Portuguese, "pt" ));
        languages.add(new Language("Punjabi", AppResources.string.language_Punjabi, "pa" ,"pa"));
        languages.add(new Language("Quechua", AppResources.string.language_Quechua, "qu" , "qu"));
        languages.add(new Language("Romanian", AppResources.string.language_Romanian, "ro" , "ro-R"));
        languages.add(new Language("Russian", AppResources.string.language_Russian, "ru" , "ru-R"));
        languages.add(new Language("Samoan", AppResources.string.language_Samoan, "sm" , "sm"));
        languages.add(new Language("Sanskrit", AppResources.string.language_Sanskrit, "sa" , "sa"));
        languages.add(new Language("Gaelic", AppResources.string.language_Gaelic, "gd" , "gd"));
        languages.add(new Language("Sepedi", AppResources.string.language_Sepedi, "nso" , "nso"));
        languages.add(new Language("Serbian", AppResources.string.language_Serbian, "sr" , "sr"));
        languages.add(new Language("Southern_Sotho", AppResources.string.language_Southern_Sotho, "st" , "st"));
        languages.add(new Language("Shona", AppResources.string.language_Shona, "sn" , "sn"));
        languages.add(new Language("Sindhi", AppResources.string.language_Sindhi, "sd" , "sd"));
        languages.add(new Language("Sinhala", AppResources.string.language_Sinhala, "si" , "si-LK"));
        languages.add(new Language("Slovak", AppResources.string.language_Slovak, "sk" , "sk-SK"));
        languages.add(new Language("Slovenian", AppResources.string.language_Slovenian, "sl" , "sl-SI"));
        languages.add(new Language("Somali", AppResources.string.language_Somali, "so" , "so"));
        languages.add(new Language("Spanish", AppResources.string.language_Spanish, "es" , "es-ES"));
        languages.add(new Language("Sundanese", AppResources.string.language_Sundanese, "su" , "su"));
        languages.add(new Language("Swahili", AppResources.string.language_Swahili, "sw" , "sw"));
        languages.add(new Language("Swedish", AppResources.string.language_Swedish, "sv" , "sv"));
        languages.add(new Language("Tagalog", AppResources.string.language_Tagalog, "tl" , "tl"));
        languages.add(new Language("Tajik", AppResources.string.language_Tajik, "tg" , "tg"));
        languages.add(new Language("Tamil", AppResources.string.language_Tamil, "ta" , "ta"));
        languages.add(new Language("Tatar", AppResources.string.language_Tatar, "tt" , "tt"));
        languages.add(new Language("Telugu", AppResources.string.language_Telugu, "te" , "te"));
        languages.add(new Language("Thai", AppResources.string.language_Thai, "th" , "th"));
        languages.add(new Language("Tigrinya", AppResources.string.language_Tigrinya, "ti" , "ti"));
        languages.add(new Language("Tsonga", AppResources.string.language_Tsonga, "ts" , "ts"));
        languages.add(new Language("Turkish", AppResources.string.language_Turkish, "tr" , "tr"));
        languages.add(new Language("Turkmen", AppResources.string.language_Turkmen, "tk" , "tk"));
        languages.add(new Language("Akan", AppResources.string.language_Akan, "ak" , "ak"));
        languages.add(new Language("Ukrainian", AppResources.string.language_Ukrainian, "uk" , "uk"));
        languages.add(new Language("Urdu", AppResources.string.language_Urdu, "ur" , "ur"));
        languages.add(new Language("Uyghur", AppResources.string.language_Uyghur, "ug" , "ug"));
        languages.add(new Language("Uzbek ", AppResources.string.language_Uzbek, "uz" , "uz"));
        languages.add(new Language("Vietnamese", AppResources.string.language_Vietnamese, "vi" , "vi-VN"));
        languages.add(new Language("Welsh", AppResources.string.language_Welsh, "cy" , "cy"));
        languages.add(new Language("Xhosa", AppResources.string.language_Xhosa, "xh" , "xh"));
        languages.add(new Language("Yiddish", AppResources.string.language_Yiddish, "yi" , "yi"));
        languages.add(new Language("Yoruba", AppResources.string.language_Yoruba, "yo" , "yo"));
        languages.add(new Language("Zulu", AppResources.string.language_Zulu, "zu" , "zu"));
    }


    // with defaultFisrt set, 0 is returned instead of -1 when nothing matches
    public int indexOf2(String name , boolean defaultFisrt){
        // The else binds to the inner if, so an empty or null list yields 0 with defaultFisrt and
        // -1 without it. The only assignment to languages is in initLanguages, which always builds
        // a non-empty list, so this branch is reached only if that method changes.
        if(getLanguages() == null || getLanguages().size() == 0)
            if(defaultFisrt)return 0; else return -1;
        // The probe has only a name and a zero resource id. The lookup depends on Language.equals
        // treating this probe as equal to a listed entry, so any field that equals compares must
        // be one the probe sets.
        Language lang = new Language(name, 0,"");
        // List.indexOf returns the first equal entry. If two entries compare equal, the later one
        // can never be found by name.
        int index = getLanguages().indexOf(lang);
        if(defaultFisrt && index == -1)
            return 0;
        return index;
    }

    /**
     * Returns null when the name is not found and defaultFisrt is false. With defaultFisrt true
     * and the non-empty built-in list, it never returns null and falls back to the first entry.
     */
    public Language findLanguage(String name , boolean defaultFisrt){
        if(getLanguages() == null || getLanguages().size() == 0)
            return null;

        int index = indexOf2(name ,defaultFisrt);
        // -1 can only come back here when defaultFisrt is false, because indexOf2 maps a miss to 0
        // otherwise.
        if(index == -1)
            return null;

        return getLanguages().get(index);
    }

    /**
     * The list is built on first access and returned directly, not copied. A caller that adds,
     * removes or reorders entries changes lookups and indices for every other user of the
     * singleton. Building it has no locking either, so concurrent first calls may each run
     * initLanguages.
     */
    public List<Language> getLanguages() {
        if(languages == null)
            initLanguages();
        return languages;
    }

}
