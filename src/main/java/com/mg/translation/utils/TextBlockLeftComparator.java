/*
 * Orders text blocks left to right by the left edge of their bounding box, placing blocks without
 * a box first.
 */
package com.mg.translation.utils;

import com.google.mlkit.vision.text.Text;

import java.util.Comparator;

public class TextBlockLeftComparator implements Comparator<Text.TextBlock> {

    @Override
    public int compare(Text.TextBlock o1, Text.TextBlock o2) {
        if (o1.getBoundingBox()==null||o2.getBoundingBox()==null){
            // With o1's box missing and o2's present, Boolean.compare(false, true) = -1; with both
            // missing, the result is 0.
            return Boolean.compare(o2.getBoundingBox()==null,o1.getBoundingBox()==null);
        }
        return Integer.compare(o1.getBoundingBox().left,o2.getBoundingBox().left);
    }
}
