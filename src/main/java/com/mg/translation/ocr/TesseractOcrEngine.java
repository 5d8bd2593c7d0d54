/*
 * Runs on-device Tesseract OCR on a bitmap and turns its hOCR output into OcrResultVO lines with
 * bounding boxes. recognize resolves the language from convertLanguage and checks that its
 * <code>.traineddata model exists under the app's external "best/tessdata" directory. It then
 * calls recognizeAsync, which on an io thread builds a TessEngine, gets hOCR text, releases the
 * engine and parses the lines with Jsoup. The list comes back on the main thread through a
 * MutableLiveData that recognize observes. A null list means the model could not be loaded or
 * recognition threw, and it is reported as error 3001.
 */
package com.mg.translation.ocr;

import app.language.Language;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.googlecode.tesseract.android.TessBaseAPI;
import com.mg.base.Logger;
import com.mg.translation.R;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.utils.TranslateUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * 基于 Tesseract 的本地 OCR，识别结果为 hOCR 格式
 */
public class TesseractOcrEngine extends BaseOcrEngine {
    /**
     * Used to locate the external files directory and to read string resources for errors and the
     * type name.
     */
    private final Context context;
    /**
     * Built lazily by getLanguages and kept for later calls.
     */
    private List<Language> languages;
    /**
     * Not used by recognizeAsync, which builds and releases its own engine for every recognition.
     * close() releases this one if it is set.
     */
    private TessEngine engine;
    private Language currentLanguage;



    public TesseractOcrEngine(Context context) {
        this.context = context;
    }

    /**
     * Builds the languages this engine offers; the third argument is the three-letter code that
     * recognize uses as the model file name, so "tha" means tha.traineddata.
     */
    private void initLanguages() {
        this.languages = new ArrayList<Language>();

        this.languages.add(new Language("Thai", R.string.language_Thai, "tha", false, true));
        this.languages.add(new Language("Russian", R.string.language_Russian, "rus", false, true));
        this.languages.add(new Language("Amharic", R.string.language_Amharic, "amh", false, true));
        this.languages.add(new Language("Arabic", R.string.language_Arabic, "ara", false, true));
        this.languages.add(new Language("Assamese", R.string.language_Assamese, "asm", false, true));
        this.languages.add(new Language("Azerbaijani", R.string.language_Azerbaijani, "aze", false, true));
        this.languages.add(new Language("Belarusian", R.string.language_Belarusian, "bel", false, true));
        this.languages.add(new Language("Bengali", R.string.language_Bengali, "ben", false, true));
        this.languages.add(new Language("Bosnian", R.string.language_Bosnian, "bos", false, true));
        this.languages.add(new Language("Bulgaria", R.string.language_Bulgaria, "bul", false, true));
        this.languages.add(new Language("Cebuano", R.string.language_Cebuano, "ceb", false, true));
        this.languages.add(new Language("Cherokee", R.string.language_Cherokee, "chr", false, true));
        this.languages.add(new Language("Corsican", R.string.language_Corsican, "cos", false, true));
        this.languages.add(new Language("Welsh", R.string.language_Welsh, "cym", false, true));
        this.languages.add(new Language("Dhivehi", R.string.language_Dhivehi, "div", false, true));
        this.languages.add(new Language("Slovenian", R.string.language_Slovenian, "slv", false, true));
        this.languages.add(new Language("Oriya", R.string.language_Oriya, "ori", false, true));
        this.languages.add(new Language("irish", R.string.language_Irish, "gle", false, true));
        this.languages.add(new Language("Persian", R.string.language_Persian, "fas", false, true));
        this.languages.add(new Language("Khmer", R.string.language_Khmer, "khm", false, true));
        this.languages.add(new Language("Gujarati", R.string.language_Gujarati, "guj", false, true));
        this.languages.add(new Language("Georgian", R.string.language_Georgian, "kat", false, true));
        this.languages.add(new Language("Haitian", R.string.language_Haitian, "hat", false, true));
        this.languages.add(new Language("Kyrgyz", R.string.language_Kyrgyz, "kir", false, true));
        this.languages.add(new Language("Galician", R.string.language_Galician, "glg", false, true));
        this.languages.add(new Language("Kannada", R.string.language_Kannada, "kan", false, true));
        this.languages.add(new Language("Latin", R.string.language_Latin, "lat", false, true));
        this.languages.add(new Language("Lao", R.string.language_Lao, "lao", false, true));
        this.languages.add(new Language("Luxembourgish", R.string.language_Luxembourgish, "ltz", false, true));
        this.languages.add(new Language("Macedonian", R.string.language_Macedonian, "mkd", false, true));
        this.languages.add(new Language("Norwegian", R.string.language_Norwegian, "nor", false, true));
        this.languages.add(new Language("Malay", R.string.language_Malay, "msa", false, true));
        this.languages.add(new Language("Maltese", R.string.language_Maltese, "mlt", false, true));
        this.languages.add(new Language("Burmese", R.string.language_Burmese, "mya", false, true));
        this.languages.add(new Language("Swahili", R.string.language_Swahili, "swa", false, true));
        this.languages.add(new Language("Telugu", R.string.language_Telugu, "tel", false, true));
        this.languages.add(new Language("Tamil", R.string.language_Tamil, "tam", false, true));
        this.languages.add(new Language("Sinhala", R.string.language_Sinhala, "sin", false, true));
        this.languages.add(new Language("Tajik", R.string.language_Tajik, "tgk", false, true));
        this.languages.add(new Language("Ukrainian", R.string.language_Ukrainian, "ukr", false, true));
        this.languages.add(new Language("Hebrew", R.string.language_Hebrew, "heb", false, true));
        this.languages.add(new Language("Urdu", R.string.language_Urdu, "urd", false, true));
        this.languages.add(new Language("Sindhi", R.string.language_Sindhi, "snd", false, true));
        this.languages.add(new Language("Armenian", R.string.language_Armenian, "hye", false, true));
        this.languages.add(new Language("Yiddish", R.string.language_Yiddish, "yid", false, true));
        this.languages.add(new Language("Javanese", R.string.language_Javanese, "jav", false, true));




    }

