/*
 * Stand-in for com.google.android.gms:play-services-mlkit-text-recognition-common: the recognised
 * text, as blocks of lines with their boxes in image pixels.
 */
package com.google.mlkit.vision.text;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Text {
    private final List<TextBlock> textBlocks;

    Text(List<TextBlock> textBlocks) {
        this.textBlocks = Collections.unmodifiableList(textBlocks);
    }

    /**
     * The text here is rebuilt by joining the block texts with newlines; the library returns the
     * recognizer's own string.
     */
    public String getText() {
        StringBuilder sb = new StringBuilder();
        for (TextBlock block : textBlocks) {
            if (sb.length() > 0) sb.append('\n');
            sb.append(block.getText());
        }
        return sb.toString();
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static class Line {
        private final String text;
        private final Rect boundingBox;

        Line(String text, Rect boundingBox) {
            this.text = text;
            this.boundingBox = boundingBox;
        }

        public String getText() {
            return text;
        }

        public Rect getBoundingBox() {
            return boundingBox;
        }
    }

    public static class TextBlock {
        private final List<Line> lines = new ArrayList<>();
        private final Rect boundingBox = new Rect();

        void add(Line line) {
            // The box here is the union of the lines' boxes; the library gets it from the
            // recognizer.
            if (lines.isEmpty()) boundingBox.set(line.getBoundingBox());
            else boundingBox.union(line.getBoundingBox());
            lines.add(line);
        }

        public String getText() {
            StringBuilder sb = new StringBuilder();
            for (Line line : lines) {
                if (sb.length() > 0) sb.append('\n');
                sb.append(line.getText());
            }
            return sb.toString();
        }

        public Rect getBoundingBox() {
            return boundingBox;
        }

        public List<Line> getLines() {
            return lines;
        }
    }
}
