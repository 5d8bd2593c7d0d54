/*
 * Stand-in for com.google.android.gms:play-services-mlkit-text-recognition-common, whose
 * recognizer runs native code that cannot load on the JVM. process hands the bitmap to Debian's
 * `tesseract` command (package tesseract-ocr) with the model of the options' script (eng, chi_sim,
 * jpn, kor or hin, each where installed) and builds blocks of lines from its TSV output; the task
 * fails when the command or model is missing. A closed recognizer fails, as the real one does.
 */
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * process takes the image's rotated bitmap and, on the options' executor or else one shared daemon
 * thread, saves it as a temporary PNG, runs tesseract on it and completes the task with the parsed
 * text or the error.
 */
public class TextRecognizer implements Closeable {
    private static final Executor WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "text-recognizer");
        t.setDaemon(true);
        return t;
    });

    private final TextRecognizerOptionsInterface options;
    private volatile boolean closed;

    TextRecognizer(TextRecognizerOptionsInterface options) {
        this.options = options;
    }

    private String model() {
        switch (options.getLoggingLanguageOption()) {
            case TextRecognizerOptionsInterface.LATIN_AND_CHINESE:
                return "chi_sim+eng";
            case TextRecognizerOptionsInterface.LATIN_AND_JAPANESE:
                return "jpn+eng";
            case TextRecognizerOptionsInterface.LATIN_AND_KOREAN:
                return "kor+eng";
            case TextRecognizerOptionsInterface.LATIN_AND_DEVANAGARI:
                return "hin+eng";
            default:
                return "eng";
        }
    }

    public Task<Text> process(InputImage image) {
        TaskCompletionSource<Text> source = new TaskCompletionSource<>();
        if (closed) {
            source.setException(new IllegalStateException("This detector is already closed!"));
            return source.getTask();
        }
        Bitmap bitmap = image.getBitmapInternal();
        Executor executor = options.getExecutor() != null ? options.getExecutor() : WORKER;
        executor.execute(() -> {
            try {
                source.setResult(recognize(bitmap));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private Text recognize(Bitmap bitmap) throws IOException, InterruptedException {
        File file = File.createTempFile("mlkit", ".png");
        try {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process p = new ProcessBuilder("tesseract", file.getAbsolutePath(), "stdout", "-l", model(), "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            ByteArrayOutputStream tsv = new ByteArrayOutputStream();
            try (InputStream in = p.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) tsv.write(buf, 0, n);
            }
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
                throw new IOException("text recognition failed");
            }
            return parse(tsv.toString(StandardCharsets.UTF_8.name()));
        } finally {
            file.delete();
        }
    }

    /** TSV rows: level page block par line word left top width height conf text. */
    private static Text parse(String tsv) {
        Map<String, Text.TextBlock> blocks = new LinkedHashMap<>();
        Map<String, Rect> lineBoxes = new LinkedHashMap<>();
        Map<String, StringBuilder> lineTexts = new LinkedHashMap<>();
        for (String row : tsv.split("\n")) {
            String[] c = row.split("\t", -1);
            if (c.length < 12 || !c[0].matches("[45]")) continue;
            // Only line (4) and word (5) rows are kept, keyed by block/paragraph/line. For
            // example, a line row with left 10, top 20, width 100 and height 15 gives Rect(10, 20,
            // 110, 35), and each later word row adds its trimmed text, separated by single spaces.
            String key = c[2] + "/" + c[3] + "/" + c[4];
            if ("4".equals(c[0])) {
                int left = Integer.parseInt(c[6]), top = Integer.parseInt(c[7]);
                lineBoxes.put(key, new Rect(left, top, left + Integer.parseInt(c[8]), top + Integer.parseInt(c[9])));
                lineTexts.put(key, new StringBuilder());
            } else if (lineTexts.containsKey(key) && !c[11].trim().isEmpty()) {
                StringBuilder sb = lineTexts.get(key);
                if (sb.length() > 0) sb.append(' ');
                sb.append(c[11].trim());
            }
        }
        for (Map.Entry<String, StringBuilder> e : lineTexts.entrySet()) {
            if (e.getValue().length() == 0) continue;
            // Lines without words are dropped, and all paragraphs of one tesseract block end up in
            // one TextBlock.
            String block = e.getKey().substring(0, e.getKey().indexOf('/'));
            blocks.computeIfAbsent(block, k -> new Text.TextBlock())
                    .add(new Text.Line(e.getValue().toString(), lineBoxes.get(e.getKey())));
        }
        return new Text(new ArrayList<>(blocks.values()));
    }

    @Override
    public void close() {
        closed = true;
    }
}
