/*
 * Stand-in for tess-two's TessBaseAPI (com.googlecode.tesseract.android), whose native library
 * cannot load on the JVM. It hands the work to Debian's `tesseract` command (package
 * tesseract-ocr) where it is installed: init checks <datapath>/tessdata/<lang>.traineddata and the
 * command, setImage writes the bitmap to a PNG, getHOCRText runs
 * `tesseract <png> stdout -c tessedit_create_hocr=1` with that tessdata folder, language and page
 * segmentation mode (a downloaded tessdata folder holds no `configs/hocr`, so the setting is
 * passed itself). Without the command, init fails as it does for a missing model. Only the
 * members the app calls are here.
 */
package com.googlecode.tesseract.android;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

public class TessBaseAPI {
    public static final String TESSERACT_COMMAND = "tesseract";

    private final ProgressNotifier progressNotifier;
    private String dataPath;
    private String language;
    private int pageSegMode = 3;
    private File image;
    private Process process;
    private boolean recycled;

    public TessBaseAPI() {
        this(null);
    }

    public TessBaseAPI(ProgressNotifier progressNotifier) {
        this.progressNotifier = progressNotifier;
    }

    /**
     * @param datapath the folder holding tessdata/
     * @return false when the model file or the tesseract command is missing
     */
    public boolean init(String datapath, String language) {
        if (recycled) {
            throw new IllegalStateException("TessBaseAPI has been recycled");
        }
        File model = new File(new File(datapath, "tessdata"), language + ".traineddata");
        if (!model.isFile() || !commandAvailable()) {
            return false;
        }
        this.dataPath = datapath;
        this.language = language;
        return true;
    }

    private static boolean commandAvailable() {
        String path = System.getenv("PATH");
        if (path == null) {
            return false;
        }
        for (String dir : path.split(File.pathSeparator)) {
            if (new File(dir, TESSERACT_COMMAND).canExecute()) {
                return true;
            }
        }
        return false;
    }

    public void setPageSegMode(int mode) {
        this.pageSegMode = mode;
    }

    public void setImage(Bitmap bitmap) {
        clear();
        try {
            File file = File.createTempFile("tess", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            image = file;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the command on the image set last; null when it fails, was stopped or nothing is set.
     */
    public synchronized String getHOCRText(int page) {
        if (dataPath == null || image == null) {
            return null;
        }
        notifyProgress(0);
        try {
            ProcessBuilder pb = new ProcessBuilder(TESSERACT_COMMAND, image.getAbsolutePath(), "stdout",
                    "--tessdata-dir", new File(dataPath, "tessdata").getAbsolutePath(),
                    "-l", language, "--psm", String.valueOf(pageSegMode), "-c", "tessedit_create_hocr=1");
            pb.redirectError(ProcessBuilder.Redirect.DISCARD);
            process = pb.start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
                return null;
            }
            notifyProgress(100);
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } finally {
            process = null;
        }
    }

    private void notifyProgress(int percent) {
        if (progressNotifier != null) {
            progressNotifier.onProgressValues(new ProgressValues(percent));
        }
    }

    /** Ends a recognition under way. */
    public void stop() {
        Process p = process;
        if (p != null) {
            p.destroy();
        }
    }

    /** Forgets the image. */
    public void clear() {
        if (image != null) {
            image.delete();
            image = null;
        }
    }

    public void recycle() {
        clear();
        dataPath = null;
        recycled = true;
    }

    public interface ProgressNotifier {
        void onProgressValues(ProgressValues progress);
    }

    public static class ProgressValues {
        private final int percent;

        public ProgressValues(int percent) {
            this.percent = percent;
        }

        public int getPercent() {
            return percent;
        }
    }
}
