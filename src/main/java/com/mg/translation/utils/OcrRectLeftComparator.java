/*
 * Orders OCR results left to right by their box's left edge; every result compared must have a
 * non-null rect.
 */
package com.mg.translation.utils;

import android.graphics.Rect;

import com.mg.translation.ocr.vo.OcrResultVO;

import java.util.Comparator;

public class OcrRectLeftComparator implements Comparator<OcrResultVO> {

    @Override
    public int compare(OcrResultVO o1, OcrResultVO o2) {
        Rect rect1 = o1.getRect();
        Rect rect2 = o2.getRect();
        return Integer.compare(rect1.left,rect2.left);
    }
}
