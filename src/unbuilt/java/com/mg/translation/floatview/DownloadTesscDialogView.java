/*
 * Shows the same download layout while fetching an OCR traineddata file for the language l2 in the
 * background. The constructor resolves l2 to a LanguageVO through MangoAnalyzerTranslator. If none
 * is found it reports the error message at once, otherwise it starts DownloadTrainingTask. That
 * task streams the file over HTTP into the app's external "best/tessdata" folder, following
 * 301/302 redirects by hand. On completion it asks TranslationUtils.isDownloadLanguage whether the
 * language now counts as downloaded and sends the success or error message to the listener. The
 * click handler and onPostExecute share mDownloadTrainingTask: the click cancels it and completion
 * clears it.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.mg.base.LogManager;
import com.mg.translation.MangoAnalyzerTranslator;
import com.mg.translation.R;
import com.mg.translation.databinding.TranslationDownloadViewBinding;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.utils.ScreenUtil;
import com.mg.translation.utils.TranslationUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadTesscDialogView extends LinearLayout {
    private final Context mContext;
    private final TranslationDownloadViewBinding mBinding;
    private final DownloadTesscDialogViewListen mDownloadDialogViewListen;
    /**
     * Non-null from construction until onPostExecute sets it back to null; if the language lookup
     * fails, it keeps a task that was never executed.
     */
    private DownloadTesscDialogView.DownloadTrainingTask mDownloadTrainingTask;
    /**
     * Read in onPostExecute to check whether the download took effect, so it must be set before
     * the task runs.
     */
    private LanguageVO mLanguageVO=null;

    public DownloadTesscDialogView(Context context,String l2, DownloadTesscDialogViewListen downloadDialogViewListen) {
        super(context);
        mContext = context;
        mDownloadDialogViewListen = downloadDialogViewListen;
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.translation_download_view,
                this, true);

        // cancel(true) may interrupt the download thread, and a cancelled AsyncTask skips
        // onPostExecute, so no result message follows the tap.
        mBinding.translationAlertDialogRootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDownloadTrainingTask != null) {
                    mDownloadTrainingTask.cancel(true);
                }
                if (mDownloadDialogViewListen == null) {
                    return;
                }
                mDownloadDialogViewListen.onDestroy();
            }
        });
        setViewWidthAndHeight(context);


        mDownloadTrainingTask = new DownloadTesscDialogView.DownloadTrainingTask();
        // The lookup happens after the task is created, and the task only runs when it returns a
        // language.
        mLanguageVO=MangoAnalyzerTranslator.getInstance(context).getOcrSourceLanguageVo(l2);
        if(mLanguageVO==null){
            if(downloadDialogViewListen!=null){
                downloadDialogViewListen.showMessage(context.getString(R.string.google_offline_language_download_error_str));
            }
        }else{
            // Only params[1], the language value, reaches the download; it becomes the base of the
            // file name.
            mDownloadTrainingTask.execute("best",mLanguageVO.getValue());
        }
    }

    public void setViewWidthAndHeight(Context context) {
        // Same sizing as the other download view: 60% of the screen width in portrait and 40%
        // otherwise, with wrap-content height.
        int width = (int) (ScreenUtil.getScreenWidth(context) * 0.6);
        if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            width = (int) (ScreenUtil.getScreenWidth(context) * 0.4);
        }
        ViewGroup.LayoutParams params = mBinding.translationAlertDialogRootView.getLayoutParams();
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mBinding.translationAlertDialogRootView.setLayoutParams(params);
    }

    public interface DownloadTesscDialogViewListen {
        public void onDestroy();

        public void showMessage(String msg);
    }
    /**
     * Non-static inner class, so it reaches mContext, mLanguageVO and the listener of the
     * enclosing view.
     */
    private class DownloadTrainingTask extends AsyncTask<String, Integer, Boolean> {
        /**
         * Returns true only when the whole body has been copied without an exception; a malformed
         * URL or any I/O or HTTP failure gives false.
         */
        private boolean downloadTraningData(String language) {

            String path = String.format("https://downloads.example/%s.traineddata", language);
            LogManager.e("下载路径:" + path);
            HttpURLConnection mHttpURLConnection = null;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL mUrl;
                try {
                    mUrl = new URL(path);
                } catch (MalformedURLException e) {
                    return false;
                }
                mHttpURLConnection = (HttpURLConnection) mUrl.openConnection();
                // Timeouts are 6000 ms for connecting and for each read. Automatic redirects are
                // off so the loop below handles them. The identity encoding asks for an
                // uncompressed body so that the content length matches the bytes written.
                mHttpURLConnection.setConnectTimeout(6000);
                mHttpURLConnection.setReadTimeout(6000);
                mHttpURLConnection.setRequestMethod("GET");
                //设置本次连接是否自动处理重定向
                mHttpURLConnection.setInstanceFollowRedirects(false);
                //设置本次连接是否使用缓存
                mHttpURLConnection.setUseCaches(false);
                mHttpURLConnection.setRequestProperty("Accept-Encoding", "identity");
                mHttpURLConnection.setRequestProperty("Connection", "close");
                int code = mHttpURLConnection.getResponseCode();
                while (code == 301 || code == 302) {
                    String location = mHttpURLConnection.getHeaderField("Location");
                    URL base = new URL(path);
                    URL next = new URL(base, location);  // 考虑到重定向的路径可能是相对路径
                    path = next.toExternalForm();
                    mUrl = new URL(path);
                    mHttpURLConnection.disconnect();
                    mHttpURLConnection = (HttpURLConnection) mUrl.openConnection();//重新创建链接
                    mHttpURLConnection.setConnectTimeout(6000);
                    mHttpURLConnection.setReadTimeout(6000);
                    mHttpURLConnection.setRequestMethod("GET");
                    //设置本次连接是否自动处理重定向
                    mHttpURLConnection.setInstanceFollowRedirects(false);
                    //设置本次连接是否使用缓存
                    mHttpURLConnection.setUseCaches(false);
                    mHttpURLConnection.setRequestProperty("Accept-Encoding", "identity");
                    mHttpURLConnection.setRequestProperty("Connection", "close");
                    code = mHttpURLConnection.getResponseCode();
                }
                // getResponseCode has already connected, so this call does not open a second
                // request.
                mHttpURLConnection.connect();
                // -1 when the server sends no length, in which case no progress is published.
                int lengthOfFile = mHttpURLConnection.getContentLength();
                LogManager.e("文件大小:" + lengthOfFile);
                input = new BufferedInputStream(mHttpURLConnection.getInputStream());

                // The file ends up at <external files>/best/tessdata/<language>.traineddata.
                // mkdirs and createNewFile do nothing if the target already exists, and
                // FileOutputStream then overwrites an existing file. A null external directory
                // throws here and is caught as a failure.
                File folder = new File(mContext.getExternalFilesDir("best").getAbsolutePath());
                folder.mkdirs();
                File tessdata = new File(folder, "tessdata");
                tessdata.mkdirs();
                File traindata = new File(tessdata, String.format("%s.traineddata", language));
                traindata.createNewFile();

                output = new FileOutputStream(traindata);

                // 6 KB buffer. Progress is computed in long arithmetic before the cast: 3,000,000
                // of 6,000,000 bytes gives 50.
                byte data[] = new byte[1024 * 6];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // 写入文件
                    output.write(data, 0, count);
                    if (lengthOfFile > 0) {
                        publishProgress((int) (100 * total / lengthOfFile));
                    }
                }
                // Closing here and again in finally is harmless, because a second close on these
                // streams does nothing.
                output.flush();
                // 关闭流
                output.close();
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                // Each close sits in its own try so that one failing close does not skip the rest,
                // and the connection is always disconnected.
                try {
                    if (output != null) {
                        output.close();
                    }
                } catch (Exception ignored) {
                }
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (Exception ignored) {
                }
                if (mHttpURLConnection != null) {
                    mHttpURLConnection.disconnect();
                }
            }
            return true;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String engine = params[0];
            String l2=params[1];
            return downloadTraningData(l2);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            int value = values[0];
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }


        @Override
        protected void onPostExecute(Boolean b) {
            mDownloadTrainingTask = null;
            boolean flag = TranslationUtils.isDownloadLanguage(mContext,mLanguageVO);
            LogManager.e("=============b:" + b + "\t" + flag);
            String msg = mContext.getString(R.string.google_offline_language_download_error_str);
            if (flag) {
                msg = mContext.getString(R.string.google_offline_language_download_success_str);
            }
            if (mDownloadDialogViewListen != null) {
                mDownloadDialogViewListen.showMessage(msg);
            }
        }
    }
}
