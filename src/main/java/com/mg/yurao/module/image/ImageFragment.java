/*
 * Runs a camera-or-gallery screen that turns one image into OCR results, with optional
 * translation, drawn over the picture in translationView. onCreate keeps an optional URI argument.
 * onViewCreated wires the views and adds a one-shot layout listener; that listener records the
 * preview size, then starts CameraX or asks for camera permission. A shutter press saves a JPEG on
 * the single-thread executor, and CaptureCallback moves the result to the main thread, rotates it
 * from EXIF and scales it. A gallery or argument URI is decoded and scaled instead. Either path
 * ends in updatePreview(true, ...), which unbinds the camera and hands the bitmap to
 * TranslationManager. imageMaxWidth and imageMaxHeight must be set by the layout pass before
 * binding or scaling uses them.
 */
package com.mg.yurao.module.image;

import translate.google.GoogleTranslator8;

import translate.TranslateCallback;
import translate.TranslateParams;
import translate.OcrTranslateParams;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Rational;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.lifecycle.LiveData;

import androidx.activity.result.contract.ActivityResultContracts;

import com.google.common.util.concurrent.ListenableFuture;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mg.base.Logger;
import com.mg.base.PreferenceHelper;
import com.mg.translation.TranslationManager;
import com.mg.translation.ocr.OcrCallback;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.utils.AppConstants;
import com.mg.translation.utils.PremiumUtils;
import com.mg.translation.utils.TranslateUtils;
import com.mg.yurao.R;
import com.mg.yurao.base.BaseFragment;
import com.mg.yurao.databinding.CameraFragmentBinding;
import com.mg.yurao.module.camera.GestureController;
import com.mg.yurao.pop.ConfirmDialog;
import android.provider.MediaStore;
import com.mg.yurao.utils.ImageUtils;
import com.mg.yurao.utils.PremiumAdHelper;

import app.language.Language;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Shows two states, switched only by updatePreview: a live camera preview, or a still image being
 * recognized or showing results.
 */
public class ImageFragment extends BaseFragment<CameraFragmentBinding> {

    /**
     * Registered as a field initializer, so it exists before the fragment starts, as the Activity
     * Result API requires; the grant result goes to onPermissionResult.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
        onPermissionResult(granted);
    });
    /**
     * Width of previewView in pixels, taken once per layout pass; it stays 0 until then. It is the
     * target resolution of every use case and the box that loaded images are scaled to fit.
     */
    private int imageMaxWidth;
    private int imageMaxHeight;
    /**
     * Set once the async provider future completes; rebinding after a retake or configuration
     * change reuses it.
     */
    private ProcessCameraProvider cameraProvider;
    private ImageAnalysis imageAnalysis;
    private ImageCapture imageCapture;
    private Camera camera;
    /**
     * The list last passed to showOcrResults; openContrast sends a copy of it to ContrastActivity.
     */
    private List<OcrResultVO> ocrResults;
    /**
     * Read from the "imageUri" argument in onCreate, loaded by startCamera, and set to null only
     * after a bitmap decoded, so a later startCamera does not load it again.
     */
    private Uri initialUri;

