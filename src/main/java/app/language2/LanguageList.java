/*
 * Holds one shared, lazily built table of supported languages and looks entries up by name.
 * getInstance creates the single instance on its first call and keeps the Context it was given.
 * getLanguages fills the table on first use and then returns that same live list. indexOf2 and
 * findLanguage both go through getLanguages and match with a probe Language through List.indexOf.
 * When the caller asks for a default they fall back to position 0, so the order of the table
 * decides which entry is the default.
 */
package app.language2;

import app.language.Language;

import android.content.Context;

import com.mg.translation.R;

import java.util.ArrayList;
import java.util.List;

public class LanguageList {


    /**
     * Private, so getInstance is the only way to get an object; the context is stored once here
     * and never replaced.
     */
    private LanguageList(Context context){
        this.context = context;

    }


    /**
     * Null until the first getInstance call; after that every call returns this same object.
     */
    private static LanguageList instance = null;
    /**
     * Creates the instance only when none exists yet, so the context passed on later calls is
     * ignored and the first caller's context is the one kept.
     */
    public static LanguageList getInstance(Context context) {
        if (instance == null) {
            instance = new LanguageList(context);
        }

        return instance;
    }

    /**
     * Null until getLanguages first runs initLanguages; after that it holds the full table.
     */
    private List<Language> languages = null;
    private final Context context;

