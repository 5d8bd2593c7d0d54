package app.language;

import androidx.annotation.StringRes;

import java.util.Objects;

/**
 * A language of an OCR or translation engine's list. key is the stable English name that the
 * preferences store and lookups use (equality is by key only, so {@code indexOf(new
 * Language(name, 0, ""))} finds an entry); nameRes is its display name; code is what the engine's
 * requests carry. A language made from a title alone is a header row of a picker list.
 */
public class Language implements Cloneable {
    private final String key;
    @StringRes
    private final int nameRes;
    private final String code;
    /** Locale for speech recognition and TTS; the code unless given. */
    private final String speechLocale;
    /** The OCR engine type bound to the language, or -1 for whichever engine is selected. */
    private final int ocrType;
    /** Recognised by the dedicated (Tesseract) engine whatever engine is selected. */
    private final boolean dedicatedOcr;
    private final boolean vip;
    private final String title;
    private String nativeName;

    public Language(String title) {
        this(null, 0, null, null, -1, false, false, title);
    }

    public Language(String key, @StringRes int nameRes, String code) {
        this(key, nameRes, code, code, -1, false, false, null);
    }

    public Language(String key, @StringRes int nameRes, String code, String speechLocale) {
        this(key, nameRes, code, speechLocale, -1, false, false, null);
    }

    public Language(String key, @StringRes int nameRes, String code, boolean vip) {
        this(key, nameRes, code, code, -1, false, vip, null);
    }

    public Language(String key, @StringRes int nameRes, String code, int ocrType) {
        this(key, nameRes, code, code, ocrType, false, false, null);
    }

    public Language(String key, @StringRes int nameRes, String code, boolean vip, boolean dedicatedOcr) {
        this(key, nameRes, code, code, -1, dedicatedOcr, vip, null);
    }

    public Language(String key, @StringRes int nameRes, String code, int ocrType, boolean dedicatedOcr) {
        this(key, nameRes, code, code, ocrType, dedicatedOcr, false, null);
    }

    private Language(String key, int nameRes, String code, String speechLocale, int ocrType,
                     boolean dedicatedOcr, boolean vip, String title) {
        this.key = key;
        this.nameRes = nameRes;
        this.code = code;
        this.speechLocale = speechLocale;
        this.ocrType = ocrType;
        this.dedicatedOcr = dedicatedOcr;
        this.vip = vip;
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    /** The key: what the language preferences hold. */
    public String getValue() {
        return key;
    }

    public String getName() {
        return key;
    }

    /** The key, as logs label the language. */
    public String getLabel() {
        return key;
    }

    /** The header text of a title row; null for a language. */
    public String getTitle() {
        return title;
    }

    /** Non-empty only for a title row, which cannot be picked. */
    public String getSortKey() {
        return title;
    }

    @StringRes
    public int getNameRes() {
        return nameRes;
    }

    @StringRes
    public int getNameResId() {
        return nameRes;
    }

    public String getCode() {
        return code;
    }

    public String getTypeId() {
        return code;
    }

    public String getCountryCode() {
        return code;
    }

    public String getRequestCode() {
        return code;
    }

    public String getTesseractCode() {
        return code;
    }

    public String getTrainedDataCode() {
        return code;
    }

    /** The language_type value of a Baidu OCR request. */
    public String getLanguageType() {
        return code;
    }

    public String getSpeechLocale() {
        return speechLocale;
    }

    public int getOcrType() {
        return ocrType;
    }

    public int getOcrFlag() {
        return ocrType;
    }

    public int getEngineType() {
        return ocrType;
    }

    public int getType() {
        return ocrType;
    }

    public boolean isDedicatedOcr() {
        return dedicatedOcr;
    }

    /** Dedicated-OCR languages need their trained data downloaded before use. */
    public boolean needsOcrData() {
        return dedicatedOcr;
    }

    public boolean isDownloadable() {
        return dedicatedOcr;
    }

    public boolean isEditable() {
        return dedicatedOcr;
    }

    /** A paid-tier language; for Baidu OCR, one the accurate endpoint reads. */
    public boolean isVip() {
        return vip;
    }

    public boolean isAccurateSupported() {
        return vip;
    }

    public String getNativeName() {
        return nativeName;
    }

    public void setNativeName(String nativeName) {
        this.nativeName = nativeName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Language)) return false;
        return Objects.equals(key, ((Language) o).key);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key);
    }

    /**
     * A separate copy of the entry (picker lists show recent rows as copies of the full list's).
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
