/*
 * Callback contract through which an OCR engine returns recognized lines, their joined text, the
 * image and its size, or reports an error or status code.
 */
package com.mg.translation.ocr;

import android.graphics.Bitmap;

import com.mg.translation.ocr.vo.OcrResultVO;

import java.util.List;

public interface OcrCallback {
    /**
     * @param srcText 识别的原文本
     * @param croppedBitmap 截取后的图片
     * @param needDraw 是否需要画
     */
    public void onResult(List<OcrResultVO> list, String srcText, Bitmap croppedBitmap, boolean needDraw, int OcrImageWidth, int OcrImageHeight, boolean isReplace);
    public void onError(int code, String message);
    public void onStatus(int status, String statusMsg);


}
