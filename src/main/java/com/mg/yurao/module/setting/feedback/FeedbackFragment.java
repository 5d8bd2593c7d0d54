/*
 * Runs a feedback screen where the user writes a description and contact, may attach images in a
 * three-column grid, and submits. FeedbackViewModel owns the image list, and the grid redraws from
 * its LiveData. Tapping the placeholder cell opens the gallery, and a picked image replaces the
 * view model's list. On submit, a progress dialog is shown and any selected images are uploaded
 * first through saveImageFile. saveFeedback then stores the record with the joined image addresses
 * and finishes the host activity on success.
 */
package com.mg.yurao.module.setting.feedback;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.mg.yurao.R;
import com.mg.yurao.base.BaseFragment;
import com.mg.yurao.databinding.FragmentFeedbackBinding;
import com.mg.yurao.datapter.GridImageAdapter;
import com.mg.yurao.module.glide.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public class FeedbackFragment extends BaseFragment<FragmentFeedbackBinding> {
    /**
     * Only the adapter's starting list; later the adapter receives the view model's list through
     * setList.
     */
    private List<LocalMedia> mLocalMediaList;

    private GridImageAdapter mGridImageAdapter;

    private FeedbackViewModel mViewModel;
    private ProgressDialog mProgressDialog;
    /**
     * The type button currently highlighted, or null; its text becomes the feedback type in
     * saveFeedback.
     */
    public Button mSelectButton;
    /**
     * Request code sent with the camera permission request in the grid click handler.
     */
    private final int CameraPermissionRequestCode = 100;

    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    /**
     * An empty picker result is dropped and the current grid stays. A non-empty one replaces the
     * whole view model list, and the view model then appends the placeholder, since one image is
     * fewer than three.
     */
    private void handleData(List<LocalMedia> LocalMedias, boolean isFromGallery) {
        if (LocalMedias.isEmpty()) {
            return;
        }
        mViewModel.setData(LocalMedias);
    }

    /**
     * Opens the gallery for still images only, single selection, at most one image, four columns,
     * no GIFs. isEmptyResultReturn(true) lets an empty result reach onResult, where handleData
     * ignores it.
     */
    private void selectedImage() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setImageSpanCount(4)
                .isEmptyResultReturn(true)
                .isWithSelectVideoImage(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isSyncCover(true)
                .isGif(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        handleData(result, true);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void initData() {
        mLocalMediaList = new ArrayList<>();
        mGridImageAdapter = new GridImageAdapter(mLocalMediaList);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mViewDataBinding.recyclerView.setLayoutManager(manager);

        mViewDataBinding.recyclerView.setAdapter(mGridImageAdapter);
        mGridImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The permission request is asynchronous and does not stop this handler; the tap
                // is handled the same whether or not camera access is granted.
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(requireActivity(),
                            new String[]{Manifest.permission.CAMERA}, CameraPermissionRequestCode);
                }
                LocalMedia item = (LocalMedia) adapter.getItem(position);
                if (item == null) {
                    return;
                }

                // 空占位项点击后打开相册
                if (TextUtils.isEmpty(item.getPath())) {
                    selectedImage();
                }


            }
        });
        // init sets an empty list, which posts a list holding only the placeholder, so the grid
        // starts with one add cell.
        mViewModel.init();
        // Observing with the view lifecycle owner stops grid updates once the fragment's view is
        // destroyed.
        mViewModel.getIListMutableLiveData().observe(getViewLifecycleOwner(), new Observer<List<LocalMedia>>() {
            @Override
            public void onChanged(List<LocalMedia> LocalMedias) {
                mGridImageAdapter.setList(LocalMedias);
            }
        });
    }

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
        }
    };

    public void initView() {
        // Each type button, when tapped, becomes the selected type through setButtonBg.
        mViewDataBinding.personalButton6.setOnClickListener(v -> setButtonBg(mViewDataBinding.personalButton6, true));
        mViewDataBinding.personalButton7.setOnClickListener(v -> setButtonBg(mViewDataBinding.personalButton7, true));
        mViewDataBinding.personalButton8.setOnClickListener(v -> setButtonBg(mViewDataBinding.personalButton8, true));
        mViewDataBinding.personalButton9.setOnClickListener(v -> setButtonBg(mViewDataBinding.personalButton9, true));
        mViewDataBinding.personalButton10.setOnClickListener(v -> setButtonBg(mViewDataBinding.personalButton10, true));
        // With all five buttons hidden here, nothing sets mSelectButton in this class, and
        // saveFeedback sends an empty type.
        mViewDataBinding.personalButton6.setVisibility(View.GONE);
        mViewDataBinding.personalButton7.setVisibility(View.GONE);
        mViewDataBinding.personalButton8.setVisibility(View.GONE);
        mViewDataBinding.personalButton9.setVisibility(View.GONE);
        mViewDataBinding.personalButton10.setVisibility(View.GONE);
        mViewDataBinding.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String desc = mViewDataBinding.etDesc.getText().toString();
                // An empty description stops the submit with a toast before any dialog or upload
                // starts.
                if (TextUtils.isEmpty(desc)) {
                    showToast(getString(R.string.feedback_empty));
                    return;
                }
                String contact = mViewDataBinding.etContact.getText().toString();
                // The progress dialog is created on first submit and reused; isShowing keeps it
                // from being shown twice.
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(mActivity);
                    mProgressDialog.setMessage(getString(R.string.feedback_uploading));
                }
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
                // selectedImages returns a copy without the placeholder, so a non-empty list means
                // real images.
                List<LocalMedia> LocalMedias = mViewModel.selectedImages();
                if (null != LocalMedias && LocalMedias.size() > 0) {
                    uploadImage(desc, LocalMedias);
                } else {
                    // With no images, an empty string is stored as the images field.
                    saveFeedback(desc, "");
                }
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fragment-scoped view model; it must exist before initView and initData run, because both
        // call into it.
        mViewModel = new ViewModelProvider(this).get(FeedbackViewModel.class);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * The type comes from the selected button's text, or stays empty. The dialog is dismissed on
     * either outcome. Success shows a toast and finishes the host activity, while failure shows a
     * toast and keeps the screen open for another submit.
     */
    public void saveFeedback(String desc, String images) {
        String type = "";
        if (mSelectButton != null) {
            type = mSelectButton.getText().toString();
        }

        mViewModel.createFeedback(mContext, desc
                , mViewDataBinding.etContact.getText().toString(),
                images, type).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                if (aBoolean) {
                    showToast(getString(R.string.feedback_upload_sucessfull));
                    if (mActivity != null) {
                        mActivity.finish();
                    }
                } else {
                    showToast(getString(R.string.feedback_upload_fail));
                }
            }
        });
    }

    /**
     * Gives the tapped button the selected background and white text, resets the previous button
     * to the unselected look, then records the tapped one.
     */
    public void setButtonBg(Button button, boolean isPersonal) {
        button.setBackgroundResource(R.drawable.personal_bg_button_feed_back_select);
        button.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        if (mSelectButton != null) {
            mSelectButton.setBackgroundResource(R.drawable.bg_button_feed_back_un_selected);
            mSelectButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_light_text_color));
        }

        mSelectButton = button;
    }


    /**
     * Waits for the single string of addresses from saveImageFile, where each address is followed
     * by ";" (two uploads give "u1;u2;"), then passes it to saveFeedback.
     */
    public void uploadImage(String description, List<LocalMedia> LocalMedias) {
        mViewModel.saveImageFile(LocalMedias).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String imagePaths) {
                saveFeedback(description, imagePaths);
            }
        });
    }
}
