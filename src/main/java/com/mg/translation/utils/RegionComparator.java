/*
 * Sorts OCR text regions left to right by the first number in each region's comma-separated
 * bounding-box string.
 */
package com.mg.translation.utils;

import com.mg.translation.http.result.YoudaoOcrResult;

import java.util.Comparator;

public class RegionComparator implements Comparator<YoudaoOcrResult.Region> {
    @Override
    public int compare(YoudaoOcrResult.Region o1, YoudaoOcrResult.Region o2) { // orders regions by the x of their bounding box
        // A region without a box sorts before one with a box; two boxless regions compare equal.
        if (o1.getBoundingBox() == null || o2.getBoundingBox() == null) return Boolean.compare(o2.getBoundingBox() == null, o1.getBoundingBox() == null);
        // A first field that is not an integer throws NumberFormatException.
        int x1 = Integer.parseInt(o1.getBoundingBox().split(",")[0]);
        int x2 = Integer.parseInt(o2.getBoundingBox().split(",")[0]);
        return Integer.compare(x1, x2);

    }
}
