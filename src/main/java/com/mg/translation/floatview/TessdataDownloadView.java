/*
 * Floating view that downloads a traineddata file for an OCR language and reports the result
 * through the callback's onMessage. The constructor resolves the language with
 * TranslationManager.findOcrLanguage. If there is no match, it reports the error string and never
 * starts the task; otherwise it runs DownloadTask on an AsyncTask thread. The task handles 301 and
 * 302 redirects itself and streams the body to best/tessdata/<type>.traineddata under the app's
 * external files dir. onPostExecute decides success by checking that file with
 * ActivityNames.isTrainedDataPresent, not by the task's return value. A tap on contentLayout
 * cancels the task and calls onDestroy.
 */
package com.mg.translation.floatview;

import app.language.Language;

import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.mg.base.Logger;
import com.mg.translation.R;
import com.mg.translation.TranslationManager;
import com.mg.translation.databinding.DownloadViewBinding;
import com.mg.translation.utils.ActivityNames;
import com.mg.translation.utils.ScreenUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class TessdataDownloadView extends BaseFloatLayout {

    private final Context context;
    private final TessdataDownloadCallback callback;
    private final DownloadViewBinding binding;
    /**
     * Set once in the constructor and read by onPostExecute to check for the downloaded file.
     */
    private Language model = null;
    /**
     * Cleared in onPostExecute so a later cancel tap does not reach a finished task.
     */
    private DownloadTask downloadTask;

    public interface TessdataDownloadCallback {

        void onMessage(String message);

        void onDestroy();
    }

    public TessdataDownloadView(Context ctx, String language, TessdataDownloadCallback callback) {
        super(ctx);
        this.context = ctx;
        this.callback = callback;

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = (DownloadViewBinding) DataBindingUtil.inflate(inflater, R.layout.translation_download_view, this, true);
        binding.contentLayout.setOnClickListener(this::onCancelClick);
        setViewWidthAndHeight(ctx);
        downloadTask = new DownloadTask();

        model = TranslationManager.getInstance(ctx).findOcrLanguage(language);
        // Unknown languages stop here, and the constructor returns before any download starts.
        if (model == null) {
            if (callback != null) {
                callback.onMessage(ctx.getString(R.string.google_offline_language_download_error_str));
            }
            return;
        }

        // Arguments are positional: index 0 is "best" and index 1 is the type id that names both
        // the remote and the local file.
        downloadTask.execute("best", model.getTypeId());


    }

    /**
     * cancel(true) interrupts the worker thread, and AsyncTask skips onPostExecute for a cancelled
     * task, so no message follows the dismissal.
     */
    private void onCancelClick(View view) {

        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        if (callback != null) {
            callback.onDestroy();
        }
    }

    /**
     * Width is 60% of the screen width in portrait and 40% otherwise: a screen width of 1080 gives
     * 648 in portrait, and 2400 gives 960 in landscape. Height wraps the content.
     */
    public void setViewWidthAndHeight(Context ctx) {

        int width;
        if (ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            width = (int) ((double) ScreenUtils.getScreenWidth(ctx) * 0.6);
        } else {
            //横屏
            width = (int) ((double) ScreenUtils.getScreenWidth(ctx) * 0.4);
        }

        ViewGroup.LayoutParams layoutParams = binding.rootLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.rootLayout.setLayoutParams(layoutParams);

    }

    /**
     * Inner class, so it reads and writes the enclosing view's context, model, downloadTask and
     * callback.
     */
    private class DownloadTask extends AsyncTask<String, Integer, Boolean> {


        @Override
        protected Boolean doInBackground(String... strings) {
            String path = strings[0];
            String type = strings[1];
            return downloadFile(type);
        }

        /**
         * Returns true only when a non-redirect response body has been written to disk in full; a
         * bad URL or any exception returns false.
         */
        private boolean downloadFile(String type) {
            String urlString = String.format("https://files.example/%s.traineddata", type);


            Logger.log("下载路径:" + urlString);
            HttpURLConnection conn = null;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = null;

                boolean flag = true;  //判断网址是否被重定向
                // Each pass opens one connection: a 301 or 302 response restarts the loop with the
                // new URL, and any other response is downloaded and returns from inside the loop.
                while (flag) {
                    try {
                        url = new URL(urlString);
                    } catch (MalformedURLException e) {
                        return false;
                    }
                    //判断网址是否被重定向
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(6000);
                    conn.setConnectTimeout(6000);
                    conn.setRequestMethod("GET");
                    conn.setUseCaches(false);//不使用缓冲
                    // Asking for identity encoding keeps the Content-Length equal to the bytes
                    // read, so the progress percentage matches the file.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    conn.setRequestProperty("Connection", "close");
                    // Automatic redirects are off so the loop can read the Location header and
                    // resolve it itself.
                    conn.setInstanceFollowRedirects(false);
                    int respCode = conn.getResponseCode();
                    if (respCode == HttpURLConnection.HTTP_MOVED_TEMP
                            || respCode == HttpURLConnection.HTTP_MOVED_PERM) {
                        String location = conn.getHeaderField("Location");
                        URL base = new URL(urlString);
                        // A relative Location is resolved against the current URL, so
                        // "/x/y.traineddata" keeps the current scheme and host.
                        URL next = new URL(base, location); // 合并网址
                        urlString = next.toExternalForm();
                        conn.disconnect();
                        continue;
                    }
                    conn.connect();

                    // getContentLength returns -1 when the server sends no length, and the
                    // progress step below skips that case.
                    int fileLength = conn.getContentLength();
                    Logger.log("文件大小:" + fileLength);

                    input = new BufferedInputStream(conn.getInputStream());

                    File fileDir = new File(context.getExternalFilesDir("best").getAbsolutePath());
                    fileDir.mkdirs();
                    File tessDir = new File(fileDir, "tessdata");
                    tessDir.mkdirs();
                    // Final path is <external files>/best/tessdata/<type>.traineddata;
                    // createNewFile does nothing if the file exists, and FileOutputStream then
                    // truncates it, so a download overwrites the old file.
                    File file = new File(tessDir, String.format("%s.traineddata", type));
                    file.createNewFile();


                    output = new FileOutputStream(file);
                    byte[] data = new byte[6 * 1024];
                    int total = 0;
                    int count;


                    while ((count = input.read(data)) != -1) {
                        total += count;
                        output.write(data, 0, count);
                        if (fileLength > 0) {
                            // The long multiply prevents int overflow on large files: 3,072 of
                            // 12,288 bytes gives 25, and 30,000,000 times 100 would not fit in an
                            // int.
                            publishProgress((int) (total * 100L / fileLength));
                        }
                    }

                    output.flush();
                    output.close();
                    input.close();


                    return true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing a second time after the normal path is harmless, and any close error is
                // swallowed so the disconnect still runs.
                try {
                    if (output != null) output.close();
                } catch (Exception ignored) {
                }
                try {
                    if (input != null) input.close();
                } catch (Exception ignored) {
                }
                if (conn != null) conn.disconnect();
            }
            return false;

        }

        @Override
        protected void onPostExecute(Boolean b) {
            downloadTask = null;
            // Success depends on whether the file is present, and b is only logged.
            boolean f = ActivityNames.isTrainedDataPresent(context, model);
            Logger.log("=============b:" + b + "\t" + f);

            String msg = context.getString(R.string.google_offline_language_download_error_str);
            if (f) {
                msg = context.getString(R.string.google_offline_language_download_success_str);
            }
            if (callback != null) {
                callback.onMessage(msg);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            int progress = values[0];
        }
    }
}