    /**
     * Replaces the field with a fresh list and appends every supported language in a fixed order.
     * Positions in this list are the indices that indexOf2 returns. Each entry takes a display
     * name, a string resource id and two codes; the codes are usually equal, and where they differ
     * the second adds a region part, as "hr" and "hr-HR".
     */
    private void initLanguages(){
        languages = new ArrayList<>();
        // Being first, this entry is what indexOf2 and findLanguage give back when defaultFisrt is
        // true and no name matches.
        languages.add(new Language("Afrikaans", R.string.language_Afrikaans, "af" , "af"));
        languages.add(new Language("Albanian", R.string.language_Albanian, "sq" , "sq"));
        languages.add(new Language("Arabic", R.string.language_Arabic, "ar" , "ar"));
        languages.add(new Language("Armenian", R.string.language_Armenian, "hy" , "hy"));
        languages.add(new Language("Assamese", R.string.language_Assamese, "as" , "as"));
        languages.add(new Language("Aymara", R.string.language_Aymara, "ay" , "ay"));
        languages.add(new Language("Azerbaijani", R.string.language_Azerbaijani, "az" , "az"));
        languages.add(new Language("Bambara", R.string.language_Bambara, "bm" , "bm"));
        // Names are stored exactly as written, case and trailing spaces included, e.g. "Basque "
        // here and "irish" further down; if Language.equals compares this value, a lookup has to
        // pass that exact text to match.
        languages.add(new Language("Basque ", R.string.language_Basque, "eu" , "eu"));
        languages.add(new Language("Belarusian", R.string.language_Belarusian, "be" , "be"));
        languages.add(new Language("Bengali", R.string.language_Bengali, "bn" , "bn"));
        languages.add(new Language("Bhojpuri", R.string.language_Bhojpuri, "bho" , "bho"));
        languages.add(new Language("Bosnian", R.string.language_Bosnian, "bs" , "bs"));
        languages.add(new Language("Bulgaria", R.string.language_Bulgarian, "bg" , "bg"));
        languages.add(new Language("Catalan", R.string.language_Catalan, "ca" , "ca"));
        languages.add(new Language("Cebuano", R.string.language_Cebuano, "ceb" , "ceb"));
        // Here the first code already carries the region, so both codes are equal and this entry
        // and the next stay distinct by code as well as by name.
        languages.add(new Language("Chinese", R.string.language_Chinese, "zh-CN" , "zh-CN"));
        languages.add(new Language("Traditional_Chinese", R.string.language_Traditional_Chinese, "zh-TW" , "zh-TW"));
        languages.add(new Language("Corsican", R.string.language_Corsican, "co" , "co"));
        // From here on several entries use a bare code first and a region-qualified code second,
        // so the two code fields cannot be assumed to hold the same text.
        languages.add(new Language("Croatian", R.string.language_Croatian, "hr" , "hr-HR"));
        languages.add(new Language("Czech", R.string.language_Czech, "cs" , "cs-CZ"));
        languages.add(new Language("Danish", R.string.language_Danish, "da" , "da-DK"));
        languages.add(new Language("Dhivehi", R.string.language_Dhivehi, "dv" , "dv"));
        languages.add(new Language("Dogri", R.string.language_Dogri, "doi" , "doi"));
        languages.add(new Language("Dutch", R.string.language_Dutch, "nl" , "nl-NL"));
        languages.add(new Language("English", R.string.language_English, "en" , "en"));
        languages.add(new Language("Esperanto ", R.string.language_Esperanto, "eo" , "eo"));
        languages.add(new Language("Estonian", R.string.language_Estonian, "et" , "et-EE"));
        languages.add(new Language("Ewe", R.string.language_Ewe, "ee" , "ee"));
        languages.add(new Language("Filipino", R.string.language_Filipino, "fil" , "fil-PH"));
        languages.add(new Language("Finnish", R.string.language_Finnish, "fi" , "fi-FI"));
        languages.add(new Language("French", R.string.language_French, "fr" , "fr-FR"));
        languages.add(new Language("Frisian", R.string.language_Frisian, "fy" , "fy"));
        languages.add(new Language("Galician", R.string.language_Galician, "gl" , "gl-ES"));
        languages.add(new Language("Georgian", R.string.language_Georgian, "ka" , "ka-GE"));
        languages.add(new Language("German", R.string.language_German, "de" , "de"));
        languages.add(new Language("Greek", R.string.language_Greek, "el" , "el-GR"));
        languages.add(new Language("Guarani", R.string.language_Guarani, "gn" , "gn"));
        languages.add(new Language("Gujarati", R.string.language_Gujarati, "gu" , "gu-IN"));
        languages.add(new Language("Haitian", R.string.language_Haitian, "ht" , "ht"));
        languages.add(new Language("Hausa", R.string.language_Hausa, "ha" , "ha"));
        languages.add(new Language("Hawaiian", R.string.language_Hawaiian, "haw" , "haw"));
        languages.add(new Language("Hebrew", R.string.language_Hebrew, "he" , "he-IL"));
        languages.add(new Language("Hindi", R.string.language_Hindi, "hi" , "hi-IN"));
        languages.add(new Language("Hmong", R.string.language_Hmong, "hmn" , "hmn"));
        languages.add(new Language("Hungarian", R.string.language_Hungarian, "hu" , "hu-HU"));
        languages.add(new Language("Icelandic", R.string.language_Icelandic, "is" , "is-IS"));
        languages.add(new Language("Igbo", R.string.language_Igbo, "ig" , "ig"));
        languages.add(new Language("Ilocano", R.string.language_Ilocano, "ilo" , "ilo"));
        languages.add(new Language("Indonesian", R.string.language_Indonesian, "id" , "id-ID"));
        languages.add(new Language("irish", R.string.language_Irish, "ga" , "ga"));
        languages.add(new Language("Italian", R.string.language_Italian, "it" , "it-IT"));
        languages.add(new Language("Japanese", R.string.language_Japanese, "ja" , "ja-JP"));
        languages.add(new Language("Javanese", R.string.language_Javanese, "jv" , "jv"));
        languages.add(new Language("Kannada", R.string.language_Kannada, "kn" , "kn-IN"));
        languages.add(new Language("Kazakh", R.string.language_Kazakh, "kk" , "kk-KZ"));
        languages.add(new Language("Khmer", R.string.language_Khmer, "km" , "km-KH"));
        languages.add(new Language("Kinyarwanda", R.string.language_Kinyarwanda, "rw" , "rw"));
        languages.add(new Language("Konkani", R.string.language_Konkani, "gom" , "gom"));
        languages.add(new Language("Korean", R.string.language_Korean, "ko" , "ko-KR"));
        languages.add(new Language("Krio", R.string.language_Krio, "kri" , "kri"));
        languages.add(new Language("Kurdish", R.string.language_Kurdish, "ku" , "ku"));
        languages.add(new Language("Kyrgyz", R.string.language_Kyrgyz, "ky" , "ky"));
        languages.add(new Language("Lao", R.string.language_Lao, "lo" , "lo-LA"));
        languages.add(new Language("Latin", R.string.language_Latin, "la" , "la"));
        languages.add(new Language("Latvian", R.string.language_Latvian, "lv" , "lv-LV"));
        languages.add(new Language("Lingala", R.string.language_Lingala, "ln" , "ln"));
        languages.add(new Language("Lithuanian", R.string.language_Lithuanian, "lt" , "lt-LT"));
        languages.add(new Language("Luganda", R.string.language_Luganda, "lg" , "lg"));
        languages.add(new Language("Luxembourgish", R.string.language_Luxembourgish, "lb" , "lb"));
        languages.add(new Language("Macedonian", R.string.language_Macedonian, "mk" , "mk"));
        languages.add(new Language("Maithili", R.string.language_Maithili, "mai" , "mai"));
        languages.add(new Language("Malagasy", R.string.language_Malagasy, "mg" , "mg"));
        languages.add(new Language("Malay", R.string.language_Malay, "ms" , "ms-MY"));
        languages.add(new Language("Malayalam", R.string.language_Malayalam, "ml" , "ml-IN"));
        languages.add(new Language("Maltese", R.string.language_Maltese, "mt" , "mt"));
        languages.add(new Language("Maori", R.string.language_Maori, "mi" , "mi"));
        languages.add(new Language("Marathi", R.string.language_Marathi, "mr" , "mr-IN"));
        // Codes are not all two letters: three-letter codes such as "bho" and script-qualified
        // ones like this one appear too, so nothing in the table has a fixed code length.
        languages.add(new Language("Meiteilon", R.string.language_Meiteilon, "mni-Mtei" , "mni-Mtei"));
        languages.add(new Language("Mizo", R.string.language_Mizo, "lus" , "lus"));
        languages.add(new Language("Mongolian ", R.string.language_Mongolian, "mn" , "mn"));
        languages.add(new Language("Burmese", R.string.language_Burmese, "my" , "my"));
        languages.add(new Language("Nepali", R.string.language_Nepali, "ne" , "ne"));
        languages.add(new Language("Norwegian", R.string.language_Norwegian, "no" , "no"));
        languages.add(new Language("Chichewa", R.string.language_Chichewa, "ny" , "ny"));
        languages.add(new Language("Oriya", R.string.language_Oriya, "or" , "or"));
        languages.add(new Language("Oromo", R.string.language_Oromo, "om" , "om"));
        languages.add(new Language("Pashto", R.string.language_Pashto, "ps" , "ps"));
        languages.add(new Language("Persian", R.string.language_Persian, "fa" , "fa"));
        languages.add(new Language("Polish", R.string.language_Polish, "pl" , "pl-PL"));
        // The only table entry built with the three-argument constructor, the same one indexOf2
        // uses for its probe; what that constructor sets for the absent second code is decided
        // inside Language.
        languages.add(new Language("Portuguese", R.string.language_Portuguese, "pt" ));
        languages.add(new Language("Punjabi", R.string.language_Punjabi, "pa" ,"pa"));
        languages.add(new Language("Quechua", R.string.language_Quechua, "qu" , "qu"));
        languages.add(new Language("Romanian", R.string.language_Romanian, "ro" , "ro-RO"));
        languages.add(new Language("Russian", R.string.language_Russian, "ru" , "ru-RU"));
        languages.add(new Language("Samoan", R.string.language_Samoan, "sm" , "sm"));
        languages.add(new Language("Sanskrit", R.string.language_Sanskrit, "sa" , "sa"));
        languages.add(new Language("Gaelic", R.string.language_Gaelic, "gd" , "gd"));
        languages.add(new Language("Sepedi", R.string.language_Sepedi, "nso" , "nso"));
        languages.add(new Language("Serbian", R.string.language_Serbian, "sr" , "sr"));
        languages.add(new Language("Southern_Sotho", R.string.language_Southern_Sotho, "st" , "st"));
        languages.add(new Language("Shona", R.string.language_Shona, "sn" , "sn"));
        languages.add(new Language("Sindhi", R.string.language_Sindhi, "sd" , "sd"));
        languages.add(new Language("Sinhala", R.string.language_Sinhala, "si" , "si-LK"));
        languages.add(new Language("Slovak", R.string.language_Slovak, "sk" , "sk-SK"));
        languages.add(new Language("Slovenian", R.string.language_Slovenian, "sl" , "sl-SI"));
        languages.add(new Language("Somali", R.string.language_Somali, "so" , "so"));
        languages.add(new Language("Spanish", R.string.language_Spanish, "es" , "es-ES"));
        languages.add(new Language("Sundanese", R.string.language_Sundanese, "su" , "su"));
        languages.add(new Language("Swahili", R.string.language_Swahili, "sw" , "sw"));
        languages.add(new Language("Swedish", R.string.language_Swedish, "sv" , "sv"));
        languages.add(new Language("Tagalog", R.string.language_Tagalog, "tl" , "tl"));
        languages.add(new Language("Tajik", R.string.language_Tajik, "tg" , "tg"));
        languages.add(new Language("Tamil", R.string.language_Tamil, "ta" , "ta"));
        languages.add(new Language("Tatar", R.string.language_Tatar, "tt" , "tt"));
        languages.add(new Language("Telugu", R.string.language_Telugu, "te" , "te"));
        languages.add(new Language("Thai", R.string.language_Thai, "th" , "th"));
        languages.add(new Language("Tigrinya", R.string.language_Tigrinya, "ti" , "ti"));
        languages.add(new Language("Tsonga", R.string.language_Tsonga, "ts" , "ts"));
        languages.add(new Language("Turkish", R.string.language_Turkish, "tr" , "tr"));
        languages.add(new Language("Turkmen", R.string.language_Turkmen, "tk" , "tk"));
        // The table is mostly but not fully alphabetical, as this entry shows; nothing here sorts
        // it, so an entry's index is simply its insertion position, and adding or moving a line
        // shifts the indices of every entry after it.
        languages.add(new Language("Akan", R.string.language_Akan, "ak" , "ak"));
        languages.add(new Language("Ukrainian", R.string.language_Ukrainian, "uk" , "uk"));
        languages.add(new Language("Urdu", R.string.language_Urdu, "ur" , "ur"));
        languages.add(new Language("Uyghur", R.string.language_Uyghur, "ug" , "ug"));
        languages.add(new Language("Uzbek ", R.string.language_Uzbek, "uz" , "uz"));
        languages.add(new Language("Vietnamese", R.string.language_Vietnamese, "vi" , "vi-VN"));
        languages.add(new Language("Welsh", R.string.language_Welsh, "cy" , "cy"));
        languages.add(new Language("Xhosa", R.string.language_Xhosa, "xh" , "xh"));
        languages.add(new Language("Yiddish", R.string.language_Yiddish, "yi" , "yi"));
        languages.add(new Language("Yoruba", R.string.language_Yoruba, "yo" , "yo"));
        languages.add(new Language("Zulu", R.string.language_Zulu, "zu" , "zu"));
    }


