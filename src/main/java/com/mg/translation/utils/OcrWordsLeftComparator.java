/*
 * Orders word results by the left edge of their location in descending order, so the rightmost
 * word comes first.
 */
package com.mg.translation.utils;

import com.mg.translation.http.result.BaiDuOcrResult;

import java.util.Comparator;

public class OcrWordsLeftComparator implements Comparator<BaiDuOcrResult.WordsResult> {

    @Override
    public int compare(BaiDuOcrResult.WordsResult o1, BaiDuOcrResult.WordsResult o2) {
        return Integer.compare(o2.getLocation().getLeft(),o1.getLocation().getLeft());
    }
}
