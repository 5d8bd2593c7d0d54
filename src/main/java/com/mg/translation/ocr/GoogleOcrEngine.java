/*
 * Runs ML Kit text recognition on a bitmap and turns the detected text into OcrResultVO entries
 * for an OcrCallback. recognize picks or rebuilds a TextRecognizer for the requested language name
 * and submits the image. On success, handleResult builds entries according to mode settings read
 * from the context: comic mode merges neighbouring vertical blocks, paragraph mode gives one entry
 * per block, and otherwise there is one entry per line. Failures and setup exceptions pass the
 * same arguments to the inherited recognizeWithFallback. The recognizer, its language name and the
 * result list are instance state reused across calls, and close drops the recognizer so the next
 * recognize builds a fresh one.
 */
package com.mg.translation.ocr;

import app.language.Language;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;
import com.google.mlkit.vision.text.devanagari.DevanagariTextRecognizerOptions;
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions;
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.mg.translation.R;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.utils.TextBlockLeftComparator;
import com.mg.translation.utils.TranslateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Google ML Kit OCR implementation.
 */
public class GoogleOcrEngine extends BaseOcrEngine {

    /**
     * Used to read string resources and, on every result, the OCR mode settings; held for the
     * engine's whole lifetime.
     */
    private final Context context;
    /**
     * Stays null until the first getLanguages call builds it, after which that same list is
     * returned every time.
     */
    private List<Language> languages;
    /**
     * Reused across recognitions: handleResult clears and refills this one list, and it is the
     * list handed to the callback, so a caller that keeps it will see it overwritten by the next
     * result.
     */
    private List<OcrResultVO> results;
    /**
     * Language name the current recognizer was built for; recognize compares the incoming name
     * against it to decide whether to rebuild.
     */
    private String currentLanguage;
    /**
     * Null before the first recognize and after a successful close; recognize builds it on demand.
     */
    private TextRecognizer recognizer;

    public GoogleOcrEngine(Context context) {
        this.context = context;
    }