    /**
     * At most one confirm dialog is kept; showTranslationDialog dismisses the old one before
     * building a new one.
     */
    private ConfirmDialog loadingDialog;
    /**
     * Result is handled in onPickResult, which ignores cancelled picks.
     */
    ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        onPickResult(result);
    });
    /**
     * The two halves of the scan-line loop; each one's end listener starts the other until
     * stopScanAnimation marks zoomIcon's tag false.
     */
    Animation animationDown;
    Animation animationUp;


    private void hideResultView(View it) {
        binding.translationView.setVisibility(View.GONE);
    }

    /**
     * Does nothing until a result has been shown. The list is copied into an ArrayList because
     * putParcelableArrayListExtra takes that type.
     */
    private void openContrast(View it) {
        if (ocrResults != null) {
            ArrayList<OcrResultVO> ocrResultVOS = new ArrayList<>(ocrResults);
            Intent intent = new Intent(requireContext(), ContrastActivity.class);
            intent.putParcelableArrayListExtra("result", ocrResultVOS);

            PremiumAdHelper.showSupport();
            startActivity(intent);
        }
    }

    private void onBackClicked(View v) {
        requireActivity().finish();
    }

    /**
     * galleryIcon is wired here, so it acts as "retake": restore the camera UI, then rebind,
     * because updatePreview(true, ...) unbound every use case.
     */
    private void onRetakeClicked(View v) {
        if (!isAdded()) {
            return;
        }
        updatePreview(false, null);

        // Copied to a local so the null check and the bind use the same reference.
        ProcessCameraProvider cameraProvider = this.cameraProvider;
        if (cameraProvider == null) {
            return;
        }
        bindCamera(cameraProvider);
    }

    private void toggleFlash(View v) {
        if (camera == null) return;

        // Reads the torch LiveData; 1 is CameraX's TorchState.ON. The icon is set to the requested
        // state without waiting for the torch to confirm it.
        int flash = camera.getCameraInfo().getTorchState().getValue();
        boolean isFlashOn = flash == 1;
        camera.getCameraControl().enableTorch(!isFlashOn);

        binding.flashIcon.setImageResource((!isFlashOn) ? R.drawable.flash_on : R.drawable.flash_off);
    }

    /**
     * The saved file is handled by CaptureCallback on the single-thread executor; this returns at
     * once.
     */
    private void takePhoto(View v) {
        if (imageCapture == null) return;

        // 创建带时间戳的文件名
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        // Name is the capture time to the second, in the app cache directory.
        File photoFile = new File(requireContext().getCacheDir(), sdf.format(new Date()) + ".jpg");
        // 配置输出选项
        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();

        // 执行拍照
        imageCapture.takePicture(outputOptions, executor, new CaptureCallback(this));
    }

    /**
     * Swaps the picture source and target language preferences, but only if each language is valid
     * in its new role. The current target must be in the OCR list and the current source in the
     * translate list. Otherwise a hint may be shown and nothing changes.
     */
    private void swapLanguages(View v) {
        String toCountry = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getString("picture_translate_country_language", null);
        Logger.log("toCountry:" + toCountry);
        Language toLanguage = TranslationManager.getInstance(requireContext().getApplicationContext()).getTranslateLanguage(toCountry);
        // A -1 index means the target cannot be used for recognition. The hint appears only when
        // the OCR type lookup and the language are both non-null; in every case the method returns
        // with no change.
        if (TranslationManager.getInstance(requireContext().getApplicationContext()).indexOfOcrLanguage(toCountry, false) == -1) {
            // Type 2 is used when no "ocr_type" preference is stored.
            int ocrType = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getInt("ocr_type", 2);
            if (TranslationManager.getInstance(requireContext().getApplicationContext()).findOcrType(ocrType) != null && toLanguage != null) {
                showMessage(requireContext().getString(R.string.current) + " " + requireContext().getString(toLanguage.getNameResId()) + "," + requireContext().getString(R.string.support_language_text));
            }
            return;
        }

        String sourceCountry = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getString("picture_source_country_language", null);
        Logger.log("sourceCountry:" + sourceCountry);
        Language sourceLanguage = TranslationManager.getInstance(requireContext().getApplicationContext()).findOcrLanguage(sourceCountry);

        // The source must also be a valid translation target before it can become the target.
        if (TranslationManager.getInstance(requireContext().getApplicationContext()).indexOfTranslateLanguage(sourceCountry, false) == -1) {
            int translateType = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getInt("translate_type", 2);
            TranslationManager tm = TranslationManager.getInstance(requireContext().getApplicationContext());
            if (tm.getTranslateType(translateType) != null && sourceLanguage != null) {
                showMessage(requireContext().getString(R.string.translation_source) + " " + requireContext().getString(sourceLanguage.getNameResId()) + "," + requireContext().getString(R.string.support_text));
            }
            return;
        }

        // Both writes use values read before either one, so the swap does not depend on their
        // order.
        PreferenceHelper.getInstance(requireContext().getApplicationContext()).putString("picture_source_country_language", toCountry);
        PreferenceHelper.getInstance(requireContext().getApplicationContext()).putString("picture_translate_country_language", sourceCountry);

        Logger.log("==toCountry==:" + toCountry + "\tsourceCountry:" + sourceCountry);
        // Labels refresh from the new preferences, and any shown image is recognized again with
        // the swapped pair.
        updateSourceLanguageText();
        updateTargetLanguageText();
        recognizeCurrentPreview();
    }

    /**
     * Returns false so the touch is not consumed. bindCameraGestures later replaces this listener
     * with a GestureController, since setOnTouchListener keeps only one.
     */
    private boolean focusOnTouch(View view, MotionEvent event) {
        if (camera != null) {
            MeteringPointFactory factory = binding.previewView.getMeteringPointFactory();
            MeteringPoint point = factory.createPoint(event.getX(), event.getY());
            FocusMeteringAction.Builder builder = new FocusMeteringAction.Builder(point);
            camera.getCameraControl().startFocusAndMetering(builder.build());
        }
        return false;
    }

    private void pickImage(View v) {
        openGallery();
    }

    private void showResultView(View it) {
        binding.translationView.setVisibility(View.VISIBLE);
    }

    /**
     * Called by permissionLauncher; a denial only shows a toast, leaving the preview empty.
     */
    private void onPermissionResult(Boolean granted) {
        if (granted) {
            startCamera();
        } else {
            Toast.makeText(requireContext(), requireContext().getString(R.string.no_camera_permission), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null data Intent is skipped here; a null URI inside it is skipped by loadImageFromUri.
     */
    private void onPickResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null)
                loadImageFromUri(data.getData());

        }
    }


    /**
     * Runs on the main executor after the future has completed, so get() returns without blocking.
     * isAdded guards the binding use after the fragment leaves.
     */
    private void onCameraProviderReady(ListenableFuture<ProcessCameraProvider> future) {
        try {
            if (!isAdded()) return;

            cameraProvider = future.get();
            if (cameraProvider == null) {
                return;
            }
            // Binds only while the preview is visible. startCamera loads initialUri synchronously
            // after adding this listener, which hides the preview, so an argument image keeps the
            // camera unbound.
            if (binding.previewView.getVisibility() != View.VISIBLE) return;
            bindCamera(cameraProvider);
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建ImageFragment，相机就绪后识别传入的图片
     */
    public static ImageFragment newInstance(Uri uri) {
        // The key must match the one read in onCreate.
        Bundle args = new Bundle();
        args.putParcelable("imageUri", uri);
        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called by the layout listener or after a permission grant, so imageMaxWidth and
     * imageMaxHeight are already measured.
     */
    private void startCamera() {
        // 1. 配置Camera生命周期
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(requireContext());
        future.addListener(() -> onCameraProviderReady(future), ContextCompat.getMainExecutor(requireContext()));

        // 处理其他 URI 源

        if (initialUri != null) {
            // Runs before the provider listener fires, so the argument image replaces the preview
            // first.
            loadImageFromUri(initialUri);
        }
    }

    /**
     * First recognition stage. The two language preferences are read once here and captured by the
     * callback, so translation and error dialogs use the same pair even if settings change
     * meanwhile.
     */
    private void recognizeBitmap(Bitmap bitmap) {
        startScanAnimation();
        String sourceCountry = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getString("picture_source_country_language", null);
        String toCountry = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getString("picture_translate_country_language", null);

        TranslationManager tm = TranslationManager.getInstance(requireContext().getApplicationContext());

        tm.translateImage(bitmap, sourceCountry, toCountry, 0, 0, new OcrCallback() {

            @Override
            public void onError(int errorCode, String errorText) {
                // The fragment can be detached before the callback arrives; requireContext would
                // throw then.
                if (!isAdded()) return;

                stopScanAnimation();
                // 69004 shows the server_error text, 7000 offers a model download for the pair,
                // and -301 shows an error dialog with the storage_error text when errorText is
                // empty. Any other code shows recognition_failed with the message and the code
                // after a tab.
                if (errorCode == 69004) {
                    showMessageDialog(requireContext().getString(R.string.server_error), null);
                } else if (errorCode == 7000) {
                    showTranslationDialog(requireContext().getString(R.string.translation_data_not_exist), sourceCountry, toCountry);
                } else if (errorCode == -301) {
                    String localizedMessage = TextUtils.isEmpty(errorText) ? requireContext().getString(R.string.storage_error) : errorText;
                    showErrorDialog(localizedMessage);
                } else {
                    // Only 58001 replaces the service text with the localized
                    // error_text_image_too_small string.
                    String localizedMessage = (errorCode == 58001) ? requireContext().getString(R.string.error_text_image_too_small) : errorText;
                    showMessageDialog(requireContext().getString(R.string.recognition_failed) + ":" + localizedMessage + "\t" + errorCode, null);
                }
            }

            @Override
            public void onStatus(int errorCode, String errorText) {

                stopScanAnimation();
                // Status 11 uses the error dialog, whose confirm shows a native ad; any other
                // status shows a plain message.
                if (errorCode == 11) {
                    showErrorDialog(errorText);
                } else {
                    showMessage(errorText);
                }
            }

            @Override
            public void onResult(List<OcrResultVO> list, String msg, Bitmap mutableBmp, boolean isTranslate, int imageWidth, int imageHeight, boolean isBaidu) {
                if (!isAdded()) return;

                // An empty or null list is reported with the server_error text, not as an error
                // code.
                if (list == null || list.size() == 0) {
                    stopScanAnimation();
                    showMessage(requireContext().getString(R.string.server_error));
                    return;
                }

                // isTranslate sends the recognized boxes to a second translation stage; otherwise
                // the raw OCR text is shown at once.
                if (isTranslate) {
                    translateImage(mutableBmp, sourceCountry, toCountry, list, imageWidth, imageHeight);
                } else {
                    showOcrResults(list, mutableBmp, imageWidth, imageHeight);
                }
            }

        });
    }

    /**
     * Switches the UI state. true shows the still image, hides the shutter and flash, shows the
     * retake and contrast icons, unbinds the camera and starts recognition. false restores the
     * camera controls but does not rebind; callers do that.
     */
    private void updatePreview(boolean captured, Bitmap bitmap) {
        if (!isAdded()) return;

        if (captured) {
            binding.captureIcon.setImageBitmap(bitmap);
            binding.shutterIcon.setImageResource(R.drawable.recognizing);
            binding.shutterIcon.setVisibility(View.INVISIBLE);
            binding.galleryIcon.setVisibility(View.VISIBLE);
            binding.flashIcon.setVisibility(View.INVISIBLE);
            binding.settingsIcon.setVisibility(View.VISIBLE);
            binding.previewView.setVisibility(View.GONE);
            // Unbinding stops the preview while the still image is shown; onRetakeClicked rebinds.
            if (cameraProvider != null)
                cameraProvider.unbindAll();
            recognizeBitmap(bitmap);
        } else {
            binding.shutterIcon.setImageResource(R.drawable.picture_camera);
            binding.shutterIcon.setVisibility(View.VISIBLE);
            binding.galleryIcon.setVisibility(View.GONE);
            // Resource id 0 clears the still image, which also makes recognizeCurrentPreview a
            // no-op.
            binding.captureIcon.setImageResource(0);
            binding.zoomIcon.setVisibility(View.GONE);
            binding.translationView.setVisibility(View.GONE);
            binding.flashIcon.setVisibility(View.VISIBLE);
            binding.settingsIcon.setVisibility(View.GONE);
            binding.flashIcon.setImageResource(R.drawable.flash_off);
            binding.previewView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * reset runs before setResults so boxes from an earlier image do not remain. The list is kept
     * for openContrast.
     */
    private void showOcrResults(List<OcrResultVO> list, Bitmap mutableBmp, int imageWidth, int imageHeight) {
        stopScanAnimation();
        ocrResults = list;
        binding.translationView.setVisibility(View.VISIBLE);
        Logger.log("translateSuccessful x:" + imageWidth + "\ty:" + imageHeight);
        binding.translationView.reset();
        binding.translationView.setResults(ocrResults, imageWidth, imageHeight, mutableBmp);
    }


    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Waits for previewView to be laid out so its size is non-zero. The listener removes itself
     * first, so later layouts do not start the camera again. onConfigurationChanged adds a fresh
     * one to re-measure.
     */
    private void setupPreviewLayoutListener() {
        binding.previewView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isAdded()) return;

                binding.previewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                imageMaxWidth = binding.previewView.getWidth();
                imageMaxHeight = binding.previewView.getHeight();
                Logger.log("imageMaxWidth:" + imageMaxWidth + "\t" + imageMaxHeight);

                if (hasCameraPermission()) {
                    startCamera();
                } else {
                    requestCameraPermission();
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindCameraGestures() {
        // Needs a bound camera for the zoom state, so bindCamera calls this only after
        // bindToLifecycle.
        if (camera == null) return;

        // 缩放状态观察
        final LiveData<ZoomState> zoomState = camera.getCameraInfo().getZoomState();

        GestureController gestureController = new GestureController(requireContext());
        gestureController.setListener(new GestureController.GestureListener() {

            @Override
            public void onSingleTapConfirmed2(float x, float y) {
                if (camera == null) {
                    return;
                }
                // 创建自动聚焦
                MeteringPoint point = binding.previewView.getMeteringPointFactory().createPoint(x, y);
                // Autofocus only, cancelled after 3 seconds so the camera returns to continuous
                // focus.
                FocusMeteringAction action = new FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                        .setAutoCancelDuration(3, TimeUnit.SECONDS)
                        .build();

                // The focus ring appears at once; success or failure is shown on the main thread
                // when the focus future completes.
                binding.focusView.showFocus(new Point((int) x, (int) y));
                //对焦并判断是否对焦成功
                ListenableFuture future = camera.getCameraControl().startFocusAndMetering(action);
                // The listener runs on the main executor, so focusView is updated on the UI
                // thread.
                future.addListener(() -> {
                    try {
                        FocusMeteringResult result = (FocusMeteringResult) future.get();
                        if (result.isFocusSuccessful()) {
                            binding.focusView.showFocusSuccess();
                        } else {
                            binding.focusView.showFocusFailed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, ContextCompat.getMainExecutor(requireContext()));
            }

            @Override
            public void onDoubleTap2(float x, float y) {
                if (camera == null) {
                    return;
                }
                // Toggles zoom. Above the minimum ratio, linear zoom 0 returns to the widest view;
                // at the minimum, 0.5 jumps to the middle of the linear range.
                if (zoomState.getValue().getZoomRatio() > zoomState.getValue().getMinZoomRatio()) {
                    camera.getCameraControl().setLinearZoom(0);
                } else {
                    camera.getCameraControl().setLinearZoom(0.5f);
                }
            }

            @Override
            public void onLongPress2(float x, float y) {
            }

            @Override
            public void onScale2(float scaleFactor) {
                if (camera == null) {
                    return;
                }
                // Pinch scales the current ratio; for example, 2.0 with a scale factor of 1.1 asks
                // for 2.2.
                float cur = zoomState.getValue().getZoomRatio();
                camera.getCameraControl().setZoomRatio(cur * scaleFactor);
            }
        });

        binding.previewView.setOnTouchListener(gestureController);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.camera_fragment;
    }

    /**
     * statusText shows the source language and timerText the target language; taps open the
     * settings for each.
     */
    @Override
    public void initViews() {
        binding.statusText.setOnClickListener(this::onSourceLanguageClick);
        binding.timerText.setOnClickListener(this::onTargetLanguageClick);

        updateSourceLanguageText();
        updateTargetLanguageText();
    }


    /**
     * Binds preview, analysis and capture to the back camera, each aimed at the preview size. A
     * null provider returns early, and an unattached fragment builds the use cases without binding
     * them.
     */
    void bindCamera(ProcessCameraProvider cameraProvider) {
        if (cameraProvider == null) return;

        Preview preview = new Preview.Builder().setTargetResolution(new Size(imageMaxWidth, imageMaxHeight)).build();
        Logger.log("宽高比：" + (new Rational(imageMaxWidth, imageMaxHeight).getDenominator()));
        CameraSelector selector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();

        imageAnalysis = new ImageAnalysis.Builder().setTargetResolution(new Size(imageMaxWidth, imageMaxHeight)).build();
        imageCapture = new ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).setTargetResolution(new Size(imageMaxWidth, imageMaxHeight)).build();

        if (isAdded()) {

            // Clears earlier bindings first, so a rebind after retake or rotation does not bind
            // the same kinds of use case twice.
            cameraProvider.unbindAll();
            preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());
            // Bound to the view lifecycle, so the camera stops when the fragment's view is
            // destroyed.
            camera = cameraProvider.bindToLifecycle(getViewLifecycleOwner(), selector, preview, imageAnalysis, imageCapture);
            // Every bind starts at 2x zoom, including each retake.
            camera.getCameraControl().setZoomRatio(2.0f);

            bindCameraGestures();
        }
    }


    /**
     * Re-recognizes whatever captureIcon currently shows; an empty captureIcon or a null drawing
     * cache makes this a no-op.
     */
    public void recognizeCurrentPreview() {
        if (binding.captureIcon.getDrawable() == null) return;
        // The drawing cache is the view as drawn, at its on-screen size, not the bitmap first set
        // on it.
        binding.captureIcon.setDrawingCacheEnabled(true);
        Bitmap bitmap = binding.captureIcon.getDrawingCache();
        if (bitmap != null)
            recognizeBitmap(bitmap);
    }

    public void requestCameraPermission() {
        permissionLauncher.launch(Manifest.permission.CAMERA);
    }

    /**
     * Only the view state is rebuilt here: unbind if the camera is live, return to camera mode,
     * and re-measure, which starts the camera again.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 取消绑定当前用例

        if (cameraProvider != null && imageAnalysis != null && cameraProvider.isBound(imageAnalysis)) {
            cameraProvider.unbindAll();
        }

        // 恢复到拍摄状态
        updatePreview(false, null);

        // 重新设置布局
        setupPreviewLayoutListener();
    }

    public void openGallery() {
        // Results are hidden before the picker opens; the chosen image replaces them through
        // onPickResult.
        binding.translationView.setVisibility(View.GONE);

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        PremiumUtils.showSpecialOffer();
        pickImageLauncher.launch(intent);
    }

    /**
     * Decodes the URI and scales it to fit within the preview box, keeping its aspect ratio.
     * Decode failure or a null URI returns with the UI unchanged.
     */
    public void loadImageFromUri(Uri uri) {
        if (uri == null) return;
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(requireContext().getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return;
        }

        if (imageMaxWidth != 0) {
            // The larger ratio sets the fit. For a 4000x3000 image in a 1080x1920 preview, the
            // ratios are 3.70 and 1.56, so 3.70 wins and the result is 1080x810. Smaller images
            // are scaled up the same way. Scaling is skipped while the preview is unmeasured.
            float ratio = Math.max(bitmap.getWidth() / (float) imageMaxWidth, bitmap.getHeight() / (float) imageMaxHeight);
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / ratio), (int) (bitmap.getHeight() / ratio), true);
        }

        updatePreview(true, bitmap);
        // Cleared only after a bitmap decoded, so a later startCamera does not load the argument
        // image again.
        initialUri = null;
    }


    /**
     * t is the source language. Confirming downloads the translation model for t and toCountry,
     * while a loading message shows.
     */
    public void showTranslationDialog(String message, String t, String toCountry) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new ConfirmDialog(requireActivity(), R.style.Dialog_Theme);
        loadingDialog.show();
        loadingDialog.setTitleText(message);
        loadingDialog.setConfirmText(requireContext().getString(R.string.download));
        loadingDialog.setListener(new ConfirmDialog.ConfirmListener() {

            @Override
            public void onConfirm() {
                GoogleTranslator8 translator = new GoogleTranslator8(requireContext());
                translator.rebuildTranslator();
                translator.updateLanguages(t, toCountry);

                translator.downloadModel((result) -> {
                    // The translator is closed on both success and failure, before the attach
                    // check, so it is released even after the fragment leaves.
                    translator.close();
                    if (!isAdded()) return;

                    showMessage(requireContext().getString(R.string.translation_download_successful));
                    hideLoading();
                }, e -> {
                    translator.close();
                    if (!isAdded()) return;
                    showMessage(requireContext().getString(R.string.translation_download_failed));
                    hideLoading();
                });
                // showLoading runs after downloadModel is started; hideLoading in either callback
                // removes it.
                showLoading(true, requireContext().getString(R.string.init_translation_hint));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @org.jetbrains.annotations.Nullable @Nullable Bundle savedInstanceState) {
        // Listeners are set first, which also adds the layout listener that starts the camera;
        // then the labels are filled, then the language events are observed.
        super.onViewCreated(view, savedInstanceState);

        setupClickListeners();
        initViews();
        observeLiveEvents();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only newInstance sets this argument; a fragment made any other way starts with no image.
        Bundle arguments = getArguments();
        if (arguments != null) {
            initialUri = arguments.getParcelable("imageUri");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cast holds because the executor field is always a newSingleThreadExecutor.
        if (cameraProvider != null)
            cameraProvider.unbindAll();
        ((ExecutorService) executor).shutdown();
    }

    /**
     * Moves zoomIcon between 0 and 70% of its parent's height, each pass taking 1500 ms. The
     * repeat count stays 0, so the two end listeners drive the loop. A null tag means "keep
     * going"; stopScanAnimation sets it false.
     */
    public void startScanAnimation() {
        binding.zoomIcon.setTag(null);
        // 扫描线在父布局高度的 0 到 70% 之间上下移动
        animationDown = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0,//X轴不移动
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,//Y轴从顶部移到70%处
                0.7f);
        animationUp = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0,//X轴不移动
                Animation.RELATIVE_TO_PARENT, 0.7f, Animation.RELATIVE_TO_PARENT,//Y轴从70%处移回顶部
                0);
        // Fill-after holds the line at the end of each pass, so it does not jump back before the
        // other half starts.
        animationUp.setRepeatMode(Animation.RESTART);
        animationUp.setInterpolator(new LinearInterpolator());
        animationUp.setDuration(1500);
        animationUp.setFillEnabled(true);
        animationUp.setFillAfter(true);
        animationUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.log("=====22===========onAnimationEnd");
                // A null tag keeps the loop running; only an explicit false hides the line and
                // ends it.
                if (binding.zoomIcon.getTag() != null && !((boolean) binding.zoomIcon.getTag())) {
                    binding.zoomIcon.setVisibility(View.GONE);
                } else {
                    binding.zoomIcon.startAnimation(animationDown); //开始上下移动动画
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationDown.setRepeatMode(Animation.RESTART);
        animationDown.setInterpolator(new LinearInterpolator());
        animationDown.setDuration(1500);
        animationDown.setFillEnabled(true);
        animationDown.setFillAfter(true);
        animationDown.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (binding.zoomIcon.getTag() != null && !((boolean) binding.zoomIcon.getTag())) {
                    binding.zoomIcon.setVisibility(View.GONE);
                } else {
                    binding.zoomIcon.startAnimation(animationUp);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        binding.zoomIcon.startAnimation(animationDown); //开始上下移动动画
        binding.zoomIcon.setVisibility(View.VISIBLE);
    }

    public void observeLiveEvents() {
        // 源语言改变
        LiveEventBus.get(AppConstants.pictureOcrValueChangeAction, String.class).observe(getViewLifecycleOwner(), value -> {
            onSourceLanguageChanged(value);
        });

        LiveEventBus.get("PICTURE_TRANSLATE_VALUE_CHANGE", String.class).observe(getViewLifecycleOwner(), value -> {
            onTargetLanguageChanged(value);
        });

    }

    /**
     * Hides the line and cancels both halves. The false tag tells any end listener that still runs
     * not to start the other half.
     */
    public void stopScanAnimation() {
        binding.zoomIcon.setVisibility(View.GONE);
        animationDown.cancel();
        animationUp.cancel();
        binding.zoomIcon.clearAnimation();
        binding.zoomIcon.setTag(false);
    }

    /**
     * The source is looked up in the OCR language list. An unknown or missing preference leaves
     * the label unchanged. Auto-detect pairs get a suffix.
     */
    public void updateSourceLanguageText() {
        String sourceLang = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getString("picture_source_country_language", null);
        TranslationManager tm = TranslationManager.getInstance(requireContext().getApplicationContext());
        Language sourcecode = tm.findOcrLanguage(sourceLang);
        if (sourcecode != null) {
            String sourceStr = requireContext().getString(sourcecode.getNameResId());
            // 检查是否是自动检测语言
            if (TranslateUtils.isAutoDetectPair(sourcecode)) {
                // 添加"自动检测"标识
                sourceStr = sourceStr + " (" + requireContext().getString(R.string.auto_detect) + ")";
            }
            binding.statusText.setText(sourceStr);

        }
    }

    public void updateTargetLanguageText() {
        String targetLang = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getString("picture_translate_country_language", null);
        TranslationManager tm = TranslationManager.getInstance(requireContext().getApplicationContext());
        // The target is looked up in the translate language list, so its valid values differ from
        // the source's.
        Language targetCode = tm.getTranslateLanguage(targetLang);
        if (targetCode != null) {
            String text = requireContext().getString(targetCode.getNameResId());
            binding.timerText.setText(text);
        }
    }

    private void onSourceLanguageChanged(String value) {
        // The event value is ignored; both methods read the stored preference, which is assumed to
        // be written already.
        updateSourceLanguageText();
        recognizeCurrentPreview();
    }

    private void onTargetLanguageChanged(String value) {
        updateTargetLanguageText();
        recognizeCurrentPreview();
    }

    private void onSourceLanguageClick(View v) {
        // true selects the source-language settings; false, below, selects the target.
        openLanguageSetting(true, 2);
    }

    private void onTargetLanguageClick(View v) {
        openLanguageSetting(false, 2);
    }

    /**
     * Also adds the layout listener, so this must run once the view exists. galleryIcon acts as
     * retake, modeIcon opens the gallery, captureIcon reopens results, and settingsIcon opens the
     * comparison screen.
     */
    public void setupClickListeners() {
        setupPreviewLayoutListener();
        binding.backIcon.setOnClickListener(this::onBackClicked);//返回键
        binding.galleryIcon.setOnClickListener(this::onRetakeClicked);//重新拍摄
        binding.flashIcon.setOnClickListener(this::toggleFlash);
        binding.shutterIcon.setOnClickListener(this::takePhoto);
        binding.swapIcon.setOnClickListener(this::swapLanguages);
        binding.previewView.setOnTouchListener(this::focusOnTouch);
        binding.modeIcon.setOnClickListener(this::pickImage);
        binding.captureIcon.setOnClickListener(this::showResultView);
        binding.translationView.setOnClickListener(this::hideResultView);
        binding.settingsIcon.setOnClickListener(this::openContrast);
    }


    /**
     * Static so it holds only this fragment reference. CameraX calls it on the executor thread,
     * and both paths post to the main looper before touching views.
     */
    static class CaptureCallback implements ImageCapture.OnImageSavedCallback {
        final ImageFragment fg;

        CaptureCallback(ImageFragment imageFragment) {
            this.fg = imageFragment;
        }


        @Override
        public void onError(@NonNull ImageCaptureException exc) {
            exc.printStackTrace();

            new Handler(Looper.getMainLooper()).post(() -> {
                showToast(exc);
            });
        }

        private void showToast(ImageCaptureException exc) {
            if (fg.isAdded()) {
                Toast.makeText(fg.requireContext(), exc.getMessage(), Toast.LENGTH_SHORT).show();
                // Returns to camera mode so the shutter can be pressed again; the camera itself
                // was never unbound here.
                fg.updatePreview(false, null);
            }
        }

        private void processImage(ImageCapture.OutputFileResults output) {
            if (!fg.isAdded()) return;
            try {
                Bitmap bitmap;
                // The stream is closed before EXIF is read, and the file is reopened by path,
                // since file output saves to a file URI.
                try (InputStream in = fg.requireContext().getContentResolver().openInputStream(output.getSavedUri())) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                ExifInterface exif = new ExifInterface(output.getSavedUri().getPath());
                // With the default -1, or with normal and mirrored orientations, no case matches
                // and the bitmap is kept as decoded.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
                Matrix matrix = new Matrix();
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        matrix.setRotate(90, bitmap.getWidth(), bitmap.getHeight());
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        matrix.setRotate(180, bitmap.getWidth(), bitmap.getHeight());
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        matrix.setRotate(270, bitmap.getWidth(), bitmap.getHeight());
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        break;
                }

                // Only the width is compared; when it differs from the preview width,
                // ImageUtils.scaleBitmap gets both preview dimensions.
                if (bitmap.getWidth() != fg.imageMaxWidth) {
                    bitmap = ImageUtils.scaleBitmap(bitmap, fg.imageMaxWidth, fg.imageMaxHeight);
                }

                Logger.log("图片角度:" + orientation + "\t" + bitmap.getWidth() + "\t" + bitmap.getHeight() + "\t" + output.getSavedUri().getPath());
                fg.updatePreview(true, bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                fg.updatePreview(false, null);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onImageSaved(@NonNull ImageCapture.OutputFileResults output) {
            // Hops to the main thread, since processImage touches views and the fragment.
            new Handler(Looper.getMainLooper()).post(() -> {
                processImage(output);
            });
        }
    }


    /**
     * Like showMessageDialog, but confirming also asks PremiumAdHelper for a native ad tagged
     * "ImageFragment".
     */
    public void showErrorDialog(String message) {
        showMessageDialog(message, new ConfirmDialog.ConfirmListener() {

            @Override
            public void onConfirm() {
                PremiumAdHelper.showNativeAd(requireActivity(), "ImageFragment");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * One thread, so capture callbacks run one at a time in the order they arrive.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();


    /**
     * Second stage after OCR. It sends the recognized boxes for translation and draws them on the
     * same bitmap and dimensions. Only an OcrTranslateParams result is drawn; any other type just
     * stops the scan line.
     */
    public void translateImage(Bitmap bitmap, String sourceCountry, String toCountry, List<OcrResultVO> list, int imageWidth, int imageHeight) {
        TranslationManager tm = TranslationManager.getInstance(requireContext().getApplicationContext());
        Logger.log("图片大小:" + bitmap.getWidth() + "\t" + bitmap.getHeight());

        tm.translateOcrResults(bitmap, sourceCountry, toCountry, imageWidth, imageHeight, list, new TranslateCallback() {

            @Override
            public void onSuccess(TranslateParams params, boolean isAutoDetect) {
                if (!isAdded() || params == null) {
                    return;
                }
                stopScanAnimation();
                if (params instanceof OcrTranslateParams) {
                    OcrTranslateParams ocrParams = (OcrTranslateParams) params;
                    List<OcrResultVO> viewLists = ocrParams.getOcrResults();
                    showOcrResults(viewLists, bitmap, imageWidth, imageHeight);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (!isAdded()) return;
                stopScanAnimation();
                // Same code-to-dialog mapping as the OCR stage in recognizeBitmap, so both stages
                // report failures alike.
                if (errorCode == 69004) {
                    showMessageDialog(requireContext().getString(R.string.server_error), null);
                } else if (errorCode == 7000) {
                    showTranslationDialog(requireContext().getString(R.string.translation_data_not_exist), sourceCountry, toCountry);
                } else if (errorCode == -301) {
                    String localizedMessage = TextUtils.isEmpty(errorMsg) ? requireContext().getString(R.string.storage_error) : errorMsg;
                    showErrorDialog(localizedMessage);
                } else {
                    String localizedMessage = (errorCode == 58001) ? requireContext().getString(R.string.error_text_image_too_small) : errorMsg;
                    showMessageDialog(requireContext().getString(R.string.recognition_failed) + ":" + localizedMessage + "\t" + errorCode, null);
                }
            }
        });
    }

}