    // with defaultFisrt set, 0 is returned instead of -1 when nothing matches
    public int indexOf2(String name , boolean defaultFisrt){
        // initLanguages always fills the table, but getLanguages hands out the live list, so a
        // caller that has cleared it gets 0 or -1 here instead of a failed lookup.
        if(getLanguages() == null || getLanguages().size() == 0)
            if(defaultFisrt)return 0; else return -1;
        // Probe object whose only caller-supplied value is the name; List.indexOf compares it
        // against each entry through Language.equals, so what counts as a match is whatever that
        // method compares.
        Language lang = new Language(name, 0,"");
        // Gives the first match in list order, so with duplicate names the earlier entry wins; -1
        // when nothing matches.
        int index = getLanguages().indexOf(lang);
        // Example: a name not in the table gives -1, which becomes 0 (the first entry) with
        // defaultFisrt true and stays -1 with it false.
        if(defaultFisrt && index == -1)
            return 0;
        return index;
    }

    /**
     * Returns the table entry matching name, the first entry when defaultFisrt is true and nothing
     * matches, or null otherwise.
     */
    public Language findLanguage(String name , boolean defaultFisrt){
        // Returns null on an empty list even when defaultFisrt is true, because indexOf2 would
        // then give 0 and get(0) would throw IndexOutOfBoundsException.
        if(getLanguages() == null || getLanguages().size() == 0)
            return null;

        int index = indexOf2(name ,defaultFisrt);
        // Only reachable with defaultFisrt false, since with it true indexOf2 turns a miss into 0.
        if(index == -1)
            return null;

        // Returns the stored entry, not the probe, so the caller gets that entry's resource id and
        // codes.
        return getLanguages().get(index);
    }

    /**
     * Builds the table on the first call and afterwards returns the same mutable list object, so
     * any change a caller makes to it is seen by every later lookup.
     */
    public List<Language> getLanguages() {
        if(languages == null)
            initLanguages();
        return languages;
    }

}