    /**
     * Each entry carries a name, a display string resource and a code, and some carry extra
     * numeric or boolean arguments that Language interprets. createRecognizer matches on literal
     * names such as "Japanese" or "Hindi", so renaming one of those entries here without changing
     * that method sends it to the default Latin recognizer.
     */
    private void initLanguages() {
        languages = new ArrayList<>();
        languages.add(new Language("Auto", R.string.language_Auto_Identify, "auto", 2));
        languages.add(new Language("English", R.string.language_English, "en"));
        languages.add(new Language("Chinese", R.string.language_Chinese, "zh"));
        languages.add(new Language("Japanese", R.string.language_Japanese, "ja"));
        languages.add(new Language("Korean", R.string.language_Korean, "ko"));
        languages.add(new Language("Dutch", R.string.language_Dutch, "nl"));
        languages.add(new Language("Estonian", R.string.language_Estonian, "et"));
        languages.add(new Language("Czech", R.string.language_Czech, "cs"));
        languages.add(new Language("Danish", R.string.language_Danish, "da"));
        languages.add(new Language("Filipino", R.string.language_Filipino, "fil"));
        languages.add(new Language("Finnish", R.string.language_Finnish, "fi"));
        languages.add(new Language("French", R.string.language_French, "fr"));
        languages.add(new Language("German", R.string.language_German, "de"));
        languages.add(new Language("Hungarian", R.string.language_Hungarian, "hu"));
        languages.add(new Language("Croatian", R.string.language_Croatian, "hr"));
        languages.add(new Language("Hindi", R.string.language_Hindi, "hi"));
        languages.add(new Language("Nepali", R.string.language_Nepali, "ne"));
        languages.add(new Language("Marathi", R.string.language_Marathi, "mr"));
        languages.add(new Language("Traditional_Chinese", R.string.language_Chinese_Traditional, "zh-Hant"));
        languages.add(new Language("Icelandic", R.string.language_Icelandic, "is"));
        languages.add(new Language("Thai", R.string.language_Thai, "tha", 9, true));
        languages.add(new Language("Russian", R.string.language_Russian, "rus", 9, true));
        languages.add(new Language("Arabic", R.string.language_Arabic, "ara", 9, true));
        languages.add(new Language("Indonesian", R.string.language_Indonesian, "id"));
        languages.add(new Language("Italian", R.string.language_Italian, "it"));
        languages.add(new Language("Latvian", R.string.language_Latvian, "lv"));
        languages.add(new Language("Lithuanian", R.string.language_Lithuanian, "lt"));
        languages.add(new Language("Polish", R.string.language_Polish, "pl"));
        languages.add(new Language("Portuguese", R.string.language_Portuguese, "pt"));
        languages.add(new Language("Romanian", R.string.language_Romanian, "ro"));
        languages.add(new Language("Serbian", R.string.language_Serbian, "sr-Latn"));
        languages.add(new Language("Slovak", R.string.language_Slovak, "sk"));
        languages.add(new Language("Spanish", R.string.language_Spanish, "es"));
        languages.add(new Language("Swedish", R.string.language_Swedish, "sv"));
        languages.add(new Language("Turkish", R.string.language_Turkish, "tr"));
        languages.add(new Language("Vietnamese", R.string.language_Vietnamese, "vi"));
        languages.add(new Language("Afrikaans", R.string.language_Afrikaans, "af"));
        languages.add(new Language("Albanian", R.string.language_Albanian, "sq"));
        languages.add(new Language("Catalan", R.string.language_Catalan, "ca"));
        languages.add(new Language("Amharic", R.string.language_Amharic, "amh", false, true));
        languages.add(new Language("Assamese", R.string.language_Assamese, "asm", false, true));
        languages.add(new Language("Azerbaijani", R.string.language_Azerbaijani, "aze", 9, true));
        languages.add(new Language("Belarusian", R.string.language_Belarusian, "bel", 9, true));
        languages.add(new Language("Bengali", R.string.language_Bengali, "ben", 9, true));
        languages.add(new Language("Bosnian", R.string.language_Bosnian, "bos", 9, true));
        languages.add(new Language("Bulgaria", R.string.language_Bulgaria, "bul", 9, true));
        languages.add(new Language("Cebuano", R.string.language_Cebuano, "ceb", 9, true));
        languages.add(new Language("Cherokee", R.string.language_Cherokee, "chr", false, true));
        languages.add(new Language("Corsican", R.string.language_Corsican, "cos", 9, true));
        languages.add(new Language("Welsh", R.string.language_Welsh, "cym", 9, true));
        languages.add(new Language("Dhivehi", R.string.language_Dhivehi, "div", false, true));
        languages.add(new Language("Akan", R.string.language_Akan, "ak"));
        languages.add(new Language("Aymara", R.string.language_Aymara, "ay"));
        languages.add(new Language("Bambara", R.string.language_Bambara, "bm"));
        languages.add(new Language("Breton", R.string.language_Breton, "br"));
        languages.add(new Language("Creek", R.string.language_Creek, "mus"));
        languages.add(new Language("Ewe", R.string.language_Ewe, "ee"));
        languages.add(new Language("Faroese", R.string.language_Faroese, "fo"));
        languages.add(new Language("Luganda", R.string.language_Luganda, "lg"));

        languages.add(new Language("Guarani", R.string.language_Guarani, "gn"));
        languages.add(new Language("Hausa", R.string.language_Hausa, "ha"));
        languages.add(new Language("Hawaiian", R.string.language_Hawaiian, "haw"));
        languages.add(new Language("Hiligaynon", R.string.language_Hiligaynon, "hil"));
        languages.add(new Language("Igbo", R.string.language_Igbo, "ig"));
        languages.add(new Language("Kabyle", R.string.language_Kabyle, "kab"));
        languages.add(new Language("Kalaallisut", R.string.language_Kalaallisut, "kl"));
        languages.add(new Language("Kanuri", R.string.language_Kanuri, "kr"));
        languages.add(new Language("Kinyarwanda", R.string.language_Kinyarwanda, "rw"));
        languages.add(new Language("Kongo", R.string.language_Kongo, "kg"));
        languages.add(new Language("Lingala", R.string.language_Lingala, "ln"));
        languages.add(new Language("Malagasy", R.string.language_Malagasy, "mg"));
        languages.add(new Language("Manx", R.string.language_Manx, "gv"));
        languages.add(new Language("Maori", R.string.language_Maori, "mi"));
        languages.add(new Language("Marshallese", R.string.language_Marshallese, "mh"));
        languages.add(new Language("Northern_Sotho", R.string.language_Northern_Sotho, "nso"));
        languages.add(new Language("Nyanja", R.string.language_Nyanja, "ny"));
        languages.add(new Language("Occitan", R.string.language_Occitan, "oc"));
        languages.add(new Language("Ojibwa", R.string.language_Ojibwa, "oj"));
        languages.add(new Language("Pampanga", R.string.language_Pampanga, "pam"));
        languages.add(new Language("Papiamento", R.string.language_Papiamento, "pap"));
        languages.add(new Language("Quechua", R.string.language_Quechua, "qu"));
        languages.add(new Language("Romansh", R.string.language_Romansh, "rm"));
        languages.add(new Language("Romany", R.string.language_Romany, "rom"));
        languages.add(new Language("Samoan", R.string.language_Samoan, "sm"));
        languages.add(new Language("Sango", R.string.language_Sango, "sg"));
        languages.add(new Language("Scots", R.string.language_Scots, "sco"));
        languages.add(new Language("Scottish_Gaelic", R.string.language_Scottish_Gaelic, "gd"));
        languages.add(new Language("Shona", R.string.language_Shona, "sn"));
        languages.add(new Language("Songhai", R.string.language_Songhai, "son"));
        languages.add(new Language("Southern_Sotho", R.string.language_Southern_Sotho, "st"));
        languages.add(new Language("Sundanese", R.string.language_Sundanese, "su"));
        languages.add(new Language("Tsonga", R.string.language_Tsonga, "ts"));
        languages.add(new Language("Turkmen", R.string.language_Turkmen, "tk"));
        languages.add(new Language("Venda", R.string.language_Venda, "ve"));
        languages.add(new Language("Wolof", R.string.language_Wolof, "wo"));
        languages.add(new Language("Xhosa", R.string.language_Xhosa, "xh"));
        languages.add(new Language("Yoruba", R.string.language_Yoruba, "yo"));
        languages.add(new Language("Zapotec", R.string.language_Zapotec, "zap"));
        languages.add(new Language("Slovenian", R.string.language_Slovenian, "sl"));
        languages.add(new Language("Oriya", R.string.language_Oriya, "ori", false, true));
        languages.add(new Language("irish", R.string.language_Irish, "gle", 9, true));
        languages.add(new Language("Persian", R.string.language_Persian, "fas", false, true));
        languages.add(new Language("Khmer", R.string.language_Khmer, "khm", 9, true));
        languages.add(new Language("Gujarati", R.string.language_Gujarati, "guj", 9, true));
        languages.add(new Language("Georgian", R.string.language_Georgian, "kat", 9, true));
        languages.add(new Language("Haitian", R.string.language_Haitian, "hat", 9, true));
        languages.add(new Language("Kyrgyz", R.string.language_Kyrgyz, "ky", 9, true));
        languages.add(new Language("Galician", R.string.language_Galician, "glg", 9, true));
        languages.add(new Language("Kannada", R.string.language_Kannada, "kan", 9, true));
        languages.add(new Language("Latin", R.string.language_Latin, "lat", 9, true));
        languages.add(new Language("Lao", R.string.language_Lao, "lao", false, true));
        languages.add(new Language("Luxembourgish", R.string.language_Luxembourgish, "ltz", 9, true));
        languages.add(new Language("Macedonian", R.string.language_Macedonian, "mkd", 9, true));
        languages.add(new Language("Norwegian", R.string.language_Norwegian, "no"));
        languages.add(new Language("Malay", R.string.language_Malay, "ms"));
        languages.add(new Language("Maltese", R.string.language_Maltese, "mlt", 9, true));
        languages.add(new Language("Burmese", R.string.language_Burmese, "my", 9, true));
        languages.add(new Language("Swahili", R.string.language_Swahili, "swa", 9, true));
        languages.add(new Language("Telugu", R.string.language_Telugu, "tel", 9, true));
        languages.add(new Language("Tamil", R.string.language_Tamil, "tam", false, true));
        languages.add(new Language("Sinhala", R.string.language_Sinhala, "sin", false, true));
        languages.add(new Language("Tajik", R.string.language_Tajik, "tgk", 9, true));
        languages.add(new Language("Ukrainian", R.string.language_Ukrainian, "ukr", 9, true));
        languages.add(new Language("Hebrew", R.string.language_Hebrew, "heb", 9, true));
        languages.add(new Language("Urdu", R.string.language_Urdu, "urd", 9, true));
        languages.add(new Language("Sindhi", R.string.language_Sindhi, "snd", false, true));
        languages.add(new Language("Armenian", R.string.language_Armenian, "hye", false, true));
        languages.add(new Language("Yiddish", R.string.language_Yiddish, "yid", 9, true));
        languages.add(new Language("Javanese", R.string.language_Javanese, "jav", 9, true));
        languages.add(new Language("Kazakh", R.string.language_Kazakh, "kaz", false, true));
        languages.add(new Language("Kurdish", R.string.language_Kurdish, "kur", 9, true));
        languages.add(new Language("Malayalam", R.string.language_Malayalam, "mal", 9, true));
        languages.add(new Language("Frisian", R.string.language_Frisian, "fy"));
        languages.add(new Language("Pashto", R.string.language_Pashto, "ps", 9, true));
        languages.add(new Language("Punjabi", R.string.language_Punjabi, "pa", 9, true));
        languages.add(new Language("Hmong", R.string.language_Hmong, "hmn", 9, true));
        languages.add(new Language("Western_Frisian", R.string.language_Western_Frisian, "fy"));

        languages.add(new Language("Basque ", R.string.language_Basque, "eu", 9, true));
        languages.add(new Language("Chichewa", R.string.language_Chichewa, "ny", 9, true));
        languages.add(new Language("Esperanto ", R.string.language_Esperanto, "eo", 9, true));
        languages.add(new Language("Mongolian ", R.string.language_Mongolian, "mn", 9, true));
        languages.add(new Language("Somali", R.string.language_Somali, "so", 9, true));
        languages.add(new Language("Uzbek ", R.string.language_Uzbek, "uz", 9, true));
        languages.add(new Language("Zulu", R.string.language_Zulu, "zu", 9, true));

        languages.add(new Language("Greek", R.string.language_Greek, "el", 9, true));
        languages.add(new Language("Krio", R.string.language_Krio, "ht", 9, true));
    }

