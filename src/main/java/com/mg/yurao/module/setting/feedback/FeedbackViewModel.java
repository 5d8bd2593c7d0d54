/*
 * Keeps the feedback image list and saves files and feedback records to LeanCloud. After setData
 * or removeAt, reloadEmptyInfo appends a shared placeholder when the list is below maxCount,
 * removes it otherwise, and posts the list to observers. saveImageFile uploads files and emits one
 * joined string of addresses once every file is accounted for. createFeedback saves a Feedback
 * object with that string plus app, locale and stored preference values, and reports success or
 * failure as a Boolean LiveData.
 */
package com.mg.yurao.module.setting.feedback;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.leancloud.LCFile;
import cn.leancloud.LCObject;

import com.luck.picture.lib.entity.LocalMedia;
import com.mg.base.AppUtils;
import com.mg.base.PreferenceHelper;
import com.mg.base.LogManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackViewModel extends ViewModel {
    private MutableLiveData<List<LocalMedia>> mIListMutableLiveData = new MutableLiveData<>();
    private List<LocalMedia> mImagesList = new ArrayList<>();
    /**
     * One instance reused as the add cell; init gives it a null path so the fragment can tell it
     * from real images.
     */
    private LocalMedia emptyMedia = new LocalMedia();
    private int maxCount = 3;
    /**
     * Collects uploaded addresses; each saveImageFile call replaces it.
     */
    private StringBuffer mStringBuffer = new StringBuffer();

    /**
     * The size check counts the placeholder when it is present. For example, setData with one
     * picked image gives size 1 < 3, so the placeholder is appended, giving two cells.
     */
    private void reloadEmptyInfo() {
        if (mImagesList.size() < maxCount) {
            if (!mImagesList.contains(emptyMedia)) {
                mImagesList.add(emptyMedia);
            }
        } else {
            if (mImagesList.contains(emptyMedia)) {
                mImagesList.remove(emptyMedia);
            }
        }
        mIListMutableLiveData.postValue(mImagesList);
    }

    /**
     * Each call returns a new LiveData that is set once, to true from onNext or false from
     * onError. Stored language codes default to null and both type values default to 2.
     */
    public LiveData<Boolean> createFeedback(Context context, String description, String contact, String images, String type) {
        MediatorLiveData<Boolean> saveState = new MediatorLiveData<>();
        LCObject feedback = new LCObject("Feedback");
        feedback.put("date", AppUtils.formatDateTime(System.currentTimeMillis()));
        feedback.put("channel", AppUtils.getChannel(context));
        feedback.put("version", AppUtils.getVersionName(context));
        feedback.put("content", description);
        feedback.put("contact", contact);
        feedback.put("images", images);
        feedback.put("type", type);
        String loacalLanguage = context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
        feedback.put("localLanguage", loacalLanguage);
        feedback.put("source_code", PreferenceHelper.getInstance(context).getString("source_country_language", null));
        feedback.put("translate_code", PreferenceHelper.getInstance(context).getString("translate_country_language", null));
        feedback.put("ocr_type", PreferenceHelper.getInstance(context).getInt("ocr_type", 2));
        feedback.put("translate_type", PreferenceHelper.getInstance(context).getInt("translate_type", 2));
        feedback.saveInBackground().subscribe(new Observer<LCObject>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LCObject LCObject) {
                saveState.setValue(true);
            }

            @Override
            public void onError(Throwable e) {
                LogManager.e("====createAccount====onError=======" + e.getMessage());
                e.printStackTrace();
                saveState.setValue(false);
            }

            @Override
            public void onComplete() {

            }
        });
        return saveState;
    }

    public MutableLiveData<List<LocalMedia>> getIListMutableLiveData() {
        return mIListMutableLiveData;
    }

    /**
     * setData runs first, so the placeholder is already in the posted list when its path is
     * cleared.
     */
    public void init() {
        setData(new ArrayList<>());
        emptyMedia.setPath(null);
    }

    /**
     * The position indexes the list including the placeholder; afterwards the placeholder is
     * re-added if the list drops below three.
     */
    public void removeAt(int position) {
        mImagesList.remove(position);
        reloadEmptyInfo();
    }

    /**
     * Shared by all callbacks of one saveImageFile call and reset when the next call starts.
     */
    private int mTotalUploadSize;
    private int mUploadSize;

    /**
     * Every file is counted exactly once: on upload success, on failure, or when it is missing
     * locally. Whichever is counted last emits the string. With an empty list nothing is ever
     * emitted; the fragment calls this only with at least one image.
     */
    public MediatorLiveData<String> saveImageFile(List<LocalMedia> LocalMedias) {
        MediatorLiveData<String> data = new MediatorLiveData<>();
        mTotalUploadSize = LocalMedias.size();
        mUploadSize = 0;
        mStringBuffer = new StringBuffer();
        for (LocalMedia imagePath : LocalMedias) {
            String path = imagePath.getRealPath();
            File file = new File(path);
            if (file.exists()) {
                LCFile infoFile = new LCFile(file.getName(), file);
                infoFile.saveInBackground().subscribe(new Observer<LCFile>() {
                    @Override
                    public void onSubscribe(Disposable editData) {

                    }

                    @Override
                    public void onNext(LCFile LCFile) {
                        System.out.println("文件保存完成。objectId：" + LCFile.getObjectId());
                        mUploadSize++;
                        // Addresses are appended in completion order, not list order.
                        mStringBuffer.append(LCFile.getUrl() + ";");
                        if (mUploadSize >= mTotalUploadSize) {
                            data.setValue(mStringBuffer.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // 失败也计数，全部处理完后返回已上传的地址
                        mUploadSize++;
                        if (mUploadSize >= mTotalUploadSize) {
                            data.setValue(mStringBuffer.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else {
                // A missing file counts as done without an upload. If every file is missing, the
                // value is set before the caller observes, and LiveData delivers it once an
                // observer attaches.
                mUploadSize++;
                if (mUploadSize >= mTotalUploadSize) {
                    data.setValue(mStringBuffer.toString());
                }
            }
        }
        return data;
    }

    /**
     * Copies the list so removing the placeholder leaves the displayed list intact.
     */
    public List<LocalMedia> selectedImages() {
        List<LocalMedia> images = new ArrayList<>();
        images.addAll(mImagesList);
        if (images.contains(emptyMedia)) {
            images.remove(emptyMedia);
        }
        return images;
    }

    /**
     * Stores the given list itself, not a copy, so reloadEmptyInfo adds or removes the placeholder
     * in the caller's list.
     */
    public void setData(List<LocalMedia> LocalMedias) {
        mImagesList = LocalMedias;
        reloadEmptyInfo();
    }
}
