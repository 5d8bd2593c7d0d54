/*
 * Shows a bottom-anchored, full-width dialog that lists OCR source languages, lets the user filter
 * them by name, and saves the one tapped. onCreate wires the views, then initRecyclerView loads
 * the languages and scrolls to the saved one, and setDialogWidthAndHeight places the window.
 * Tapping a language whose model must be downloaded first opens a confirmation dialog. Accepting
 * it runs DownloadTrainingTask, which fetches the model file into app storage on a background
 * thread and refreshes that row when done. Any other new choice is written to preferences under
 * "source_country_language", posted on the OCR_VALUE_CHANGE event, and the dialog closes.
 */
package com.mg.yurao.pop;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mg.base.PreferenceHelper;
import com.mg.translation.MangoAnalyzerTranslator;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.utils.CommParams;
import com.mg.base.LogManager;
import com.mg.translation.utils.TranslationUtils;
import com.mg.yurao.R;
import com.mg.yurao.datapter.LanguageSourceAdapter;
import com.mg.yurao.utils.ToastUtils;
import com.mg.yurao.utils.Utils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class BottomSoureDialog extends Dialog {

    private ImageView mCloseImageView;

    private TextView mTitleTextView;

    /**
     * A title given through setTitle before onCreate is held here and applied once the title view
     * exists.
     */
    private String mTitle;

    /**
     * The list supplied through setList, which search filters. search does nothing until setList
     * has supplied one, because initRecyclerView fills the adapter from a different source.
     */
    private List<LanguageVO> mLanguageList;

    AlertDialog dialog;

    ProgressDialog mProgressDialog;

    private LanguageSourceAdapter mLanguageAdapter;

    /**
     * The running download, cleared in onPostExecute; while it is non-null, the progress dialog's
     * dismiss listener cancels it.
     */
    private DownloadTrainingTask mDownloadTrainingTask;

    private RecyclerView mRecyclerView;

    private Context mContext;

    /**
     * Adapter position of the language being downloaded. It stays -1 until a download is
     * confirmed, and onPostExecute refreshes this row.
     */
    private int mIndex = -1;

    //选中的语言
    private LanguageVO mLanguageVO;

    private SearchView mSearchView;

    public BottomSoureDialog(Context context) {
        super(context);
        mContext = context;
    }

    public BottomSoureDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bottom_layout);
        mSearchView = (SearchView) findViewById(R.id.searchView);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mTitleTextView = (TextView) findViewById(R.id.title_textview);
        // setTitle may run before onCreate, while the view is still null, so the stored title is
        // applied here.
        if (mTitle != null) {
            mTitleTextView.setText(mTitle);
        }
        mCloseImageView = (ImageView) findViewById(R.id.close_btn);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                LogManager.e("====onQueryTextSubmit=======" + query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                LogManager.e("====onQueryTextChange=======" + newText);
                search(newText);
                return false;
            }
        });

        // While the search box has focus, the close button and title are hidden; INVISIBLE keeps
        // their space. Losing focus collapses the search back to its icon.
        mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogManager.e("=========onFocusChange===========:" + hasFocus);
                mCloseImageView.setVisibility(hasFocus ? View.INVISIBLE : View.VISIBLE);
                mTitleTextView.setVisibility(hasFocus ? View.INVISIBLE : View.VISIBLE);

                if (!hasFocus) {
                    mSearchView.setIconifiedByDefault(true);
                    mSearchView.setIconified(true);
                }
            }
        });

        mCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        initRecyclerView();


        setDialogWidthAndHeight();
    }


    /**
     * Keeps entries of mLanguageList whose localized country name contains the text, and shows
     * those matches. The match is case-sensitive: a name "French" matches "Fr" but not "fr". Empty
     * text restores the whole list.
     */
    public void search(String newText) {
        if (mLanguageList == null) {
            return;
        }

        if (TextUtils.isEmpty(newText)) {
            mLanguageAdapter.setList(mLanguageList);
            return;
        }

        List<LanguageVO> list = new ArrayList<>();

        for (LanguageVO languageVO : mLanguageList) {
            String nickName = mContext.getString(languageVO.getCountry());

            if (nickName.contains(newText)) {
                list.add(languageVO);
            }

        }
        mLanguageAdapter.setList(list);
    }

    public void initRecyclerView() {
        // The adapter starts with mLanguageList, which may be null, and is refilled below with the
        // OCR-supported languages.
        mLanguageAdapter = new LanguageSourceAdapter(mContext, mLanguageList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mLanguageAdapter);

        MangoAnalyzerTranslator mangoAnalyzerTranslator = MangoAnalyzerTranslator.getInstance(mContext);
        List<LanguageVO> list = mangoAnalyzerTranslator.getOcrSupportLanguage();

        mLanguageAdapter.setList(list);

        String strCurrentLanguage = PreferenceHelper.getInstance(mContext).getString("source_country_language", null);
        // Looks up the saved key's position so the list scrolls to the current choice when it
        // opens.
        int index = MangoAnalyzerTranslator.getInstance(mContext).getOcrIndexByLanguage(strCurrentLanguage, true);
        mRecyclerView.smoothScrollToPosition(index);

        mLanguageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LogManager.e("==========onItemClick========" + position);

                LanguageVO languageVO = (LanguageVO) adapter.getItem(position);

                if (languageVO == null) {
                    return;
                }

                String title = mContext.getString(languageVO.getCountry());
                String key = languageVO.getKey();
                boolean isVIP = languageVO.isVip();

                //弹出下载模型
                if (languageVO.isDownload() && !TranslationUtils.isDownloadLanguage(mContext, languageVO)) {
                    // A language that needs a model not yet on the device opens the download
                    // prompt instead of being selected. The user taps again once the download has
                    // finished.
                    showDownloadLanguageDialog(mContext, languageVO, position);
                    return;
                }

                // Reads the saved key at tap time. Tapping the language already saved posts
                // nothing and leaves the dialog open.
                String strCurrentLanguage = PreferenceHelper.getInstance(mContext).getString("source_country_language", null);

                if (key != null) {
                    //不是同一个语言才会存起来
                    if (!key.equals(strCurrentLanguage)) {
                        PreferenceHelper.getInstance(mContext).putString("source_country_language", key);

                        // The key is stored before it is posted, so listeners on OCR_VALUE_CHANGE
                        // that read the preference see the new value.
                        LiveEventBus.get(CommParams.OCR_VALUE_CHANGE, String.class).post(key);

                        dismiss();
                    }
                }
            }
        });

    }


    /**
     * Builds a confirmation that cannot be cancelled from outside. Only OK records the language
     * and position in mLanguageVO and mIndex, then starts a new DownloadTrainingTask with "best"
     * and the language value. doInBackground uses that value as the model file name.
     */
    public void showDownloadLanguageDialog(Context context, LanguageVO languageVO, int position) {
        String strTitle = context.getString(languageVO.getCountry()) + context.getString(R.string.model_not_exist_str);

        dialog = new AlertDialog.Builder(context)
                .setTitle(strTitle)
                .setCancelable(false)
                .setMessage(R.string.model_download_tips_str)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        mLanguageVO = languageVO;
                        mIndex = position;
                        mDownloadTrainingTask = new DownloadTrainingTask();
                        mDownloadTrainingTask.execute("best", languageVO.getValue()); //参数要跟语言包名字一致。
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        dialog.show();

    }

    /**
     * Stores the title for onCreate and, if the view already exists, updates it at once.
     */
    public void setTitle(String title) {
        mTitle = title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
    }

    /**
     * Replaces the list that search filters; after onCreate it also shows that list in the
     * adapter.
     */
    public void setList(List<LanguageVO> list) {
        mLanguageList = list;
        if (mLanguageAdapter != null) {
            mLanguageAdapter.setList(list);
        }
    }


    /**
     * 设置dialog大小
     */
    public void setDialogWidthAndHeight() {
        // Called at the end of onCreate. It stretches the window to the display width and anchors
        // it at the bottom with the take_photo_anim animation. It lets Back and outside touches
        // dismiss the dialog, and clears the window background so only the layout's own background
        // shows.
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();

        windowManager.getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.width = windowManager.getDefaultDisplay().getWidth();

        getWindow().setAttributes(lp);

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.take_photo_anim);

        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Downloads one model file off the UI thread while a spinner dialog shows progress.
     * onPostExecute judges the outcome by asking TranslationUtils whether the language now counts
     * as downloaded, not from the Boolean result.
     */
    private class DownloadTrainingTask extends AsyncTask<String, Integer, Boolean> {
        /**
         * Readable file size from Utils.getSize. It is set once the response length is known and
         * appended to each progress message.
         */
        String size;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setTitle(mContext.getString(R.string.downloading));
            mProgressDialog.setMessage(mContext.getString(R.string.downloading_language));
            // The spinner is cancelable, so dismissing it, for example with Back, cancels the
            // task. cancel(true) also interrupts the worker thread.
            mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mDownloadTrainingTask != null) {
                        mDownloadTrainingTask.cancel(true);
                    }
                }
            });
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            int percentage = progress[0];
            if (mProgressDialog != null) {
                // Each update rewrites the message as the percentage, the localized suffix and the
                // total size.
                mProgressDialog.setMessage(percentage + mContext.getString(R.string.percentage_downloaded) + size);
                mProgressDialog.show();
            }
        }

        @Override
        protected void onPostExecute(final Boolean aBoolean) {
            // Cleared before the spinner is cancelled, so the spinner's dismiss listener finds no
            // task to cancel.
            mDownloadTrainingTask = null;
            if (mProgressDialog != null) {
                mProgressDialog.cancel();
                mProgressDialog = null;
            }

            if (mLanguageVO != null) {
                if (!TranslationUtils.isDownloadLanguage(mContext, mLanguageVO)) {
                    ToastUtils.showShort("Download  language  data error");
                } else {
                    mLanguageAdapter.notifyItemChanged(mIndex);
                }
            }


        }

        @Override
        protected Boolean doInBackground(String... params) {
            String dir = params[0];
            String trainedLanguage = params[1];
            return downloadTraningData(trainedLanguage);
        }

        private boolean downloadTraningData(String trainedLanguage) {
            // The model name fills in the file name. A redirect inside the loop may replace this
            // path.
            String strDownloadPath = String.format("https://models.example/%s.traineddata", trainedLanguage);

            LogManager.e("下载路径:" + strDownloadPath);

            URL url;
            try {

                // The loop exists only to follow redirects. A 301 or 302 response rewrites the
                // path and retries; any other code falls through to the download, which returns
                // from inside the loop.
                while (true) {
                    try {
                        url = new URL(strDownloadPath);

                    } catch (MalformedURLException e) {
                        return false;
                    }
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setReadTimeout(6000 /* milliseconds */);
                    urlConnection.setConnectTimeout(6000 /* milliseconds */);
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setUseCaches(false);
                    urlConnection.setRequestProperty("Accept-Encoding", "identity");
                    urlConnection.setRequestProperty("Connection", "close");
                    // 关闭自动重定向，301/302 在下面手动处理
                    urlConnection.setInstanceFollowRedirects(false);

                    // The request is sent here. Automatic redirects are off, so a redirect status
                    // is returned rather than followed.
                    int code = urlConnection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_MOVED_PERM
                            || code == HttpURLConnection.HTTP_MOVED_TEMP) {
                        // The Location header may be relative, so it is resolved against the
                        // current URL. A value such as "/m/x.traineddata" keeps the current scheme
                        // and host.
                        String location = urlConnection.getHeaderField("Location");
                        URL base = new URL(strDownloadPath);
                        URL next = new URL(base, location);
                        strDownloadPath = next.toExternalForm();
                        urlConnection.disconnect();
                        continue;
                    }

                    // getResponseCode has already connected, so this connect call has no further
                    // effect.
                    urlConnection.connect();
                    // getContentLength returns -1 when the server sends no length. In that case no
                    // progress is published and the spinner keeps its initial message.
                    int fileLength = urlConnection.getContentLength();

                    LogManager.e("文件大小:" + fileLength);

                    size = Utils.getSize(fileLength);

                    InputStream input = null;
                    OutputStream output = null;
                    try {
                        input = new BufferedInputStream(urlConnection.getInputStream());

                        // Saves into a "tessdata" folder under the app's external "best"
                        // directory, creating the folders as needed. FileOutputStream truncates,
                        // so an existing model file of the same name is overwritten.
                        File storagePath = new File(mContext.getExternalFilesDir("best").getAbsolutePath());
                        storagePath.mkdirs();
                        File dataPath = new File(storagePath, "tessdata");
                        dataPath.mkdirs();

                        File outputFile = new File(dataPath, String.format("%s.traineddata", trainedLanguage));
                        outputFile.createNewFile();

                        output = new FileOutputStream(outputFile);


                        // Copies in 6 KiB chunks. total is a long so that total*100 cannot
                        // overflow an int for large files; for example, 3,072 of 6,144 bytes gives
                        // 50.
                        byte data[] = new byte[6 * 1024];
                        long total = 0;
                        int count;
                        while ((count = input.read(data)) != -1) {
                            total += count;
                            output.write(data, 0, count);

                            if (fileLength > 0) {
                                int progress = (int) (total * 100 / fileLength);
                                publishProgress(progress);
                            }
                        }
                        output.flush();
                        output.close();
                        input.close();
                        return true;
                    } finally {
                        closeQuietly(output);
                        closeQuietly(input);
                        urlConnection.disconnect();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }

        /**
         * Close helper for the cleanup path: null is ignored and an IOException is swallowed.
         */
        private void closeQuietly(Closeable closeable) {
            if (closeable == null) {
                return;
            }
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

}