    /**
     * Chinese and Traditional_Chinese share the Chinese model, Hindi, Nepali and Marathi share the
     * Devanagari model, and Japanese and Korean each get their own. Any other name, including
     * "Auto" and every Latin-script language, uses the default options. The name is stored first
     * so a later recognize can detect a change of language.
     */
    private void createRecognizer(String language) {
        currentLanguage = language;
        if ("Chinese".equals(language) || "Traditional_Chinese".equals(language)) {
            recognizer = TextRecognition.getClient(new ChineseTextRecognizerOptions.Builder().build());
        } else if ("Japanese".equals(language)) {
            recognizer = TextRecognition.getClient(new JapaneseTextRecognizerOptions.Builder().build());
        } else if ("Hindi".equals(language) || "Nepali".equals(language) || "Marathi".equals(language)) {
            recognizer = TextRecognition.getClient(new DevanagariTextRecognizerOptions.Builder().build());
        } else if ("Korean".equals(language)) {
            recognizer = TextRecognition.getClient(new KoreanTextRecognizerOptions.Builder().build());
        } else {
            recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
        }
    }

    @Override
    public List<Language> getLanguages() {
        // The table is built lazily on the first call; later calls return the same list, so any
        // change a caller makes to it persists.
        if (languages == null) {
            initLanguages();
        }
        return languages;
    }