    /**
     * The list is built on the first call and the same list is returned on every later call.
     */
    @Override
    public List<Language> getLanguages() {
        if (languages == null) {
            initLanguages();
        }
        return languages;
    }

    /**
     * Stops, clears and releases the engine held in the field; does nothing when the field is
     * null.
     */
    @Override
    public void close() {
        if (engine != null) {
            engine.stop();
            engine.clear();
            engine.release();
        }
    }

    /**
     * Checks for the model file synchronously and reports a missing one straight away; otherwise
     * recognition runs in the background and the callback is called on the main thread. width and
     * height are passed through unchanged to onResult.
     */
    @Override
    public void recognize(Bitmap bitmap, String convertLanguage, String toLanguage, final int width, final int height, OcrCallback callback) {
        // dirBase is the parent of "tessdata"; recognizeAsync receives this parent directory while
        // the model file itself is looked up one level down.
        File dirBase = new File(context.getExternalFilesDir("best").getAbsolutePath());
        if (!dirBase.exists()) {
            dirBase.mkdirs();
        }
        File dirBest = new File(dirBase, "tessdata");
        if (!dirBest.exists()) {
            dirBest.mkdirs();
        }

        // Kept in a field as well. The background task reads the code from its language argument.
        currentLanguage = findLanguage(convertLanguage);
        // For example, with Thai selected this checks best/tessdata/tha.traineddata.
        File tessdataPath = new File(dirBest, String.format("%s.traineddata", currentLanguage.getCode()));
        Logger.log("========language=====" + tessdataPath.getAbsolutePath()+"\t"+currentLanguage.getName()+"\t"+currentLanguage.getName()+"\t"+currentLanguage.getCode());
        // Returns before any background work starts, so nothing needs releasing on this path.
        if (!tessdataPath.exists()) {
            callback.onError(3001, context.getString(R.string.model_not_exist_str));
            return;
        }
        // LiveData calls the observer on the main thread, so the callback methods run there.
        recognizeAsync(dirBase, currentLanguage, bitmap).observeForever(new Observer<List<OcrResultVO>>() {
            @Override
            public void onChanged(List<OcrResultVO> ocrResultVOS) {
                // Both an engine that failed to initialize and an exception during recognition
                // arrive here as null and get the same model-not-exist message.
                if(ocrResultVOS == null){
                    callback.onError(3001, context.getString(R.string.model_not_exist_str));
                    close();
                }else{
                    // Joins every line's text with a trailing newline, so lines "a" and "b" give
                    // "a\nb\n".
                    StringBuffer sbResult = new StringBuffer();
                    for(OcrResultVO ocrResultVO :ocrResultVOS){
                        Logger.log("识别结果:") ;
                        sbResult.append(ocrResultVO.getSourceStr()+"\n");
                    }
                    // The input bitmap is returned uncropped as croppedBitmap, with needDraw true
                    // and isReplace false.
                    callback.onResult(ocrResultVOS, sbResult.toString(), bitmap, true, width, height, false);
                    // The engine is already released by recognizeAsync, so the next recognize call
                    // loads the model again.
                    close();
                }


            }
        });
    }

    @Override
    public String getOcrTypeName() {
        return context.getString(R.string.ocr_type_default);
    }

    /**
     * Matches code 5 in OcrFactory, and each result built by recognizeAsync is stamped with it.
     */
    @Override
    public int getOcrType() {
        return 5;
    }

