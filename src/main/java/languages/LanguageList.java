/*
 * Keeps one shared, lazily built list of Language entries, each holding an English name, a string
 * resource id and a language code, and looks entries up by name. getInstance creates the single
 * instance on its first call and keeps the Context given then. getLanguages fills the list on
 * first use. indexOfLanguage and findLanguage search it through List.indexOf with a probe
 * Language, so whether an entry matches depends on Language.equals.
 */
package languages;

import app.language.Language;

import android.content.Context;

import com.mg.translation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Language list
 */
public class LanguageList {

    /**
     * Set by the first getInstance call and never reset here, so every later caller shares it.
     */
    private static LanguageList instance;
    private final Context context;
    /**
     * Null until getLanguages first calls initLanguages; after that it holds the 59 entries added
     * there.
     */
    private List<Language> languages;

    private LanguageList(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is stored: a second call with a different Context returns the
     * object built with the first one.
     */
    public static LanguageList getInstance(Context context) {
        if (instance == null) {
            instance = new LanguageList(context);
        }
        return instance;
    }

    /**
     * Builds a new list in this fixed order, and that order defines the indices the lookups
     * return, so the fallback index 0 is Afrikaans. Codes are mostly two letters, with region
     * forms such as "zh-CN" for Chinese and "zh-TW" for Traditional_Chinese, and "fil" for
     * Filipino.
     */
    private void initLanguages() {
        languages = new ArrayList<>();
        languages.add(new Language("Afrikaans",R.string.language_Afrikaans,"af"));
        languages.add(new Language("Albanian",R.string.language_Albanian,"sq"));
        languages.add(new Language("Arabic",R.string.language_Arabic,"ar"));
        languages.add(new Language("Bengali",R.string.language_Bengali,"bn"));
        languages.add(new Language("Bosnian",R.string.language_Bosnian,"bs"));
        languages.add(new Language("Bulgaria",R.string.language_Bulgarian,"bg"));
        languages.add(new Language("Catalan",R.string.language_Catalan,"ca"));
        languages.add(new Language("Chinese",R.string.language_Chinese,"zh-CN"));
        languages.add(new Language("Traditional_Chinese",R.string.language_Traditional_Chinese,"zh-TW"));
        languages.add(new Language("Croatian",R.string.language_Croatian,"hr"));
        languages.add(new Language("Czech",R.string.language_Czech,"cs"));
        languages.add(new Language("Danish",R.string.language_Danish,"da"));
        languages.add(new Language("Dutch",R.string.language_Dutch,"nl"));
        languages.add(new Language("English",R.string.language_English,"en"));
        languages.add(new Language("Estonian",R.string.language_Estonian,"et"));
        languages.add(new Language("Filipino",R.string.language_Filipino,"fil"));
        languages.add(new Language("Finnish",R.string.language_Finnish,"fi"));
        languages.add(new Language("French",R.string.language_French,"fr"));
        languages.add(new Language("German",R.string.language_German,"de"));
        languages.add(new Language("Greek",R.string.language_Greek,"el"));
        languages.add(new Language("Gujarati",R.string.language_Gujarati,"gu"));
        languages.add(new Language("Hebrew",R.string.language_Hebrew,"he"));
        languages.add(new Language("Hindi",R.string.language_Hindi,"hi"));
        languages.add(new Language("Hungarian",R.string.language_Hungarian,"hu"));
        languages.add(new Language("Icelandic",R.string.language_Icelandic,"is"));
        languages.add(new Language("Indonesian",R.string.language_Indonesian,"id"));
        languages.add(new Language("Italian",R.string.language_Italian,"it"));
        languages.add(new Language("Japanese",R.string.language_Japanese,"ja"));
        languages.add(new Language("Javanese",R.string.language_Javanese,"jv"));
        languages.add(new Language("Kannada",R.string.language_Kannada,"kn"));
        languages.add(new Language("Khmer",R.string.language_Khmer,"km"));
        languages.add(new Language("Korean",R.string.language_Korean,"ko"));
        languages.add(new Language("Latin",R.string.language_Latin,"la"));
        languages.add(new Language("Latvian",R.string.language_Latvian,"lv"));
        languages.add(new Language("Malay",R.string.language_Malay,"ms"));
        languages.add(new Language("Malayalam",R.string.language_Malayalam,"ml"));
        languages.add(new Language("Marathi",R.string.language_Marathi,"mr"));
        languages.add(new Language("Burmese",R.string.language_Burmese,"my"));
        languages.add(new Language("Nepali",R.string.language_Nepali,"ne"));
        languages.add(new Language("Norwegian",R.string.language_Norwegian,"no"));
        languages.add(new Language("Polish",R.string.language_Polish,"pl"));
        languages.add(new Language("Portuguese",R.string.language_Portuguese,"pt"));
        languages.add(new Language("Romanian",R.string.language_Romanian,"ro"));
        languages.add(new Language("Russian",R.string.language_Russian,"ru"));
        languages.add(new Language("Serbian",R.string.language_Serbian,"sr"));
        languages.add(new Language("Sinhala",R.string.language_Sinhala,"si"));
        languages.add(new Language("Slovak",R.string.language_Slovak,"sk"));
        languages.add(new Language("Spanish",R.string.language_Spanish,"es"));
        languages.add(new Language("Sundanese",R.string.language_Sundanese,"su"));
        languages.add(new Language("Swahili",R.string.language_Swahili,"sw"));
        languages.add(new Language("Swedish",R.string.language_Swedish,"sv"));
        languages.add(new Language("Tagalog",R.string.language_Tagalog,"tl"));
        languages.add(new Language("Tamil",R.string.language_Tamil,"ta"));
        languages.add(new Language("Telugu",R.string.language_Telugu,"te"));
        languages.add(new Language("Thai",R.string.language_Thai,"th"));
        languages.add(new Language("Turkish",R.string.language_Turkish,"tr"));
        languages.add(new Language("Ukrainian",R.string.language_Ukrainian,"uk"));
        languages.add(new Language("Urdu",R.string.language_Urdu,"ur"));
        languages.add(new Language("Vietnamese",R.string.language_Vietnamese,"vi"));
    }

    /**
     * Returns the position of the entry that equals a probe built from the name, or -1 when none
     * matches; with isTrueDefault a miss becomes 0 instead. For example, an unknown name gives -1
     * with false and 0 (Afrikaans) with true.
     */
    public int indexOfLanguage(String language, boolean isTrueDefault) {
        // Goes through getLanguages so the list is built on first use; with an empty list the
        // result is decided by the flag alone.
        if (getLanguages() == null || getLanguages().size() == 0) {
            return isTrueDefault ? 0 : -1;
        }
        // The probe carries only the given string, resource id 0 and an empty code, so a match
        // depends on whatever Language.equals compares among these.
        Language language1 = new Language(language, 0,"");
        int index = getLanguages().indexOf(language1);
        if (isTrueDefault && index == -1) {
            index = 0;
        }
        return index;
    }

    /**
     * Resolves the name through indexOfLanguage and returns that entry, or null when the list is
     * empty or the index is -1; with isTrueDefault an unknown name yields the first entry rather
     * than null.
     */
    public Language findLanguage(String language, boolean isTrueDefault) {
        if (getLanguages() == null || getLanguages().size() == 0) {
            return null;
        }
        int index = indexOfLanguage(language, isTrueDefault);
        if (index == -1) {
            return null;
        }
        return getLanguages().get(index);
    }

    /**
     * Builds the list on the first call and returns the same list object on every later call.
     */
    public List<Language> getLanguages() {
        if (languages == null) {
            initLanguages();
        }
        return languages;
    }
}