    @Override
    public void close() {
        // Exceptions from closing are printed and swallowed. If close itself throws, the null
        // assignment is skipped and the field keeps the old recognizer; otherwise the next
        // recognize builds a new one.
        try {
            if (recognizer != null) {
                recognizer.close();
            }
            recognizer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void recognize(Bitmap bitmap, String language, String targetLanguage, int selectLeft, int selectTop, OcrCallback callback) {
        // A null language is treated as "Auto", which createRecognizer maps to the default Latin
        // recognizer.
        if (language == null) {
            language = "Auto";
        }
        // The recognizer is built on first use and rebuilt only when the name changes. For
        // example, English followed by English reuses one client, while English followed by Korean
        // closes it and builds the Korean model.
        if (recognizer == null) {
            createRecognizer(language);
        } else if (!language.equals(currentLanguage)) {
            close();
            createRecognizer(language);
        }
        // If no recognizer is available after the step above, the request goes to the fallback
        // path and nothing is submitted to ML Kit.
        if (recognizer == null) {
            recognizeWithFallback(context, bitmap, language, targetLanguage, selectLeft, selectTop, callback);
            return;
        }
        try {
            // Computed before the asynchronous call so the success listener knows whether lines
            // are joined with no space between them.
            boolean isAsian = TranslateUtils.isCjkOrThaiLanguage(language);
            // The rotation is passed as 0, so the bitmap must already be upright; text in a
            // rotated bitmap is read in that orientation.
            InputImage image = InputImage.fromBitmap(bitmap, 0);
            // An effectively final copy is needed because language is reassigned above and the
            // failure lambda captures it.
            String finalLanguage = language;
            // process runs asynchronously, so recognize returns before any result exists; the
            // callback is reached later through handleResult, or through the fallback if the task
            // fails.
            recognizer.process(image)
                    .addOnSuccessListener(visionText -> handleResult(isAsian, callback, bitmap, selectLeft, selectTop, visionText))
                    .addOnFailureListener(e -> handleFailure(bitmap, finalLanguage, targetLanguage, selectLeft, selectTop, callback, e));
        } catch (Exception e) {
            // Exceptions thrown while building the image or starting the task also reach the
            // fallback, so every path ends in one callback route or the other.
            e.printStackTrace();
            recognizeWithFallback(context, bitmap, language, targetLanguage, selectLeft, selectTop, callback);
        }
    }

    private void handleResult(boolean isAsian, OcrCallback callback, Bitmap bitmap, int selectLeft, int selectTop, Text visionText) {
        // The shared list is created once and then cleared, so each callback sees only this
        // image's entries.
        if (results == null) {
            results = new ArrayList<>();
        }
        results.clear();
        List<Text.TextBlock> textBlocks = visionText.getTextBlocks();
        // Both mode flags are read for every result, so a settings change takes effect on the next
        // recognition without rebuilding the engine.
        boolean isLowercase = com.mg.base.AppUtils.isOcrXiaoxieLineMode(context);
        if (com.mg.base.AppUtils.isOcrComicMode(context)) {
            // The blocks are copied into a new list, leaving the Text result untouched, and the
            // copy is sorted with TextBlockLeftComparator; the merge loop below scans only blocks
            // that come later in this order.
            List<Text.TextBlock> textBlockList = new ArrayList<>(textBlocks);
            Collections.sort(textBlockList, new TextBlockLeftComparator());
            // Holds neighbours already folded into an earlier block, so that their own turn in the
            // outer loop is skipped and their text is not emitted twice.
            List<Text.TextBlock> mergedBlocks = new ArrayList<>();
            int size = textBlockList.size();
            for (int i = 0; i < size; i++) {
                Text.TextBlock textBlock = textBlockList.get(i);
                // verticalSplit is true here, so a vertical block with more than one line comes
                // back with its lines in reverse order.
                OcrResultVO ovo = parseTextBlock(textBlock, isAsian, true, isLowercase);
                if (ovo == null) {
                    continue;
                }
                int verticalCount;
                // This Rect is grown in place by the merge loop to cover every merged neighbour,
                // and left, right, top and bottom track its current edges.
                Rect rect = textBlock.getBoundingBox();
                ovo.setRect(rect);
                ovo.setOcrFlag(getOcrType());
                int left = rect.left;
                int right = rect.right;
                int top = rect.top;
                int bottom = rect.bottom;
                int width = rect.width();
                int height = rect.height();
                verticalCount = textBlock.getLines().size();
                ovo.setLines(verticalCount);

                // Only vertical blocks take part in merging. isVerticalState implies at least one
                // line, so verticalCount is at least 1, and a non-null parse implies non-empty
                // text, so neither division below is by zero.
                if (ovo.isVerticalState()) {
                    if (mergedBlocks.contains(textBlock)) {
                        continue;
                    }
                    // For example, a block 60 wide with 3 lines gives avgWidth 20, and a block 300
                    // tall with 3 lines and 30 characters gives avgHeight 300*3/30 = 30. Both use
                    // integer division, so a block narrower than its line count yields avgWidth 0,
                    // and then no neighbour can pass the strict comparison below.
                    int avgWidth = width / verticalCount;
                    int avgHeight = height * verticalCount / textBlock.getText().length();
                    // This starts with the block's own text; each merged neighbour is inserted in
                    // front of everything collected so far.
                    StringBuilder sb = new StringBuilder(ovo.getSourceStr());
                    // Merge later vertical blocks lying next to this one at about the same height
                    for (int j = i + 1; j < size; j++) {
                        Text.TextBlock neighbourBlock = textBlockList.get(j);
                        // Each later block is parsed again here, and neighbours that are empty or
                        // not vertical are ignored.
                        OcrResultVO neighbourResult = parseTextBlock(neighbourBlock, isAsian, true, isLowercase);
                        if (neighbourResult == null || !neighbourResult.isVerticalState()) {
                            continue;
                        }
                        Rect neighbourRect = neighbourBlock.getBoundingBox();
                        int l = neighbourRect.left;
                        int r = neighbourRect.right;
                        int t = neighbourRect.top;
                        int b = neighbourRect.bottom;
                        // A neighbour matches when its top is within avgHeight of the current top
                        // and its left edge is within avgWidth of the current right edge. With
                        // right 160 and avgWidth 20, a neighbour at left 170 matches (10 < 20) but
                        // one at left 185 does not. Because right and top move as blocks merge,
                        // one column can draw in a chain of further columns.
                        if (Math.abs(t - top) <= avgHeight && Math.abs(l - right) < avgWidth) {
                            verticalCount += neighbourBlock.getLines().size();
                            // Asian text is joined with no separator; other text gets a space
                            // between the neighbour's text and the text already collected.
                            if (isAsian) {
                                sb.insert(0, neighbourResult.getSourceStr());
                            } else {
                                sb.insert(0, neighbourResult.getSourceStr() + " ");
                            }
                            // The box grows to the union of both rectangles, and rect.set keeps
                            // the stored Rect equal to these edges.
                            left = left > l ? l : left;
                            right = right < r ? r : right;
                            top = top > t ? t : top;
                            bottom = bottom < b ? b : bottom;
                            rect.set(left, top, right, bottom);
                            // The neighbour is recorded so that the outer loop skips it when its
                            // own index comes up.
                            mergedBlocks.add(neighbourBlock);
                        }
                    }
                    // The entry now carries the combined text and the total line count of every
                    // merged block.
                    ovo.setSourceStr(sb.toString());
                    ovo.setLines(verticalCount);
                }
                // Non-vertical blocks reach this point unchanged, so entries are added in the
                // sorted order, minus any blocks that were merged.
                ovo.setRect(rect);
                ovo.setOcrFlag(getOcrType());
                results.add(ovo);
            }
            // Only the local working lists are cleared; the entries in results are unaffected.
            textBlockList.clear();
            mergedBlocks.clear();
        } else {
            boolean isDuanluoline = com.mg.base.AppUtils.isDuanluoLineMode(context);
            for (Text.TextBlock textBlock : textBlocks) {
                // Paragraph mode gives one entry per block, and verticalSplit is false, so
                // vertical blocks keep their original line order.
                if (isDuanluoline) {
                    OcrResultVO ovo = parseTextBlock(textBlock, isAsian, false, isLowercase);
                    if (ovo == null) {
                        continue;
                    }
                    Rect rec = textBlock.getBoundingBox();
                    ovo.setRect(rec);
                    ovo.setOcrFlag(getOcrType());
                    results.add(ovo);
                } else {
                    // Line mode gives one entry per non-empty line, each with the line's own
                    // bounding box.
                    List<Text.Line> lines = textBlock.getLines();
                    for (Text.Line line : lines) {
                        String str = line.getText();
                        if (TextUtils.isEmpty(str)) {
                            continue;
                        }
                        if (isLowercase) {
                            str = str.toLowerCase();
                        }
                        OcrResultVO ovo = new OcrResultVO();
                        Rect rec = line.getBoundingBox();
                        if (rec != null) {
                            int w = rec.width();
                            int h = rec.height();
                            // A line taller than it is wide is flagged vertical only when it has
                            // more than one character; a one-character line is never flagged, and
                            // a line with no box is neither flagged nor given a real rect.
                            if (w < h) {
                                if (str.length() > 1) {
                                    ovo.setVerticalState(true);
                                }
                            }
                        }
                        ovo.setRect(rec);
                        ovo.setOcrFlag(getOcrType());
                        // A lone special character is dropped here, and the entry built above is
                        // discarded without being added.
                        if (str.length() == 1 && TranslateUtils.containsSpecialChars(str)) {
                            continue;
                        }
                        ovo.setSourceStr(str);
                        results.add(ovo);
                    }
                }
            }
        }
        // Each entry's text is followed by a newline, so "hello" and "world" give
        // "hello\nworld\n", and no entries give an empty string.
        StringBuilder sb = new StringBuilder();
        if (results != null) {
            for (OcrResultVO vo : results) {
                sb.append(vo.getSourceStr()).append("\n");
            }
        }
        // The list passed here is the shared results field, and the two boolean arguments are
        // fixed at true and false on this success path.
        callback.onResult(results, sb.toString(), bitmap, true, selectLeft, selectTop, false);
    }

    private void handleFailure(Bitmap bitmap, String language, String targetLanguage, int selectLeft, int selectTop, OcrCallback callback, Exception e) {
        // The trace is printed, and the original request, with its language already defaulted, is
        // retried through the fallback.
        e.printStackTrace();
        recognizeWithFallback(context, bitmap, language, targetLanguage, selectLeft, selectTop, callback);
    }

    @Override
    public String getOcrTypeName() {
        return context.getString(R.string.ocr_type_google);
    }

    @Override
    public int getOcrType() {
        // This constant is also stamped onto every result as its OCR flag in handleResult.
        return 2;
    }

    /**
     * Returns null for a block with empty text, or when the finished content is a single special
     * character. Otherwise it returns an entry whose text joins the non-empty lines, reversed for
     * vertical blocks when verticalSplit is set and optionally lowercased, and whose rect and line
     * count come from the block.
     */
    public OcrResultVO parseTextBlock(Text.TextBlock textBlock, boolean isAsianLanguage, boolean verticalSplit, boolean toLowerCase) {
        if (TextUtils.isEmpty(textBlock.getText())) {
            return null;
        }

        OcrResultVO result = new OcrResultVO();
        List<Text.Line> lines = textBlock.getLines();
        boolean isVertical = false;

        StringBuilder contentBuilder = new StringBuilder();
        // Non-Asian lines "Hello" and "world" build " Hello world", and the trim below removes the
        // leading space; Asian lines "AB" and "CD" build "ABCD".
        for (Text.Line line : lines) {
            String lineText = line.getText();
            if (TextUtils.isEmpty(lineText)) {
                continue;
            }

            // 处理文本拼接
            if (isAsianLanguage) {
                contentBuilder.append(lineText);
            } else {
                contentBuilder.append(" ").append(lineText);
            }

            // 检测竖排文本
            Rect lineRect = line.getBoundingBox();
            // One tall line of more than one character is enough to mark the whole block vertical.
            if (lineRect != null && lineRect.width() < lineRect.height() && lineText.length() > 1) {
                isVertical = true;
            }
        }

        String content = contentBuilder.toString().trim();
        Rect boundingBox = textBlock.getBoundingBox();

        // 设置结果属性
        result.setVerticalState(isVertical);
        // This count includes lines whose text is empty, because they are skipped only when
        // building the content.
        result.setLines(lines.size());
        result.setRect(boundingBox);

        // 处理垂直文本的反向拼接
        if (verticalSplit && isVertical && lines.size() > 1) {
            StringBuilder verticalBuilder = new StringBuilder();
            for (int i = lines.size() - 1; i >= 0; i--) {
                Text.Line line = lines.get(i);
                String lineText = line.getText();
                if (!TextUtils.isEmpty(lineText)) {
                    if (isAsianLanguage) {
                        verticalBuilder.append(lineText);
                    } else {
                        verticalBuilder.append(" ").append(lineText);
                    }
                }
            }
            content = verticalBuilder.toString().trim();
        }

        // 小写转换处理
        if (toLowerCase) {
            content = content.toLowerCase();
        }

        result.setSourceStr(content);
        result.setVerticalState(isVertical);

        // 过滤单字符特殊符号
        if (content.length() == 1 && TranslateUtils.containsSpecialChars(content)) {
            return null;
        }

        return result;
    }
}