    /**
     * Runs recognition on an io thread and returns a LiveData that receives one value: the parsed
     * line list, or null on failure. A new TessEngine is created from dir and the language code
     * for this call only and released before parsing starts, so each call pays the full model
     * load.
     */
    public MutableLiveData<List<OcrResultVO>> recognizeAsync(final File dir, final Language language, final Bitmap bitmap) {
        final MutableLiveData<List<OcrResultVO>> data = new MutableLiveData<>();
        Observable.create(new ObservableOnSubscribe<List<OcrResultVO>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<OcrResultVO>> emitter) throws Exception {
                // Releases an engine left in the field, if any, before building this call's own one.
                if(engine != null){
                    engine.release();
                }
                Logger.log("==dirBest==:"+dir.getAbsolutePath()+"\t"+language.getCode());

                // The progress notifier only logs the percentage.
                final TessEngine engine = TessEngine.create(dir.getAbsolutePath(), language.getCode(), 6, new TessBaseAPI.ProgressNotifier() {
                    @Override
                    public void onProgressValues(TessBaseAPI.ProgressValues progress) {
                        Logger.log("进度:"+progress.getPercent());
                    }
                });
                // On failed initialization the engine is released and null is emitted, which
                // recognize reports as a missing model.
                if (!engine.initialized) {
                    Logger.log("initializeOCR: error:");
                    engine.release();
                    emitter.onNext(null);
                    return;
                }
                List<OcrResultVO> ocrResultVOS = new ArrayList<OcrResultVO>();
                String message;
                // The finally block clears and releases the engine even when getHocrText throws;
                // that exception then reaches onError and becomes a null value.
                try {
                    message = engine.getHocrText(bitmap);
                } finally {
                    engine.clear();
                    engine.release();
                }
                Logger.log("initializeOCR: message:"+ message);
                // Walks paragraphs (class ocr_par) and, inside each, lines (class ocr_line); each
                // kept line becomes one result, in document order.
                for(Element elPar : Jsoup.parse(message).getElementsByClass("ocr_par")){
                   for(Element elline : elPar.getElementsByClass("ocr_line")){
                        OcrResultVO ocrResultVO = new OcrResultVO();
                        String strLine = elline.text();
                        // 跳过单个特殊字符的行
                        if(strLine!= null && strLine.trim().length()==1){
                            if(TranslateUtils.containsSpecialChars(strLine)){
                                continue;
                            }
                        }
                        ocrResultVO.setSourceStr(strLine);
                       // title 形如 "bbox left top right bottom; ..."
                       String bbox = elline.attributes().get("title");
                       if(!TextUtils.isEmpty(bbox)){
                           // Cuts the title down to the bbox part; "bbox 10 20 110 40; baseline 0
                           // -5" becomes "bbox 10 20 110 40".
                           int index = bbox.indexOf("bbox");
                           bbox = bbox.substring(index);
                           if(!TextUtils.isEmpty(bbox)){
                               int indexBbox = bbox.indexOf(";");
                               bbox = bbox.substring(0,indexBbox);
                           }
                           if(!TextUtils.isEmpty(bbox)){
                               String[] coordinates = bbox.split(" ");
                               // Needs exactly the word bbox plus four numbers; any other token
                               // count leaves the result without a rect.
                               if(coordinates.length  == 5){
                                   Rect rect = new Rect();
                                   rect.left = Integer.parseInt(coordinates[1]);
                                   rect.top = Integer.parseInt(coordinates[2]);
                                   rect.right = Integer.parseInt(coordinates[3]);
                                   rect.bottom = Integer.parseInt(coordinates[4]);
                                   ocrResultVO.setRect(rect);
                                   // Marks tall boxes as vertical text: 10,20,110,40 is 100 wide
                                   // and 20 high, so horizontal; a box 20 wide and 100 high would
                                   // be vertical.
                                   if(rect.width() < rect.height()){
                                       ocrResultVO.setVerticalState(true);
                                   }
                               }
                           }
                           Logger.log("======"+index+"\t"+elline.text()+"\t"+bbox);
                       }
                        ocrResultVO.setOcrFlag(getOcrType());
                        ocrResultVOS.add(ocrResultVO);
                        Logger.log("element:"+ elline.text());
                    }
                }
                Logger.log("initializeOCR: messag1111e:"+ message);
                emitter.onNext(ocrResultVOS);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<List<OcrResultVO>>() {
                    @Override
                    public void onSubscribe(@androidx.annotation.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@androidx.annotation.NonNull List<OcrResultVO> message) {
                        // Hands the list to the LiveData so that the observer in recognize
                        // receives it.
                        data.postValue(message);
                    }

                    @Override
                    public void onError(@androidx.annotation.NonNull Throwable e) {
                        e.printStackTrace();
                        // Any error is reduced to a null value; the cause is only printed.
                        data.postValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return data;
    }
}
