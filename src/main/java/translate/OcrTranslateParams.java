/*
 * Carries an image translation request: the bitmap, the OCR results and a width and height, with
 * the language pair held in TranslateParams. DefaultTranslator.startTranslate checks for this
 * subclass with instanceof to mark a request as an image request.
 */
package translate;

import android.graphics.Bitmap;

import com.mg.translation.ocr.vo.OcrResultVO;

import java.util.List;

/**
 * Ocr translate params
 */

public class OcrTranslateParams extends TranslateParams {

    private Bitmap bitmap;
    private List<OcrResultVO> ocrResults;

    private int width;

    private int height;


    public OcrTranslateParams() {
    }

    /**
     * Uses the two-argument super constructor, so text stays null. Width and height are stored as
     * given, and nothing here checks them against the bitmap.
     */
    public OcrTranslateParams(Bitmap bitmap, List<OcrResultVO> ocrResults, int width, int height,String sourceLanguageCode, String targetLanguageCode) {
        super(sourceLanguageCode, targetLanguageCode);
        this.bitmap = bitmap;
        this.ocrResults = ocrResults;
        this.width = width;
        this.height = height;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public List<OcrResultVO> getOcrResults() {
        return ocrResults;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setOcrResults(List<OcrResultVO> ocrResults) {
        this.ocrResults = ocrResults;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
