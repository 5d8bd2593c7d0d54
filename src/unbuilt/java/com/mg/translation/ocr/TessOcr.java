/*
 * Runs on-device text recognition on a bitmap with Tesseract, through an ImageTextReader, and
 * reports each recognised line with its bounding box. textAnalyzer checks that the source
 * language's traineddata file exists and then calls ocr(). ocr() rebuilds the reader on an IO
 * thread, parses the markup the reader returns into OcrResultVO lines, and posts the list, or null
 * on failure, to a LiveData. The observer on that LiveData reports success or failure to the
 * OcrListener and then calls close(). ocr() and close() lock on the instance, so a teardown cannot
 * run while a recognition holds the reader.
 */
package com.mg.translation.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.googlecode.tesseract.android.TessBaseAPI;
import com.mg.base.LogManager;
import com.mg.translation.R;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.utils.TranslateUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TessOcr extends BaseOcrControl {
    /**
     * Used to read string resources and to find the app's external files directory.
     */
    private final Context mContext;
    /**
     * Replaced on every textAnalyzer call with the language matching the from argument.
     */
    private LanguageVO mSrcLanguageVO;
    /**
     * Written under the instance lock in ocr(), but read without the lock in close(), so volatile
     * keeps that read current.
     */
    private volatile ImageTextReader mImageTextReader;

    /**
     * Stays null until the first getSupportLanguage call builds it.
     */
    private List<LanguageVO> mSrcLanguageList;


    public TessOcr(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public String getOcrName() {
        return mContext.getString(R.string.ocr_type_default);
    }

    //初始化语言
    private void initLanguage() {
        // The entries are returned to callers in the order they are added, beginning with Thai and
        // Russian.
        mSrcLanguageList = new ArrayList<>();
        mSrcLanguageList.add(new LanguageVO("Thai", R.string.language_Thai,"tha",false,true));
        mSrcLanguageList.add(new LanguageVO("Russian", R.string.language_Russian,"rus",false,true));
        mSrcLanguageList.add(new LanguageVO("Amharic", R.string.language_Amharic,"amh",false,true));
        mSrcLanguageList.add(new LanguageVO("Arabic", R.string.language_Arabic,"ara",false,true));
        mSrcLanguageList.add(new LanguageVO("Assamese", R.string.language_Assamese,"asm",false,true));
        mSrcLanguageList.add(new LanguageVO("Azerbaijani", R.string.language_Azerbaijani,"aze",false,true));
        mSrcLanguageList.add(new LanguageVO("Belarusian", R.string.language_Belarusian,"bel",false,true));
        mSrcLanguageList.add(new LanguageVO("Bengali", R.string.language_Bengali,"ben",false,true));
        mSrcLanguageList.add(new LanguageVO("Bosnian", R.string.language_Bosnian,"bos",false,true));
        mSrcLanguageList.add(new LanguageVO("Bulgaria", R.string.language_Bulgaria,"bul",false,true));
        mSrcLanguageList.add(new LanguageVO("Cebuano", R.string.language_Cebuano,"ceb",false,true));
        mSrcLanguageList.add(new LanguageVO("Cherokee", R.string.language_Cherokee,"chr",false,true));
        mSrcLanguageList.add(new LanguageVO("Corsican", R.string.language_Corsican,"cos",false,true));
        mSrcLanguageList.add(new LanguageVO("Welsh", R.string.language_Welsh,"cym",false,true));
        mSrcLanguageList.add(new LanguageVO("Dhivehi", R.string.language_Dhivehi,"div",false,true));
        mSrcLanguageList.add(new LanguageVO("Slovenian", R.string.language_Slovenian,"slv",false,true));
        mSrcLanguageList.add(new LanguageVO("Oriya", R.string.language_Oriya,"ori",false,true));
        mSrcLanguageList.add(new LanguageVO("irish", R.string.language_Irish,"gle",false,true));
        mSrcLanguageList.add(new LanguageVO("Persian", R.string.language_Persian,"fas",false,true));
        mSrcLanguageList.add(new LanguageVO("Khmer", R.string.language_Khmer,"khm",false,true));
        mSrcLanguageList.add(new LanguageVO("Gujarati", R.string.language_Gujarati,"guj",false,true));
        mSrcLanguageList.add(new LanguageVO("Georgian", R.string.language_Georgian,"kat",false,true));
        mSrcLanguageList.add(new LanguageVO("Haitian", R.string.language_Haitian,"hat",false,true));
        mSrcLanguageList.add(new LanguageVO("Kyrgyz", R.string.language_Kyrgyz,"kir",false,true));
        mSrcLanguageList.add(new LanguageVO("Galician", R.string.language_Galician,"glg",false,true));
        mSrcLanguageList.add(new LanguageVO("Kannada", R.string.language_Kannada,"kan",false,true));
        mSrcLanguageList.add(new LanguageVO("Latin", R.string.language_Latin,"lat",false,true));
        mSrcLanguageList.add(new LanguageVO("Lao", R.string.language_Lao,"lao",false,true));
        mSrcLanguageList.add(new LanguageVO("Luxembourgish", R.string.language_Luxembourgish,"ltz",false,true));
        mSrcLanguageList.add(new LanguageVO("Macedonian", R.string.language_Macedonian,"mkd",false,true));
        mSrcLanguageList.add(new LanguageVO("Norwegian", R.string.language_Norwegian,"nor",false,true));
        mSrcLanguageList.add(new LanguageVO("Malay", R.string.language_Malay,"msa",false,true));
        mSrcLanguageList.add(new LanguageVO("Maltese", R.string.language_Maltese,"mlt",false,true));
        mSrcLanguageList.add(new LanguageVO("Burmese", R.string.language_Burmese,"mya",false,true));
        mSrcLanguageList.add(new LanguageVO("Swahili", R.string.language_Swahili,"swa",false,true));
        mSrcLanguageList.add(new LanguageVO("Telugu", R.string.language_Telugu,"tel",false,true));
        mSrcLanguageList.add(new LanguageVO("Tamil", R.string.language_Tamil,"tam",false,true));
        mSrcLanguageList.add(new LanguageVO("Sinhala", R.string.language_Sinhala,"sin",false,true));
        mSrcLanguageList.add(new LanguageVO("Tajik", R.string.language_Tajik,"tgk",false,true));
        mSrcLanguageList.add(new LanguageVO("Ukrainian", R.string.language_Ukrainian,"ukr",false,true));
        mSrcLanguageList.add(new LanguageVO("Hebrew", R.string.language_Hebrew,"heb",false,true));
        mSrcLanguageList.add(new LanguageVO("Urdu", R.string.language_Urdu,"urd",false,true));
        mSrcLanguageList.add(new LanguageVO("Sindhi", R.string.language_Sindhi,"snd",false,true));
        mSrcLanguageList.add(new LanguageVO("Armenian", R.string.language_Armenian,"hye",false,true));
        mSrcLanguageList.add(new LanguageVO("Yiddish", R.string.language_Yiddish,"yid",false,true));
        mSrcLanguageList.add(new LanguageVO("Javanese", R.string.language_Javanese,"jav",false,true));


    }

    @Override
    public List<LanguageVO> getSupportLanguage() {
        // Built once on first use, after which the same list instance is returned.
        if (mSrcLanguageList == null) {
            initLanguage();
        }

        return mSrcLanguageList;
    }

    @Override
    public int getFlag() {
        return 5;
    }

    @Override
    public void close() {
        // This does nothing until ocr() has created a reader. The order is stop, clear the image,
        // then tear down. stop() runs outside the lock so it can end a recognition holding it.
        ImageTextReader reader = mImageTextReader;
        // The volatile field is copied to a local so the null check and stop() act on the same
        // reader, even if ocr() replaces the field in between.
        if (reader != null) {
            reader.stop();
        }
        // This is the same monitor that ocr() holds while it recognises, so teardown waits until
        // any in-flight recognition has released it.
        synchronized (this) {
            if (mImageTextReader != null) {
                mImageTextReader.clearPreviousImage();
                mImageTextReader.tearDownEverything();
            }
        }
    }


    /**
     * Returns at once with an empty LiveData, which receives exactly one value later: the parsed
     * lines, or null if the reader failed to start or any step threw.
     */
    public MutableLiveData<List<OcrResultVO>> ocr(final File dirBest, final LanguageVO languageVO, final Bitmap bitmap) {
        final MutableLiveData<List<OcrResultVO>> liveData = new MutableLiveData<>();
        Observable.create(new ObservableOnSubscribe<List<OcrResultVO>>() {
            @Override
            public void subscribe(ObservableEmitter<List<OcrResultVO>> emitter) throws Exception {
                // Serialises this whole build-recognise-parse sequence against close() and against
                // other ocr() calls on the same instance.
                synchronized (TessOcr.this) {
                if (mImageTextReader != null) {
                    mImageTextReader.tearDownEverything();
                }
                // The language is read from the languageVO argument. The reader is torn down and
                // rebuilt for every call. Any exception thrown in this block reaches onError,
                // which posts null, and the caller treats that the same as a failed start.
                LogManager.e("==dirBest==:" + dirBest.getAbsolutePath() + "\t" + languageVO.getValue());
                // dirBest is the directory that contains tessdata, not tessdata itself. The
                // progress callback only logs the percentage.
                mImageTextReader = ImageTextReader.geInstance(dirBest.getAbsolutePath(), languageVO.getValue(),
                        6, new TessBaseAPI.ProgressNotifier() {
                            @Override
                            public void onProgressValues(TessBaseAPI.ProgressValues progressValues) {
                                LogManager.e("进度:" + progressValues.getPercent());

                            }
                        });
                // A reader that failed to initialise produces null here, which the textAnalyzer
                // observer reports as a failure.
                if (!mImageTextReader.success) {
                    LogManager.e("initializeOCR: error:");
                    emitter.onNext(null);
                    return;
                }

                List<OcrResultVO> resultVOS = new ArrayList<>();

                // The result is parsed as hOCR-style markup, with paragraphs of class ocr_par
                // containing lines of class ocr_line, and each line's geometry in its title
                // attribute.
                String message = mImageTextReader.getTextFromBitmap(bitmap);
                LogManager.e("initializeOCR: message:" + message);
                Document doc = Jsoup.parse(message);
                Elements parElements = doc.getElementsByClass("ocr_par");
                // Paragraphs are walked first and then lines, so the result list follows document
                // order.
                for (Element parElement : parElements) {
                    Elements lineElements = parElement.getElementsByClass("ocr_line");
                    for (Element lineElement : lineElements) {
                        OcrResultVO resultVO = new OcrResultVO();

                        String sourceStr = lineElement.text();
                        boolean isExclude = false;
                        // Only lines whose trimmed length is exactly one are checked, and they are
                        // skipped when inputJudge returns true. Empty or whitespace-only lines are
                        // not filtered here.
                        if (sourceStr != null && sourceStr.trim().length() == 1) {
                            //长度=1的过滤掉，只留有意义的文字
                            isExclude = TranslateUtils.inputJudge(sourceStr);
                        }
                        if (isExclude) {
                            continue;
                        }
                        // The text is set before the title is parsed, so a line whose title gives
                        // no usable box is still kept, just without a rect.
                        resultVO.setSourceStr(sourceStr);

                        //title 形如 "bbox left top right bottom; ..."
                        String titleStr = lineElement.attributes().get("title");
                        if (!TextUtils.isEmpty(titleStr)) {
                            int bboxIndex = titleStr.indexOf("bbox");
                            // For example, the title "bbox 10 20 110 40; baseline 0 -3" is
                            // unchanged by this step and is cut at the semicolon to "bbox 10 20
                            // 110 40".
                            titleStr = titleStr.substring(bboxIndex);
                            if (!TextUtils.isEmpty(titleStr)) {
                                int index = titleStr.indexOf(";");
                                String titleSubStr = titleStr.substring(0, index);
                                String[] tempArray = titleSubStr.split(" ");
                                // Splitting that string gives exactly five tokens: the word bbox
                                // followed by left, top, right and bottom. Any other token count
                                // leaves the rect unset.
                                if (tempArray != null && tempArray.length == 5) {
                                    Rect rect = new Rect();
                                    rect.left = Integer.parseInt(tempArray[1]);
                                    rect.top = Integer.parseInt(tempArray[2]);
                                    rect.right = Integer.parseInt(tempArray[3]);
                                    rect.bottom = Integer.parseInt(tempArray[4]);

                                    resultVO.setRect(rect);

                                    //宽度 大于 高度，为横向
                                    if (rect.width() < rect.height()) {
                                        resultVO.setVerticalState(true);
                                    }
                                }
                                LogManager.e("======" + bboxIndex + "\t" + lineElement.text() + "\t" + titleSubStr);
                            }
                        }

                        // Every line that was not filtered is added, whether or not a rect was
                        // set.
                        resultVOS.add(resultVO);
                        LogManager.e("element:" + lineElement.text());

                    }


                }
                LogManager.e("initializeOCR: messag1111e:" + message);


                // This is the only emission. onComplete is never called, and the observer's
                // onComplete does nothing anyway.
                emitter.onNext(resultVOS);
                }


            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<OcrResultVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<OcrResultVO> resultVOList) {
                        // The list is posted to the LiveData, where observeForever observers such
                        // as the one in textAnalyzer receive it on the main thread.
                        liveData.postValue(resultVOList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Exceptions are turned into a null value, so the caller sees the same
                        // outcome as a failed reader start.
                        liveData.postValue(null);

                    }

                    @Override
                    public void onComplete() {

                    }
                });


        return liveData;
    }

    @Override
    public void textAnalyzer(Bitmap bitmap, String from, String mTo, final int insIndex, final int xMargin, final OcrListener ocrListener) {

        // The model path is <external files>/best/tessdata/<code>.traineddata, and both
        // directories are created on first use.
        final File dirBest = new File(mContext.getExternalFilesDir("best").getAbsolutePath());
        if (!dirBest.exists()) {
            dirBest.mkdirs();
        }
        File textdata = new File(dirBest, "tessdata");
        if (!textdata.exists()) {
            textdata.mkdirs();
        }
        // getLanguageVo must return a non-null entry for from, because its value is dereferenced
        // straight away to build the model file name.
        mSrcLanguageVO = getLanguageVo(from);
        // For example, a language whose value is "tha" resolves to best/tessdata/tha.traineddata.
        File lanFileTemp = new File(textdata, String.format("%s.traineddata", mSrcLanguageVO.getValue()));
        LogManager.e("========language=====" + lanFileTemp.getAbsolutePath() + "\t" + mSrcLanguageVO.getKey() + "\t" + mSrcLanguageVO.getCountry() + "\t" + mSrcLanguageVO.getValue());
        // If the model is missing, the listener gets code 3001 and no recognition is started.
        if (!lanFileTemp.exists()) {
            //文件不存在
            ocrListener.onFail(3001, mContext.getString(R.string.model_not_exist_str));
            return;
        }
        // observeForever needs no lifecycle owner. Since ocr() posts a single value, this callback
        // runs once for each call.
        ocr(dirBest, mSrcLanguageVO, bitmap).observeForever(new androidx.lifecycle.Observer<List<OcrResultVO>>() {
            @Override
            public void onChanged(List<OcrResultVO> ocrResultVOS) {
                // Both a failed reader start and an exception arrive here as null, and both are
                // reported with the same code and message as a missing model.
                if (ocrResultVOS == null) {//识别失败
                    ocrListener.onFail(3001, mContext.getString(R.string.model_not_exist_str));
                    close();
                    return;
                }
                // Each line is followed by a newline, so the lines "Hello" and "World" give
                // "Hello\nWorld\n", trailing newline included.
                StringBuffer sb = new StringBuffer();

                for (OcrResultVO temp : ocrResultVOS) {
                    LogManager.e("识别结果:");
                    sb.append(temp.getSourceStr() + "\n");
                }

                // insIndex and xMargin are passed through to the listener unchanged, along with
                // the original bitmap.
                ocrListener.onSuccess(ocrResultVOS, sb.toString(), bitmap, true, insIndex, xMargin, false);
                // The reader is torn down after every result, so the next textAnalyzer call builds
                // a new one in ocr().
                close();
            }
        });

    }




}
