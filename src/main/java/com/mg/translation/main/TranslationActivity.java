/*
 * Transient full-screen activity that gathers the two grants screen translation needs, then hands
 * off to CaptureService and closes. It first checks overlay permission; if missing,
 * PermissionDialog is shown, and confirming opens the system overlay settings, whose result loops
 * back into ensureOverlayPermission. Once overlay is granted it asks for screen capture consent,
 * and on success starts the foreground CaptureService with the result code, the data and any
 * CaptureVO received from the launcher. A refusal shows a toast and finishes the activity.
 */
package com.mg.translation.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.mg.base.AppUtils;
import com.mg.base.Logger;
import com.mg.translation.R;
import com.mg.translation.service.CaptureService;
import com.mg.translation.utils.PermissionDialog;
import com.mg.translation.utils.PremiumUtils;
import com.mg.translation.vo.CaptureVO;

public class TranslationActivity extends AppCompatActivity {

    private static final int REQUEST_OVERLAY = 1000;

    private MediaProjectionManager projectionManager;

    /**
     * CaptureVO from the "fromService" extra, null when absent; forwarded unchanged to the
     * service.
     */
    private CaptureVO capture;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PermissionDialog dialog;
    /**
     * Set once the user confirms the dialog, so the dismiss listener can tell a move to settings
     * from a refusal.
     */
    private boolean overlayPending;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rechecks the real permission state: proceed if granted, otherwise toast and close.
        if (requestCode == REQUEST_OVERLAY) {
            if (AppUtils.hasOverlayPermission(this.getApplicationContext())) {
                ensureOverlayPermission();
            } else {
                Toast.makeText(this, R.string.translation_load_float_permission_error_str, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The extra is read only when present, so capture stays null for plain starts.
        if (getIntent() != null && getIntent().hasExtra("fromService")) {
            capture = (CaptureVO) getIntent().getSerializableExtra("fromService");
        }
        ensureOverlayPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.log("权限界面关闭==========================");
    }

    public void ensureOverlayPermission() {
        if (AppUtils.hasOverlayPermission(this.getApplicationContext())) {
            requestProjection();
        } else {
            showPermissionDialog();
        }
    }

    public void openOverlaySettings(Activity activity, int requestCode, String message) {
        // Stays false if building or launching the settings intent throws, in which case nothing
        // will return a result and the activity closes; after a successful launch, a later
        // exception only logs and shows the toast.
        boolean launched = false;
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            // The "package:" URI opens this app's own entry in the overlay settings screen.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            overlayLauncher.launch(intent);
            launched = true;
            PremiumUtils.showSpecialOffer();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            if (!launched) {
                activity.finish();
            }
        }
    }

    public void showPermissionDialog() {
        dialog = new PermissionDialog(this, R.style.dialogActivityStyle);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        // Any dismissal without confirmation, including back or a touch outside, counts as refusal
        // and closes the activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (overlayPending) return;
                Toast.makeText(TranslationActivity.this, R.string.translation_load_float_permission_error_str, Toast.LENGTH_SHORT).show();
                TranslationActivity.this.finish();
            }
        });

        dialog.setCallback(this::onOverlayDialogConfirmed);
    }

    private void onOverlayDialogConfirmed() {
        // Must be set before dialog.dismiss(), which fires the dismiss listener synchronously;
        // otherwise the activity would finish while settings opens.
        overlayPending = true;
        openOverlaySettings(this, REQUEST_OVERLAY, getString(R.string.float_permission_error_tips_str));
        dialog.dismiss();
    }

    public void requestProjection() {
        try {
            projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // Opens the system screen-capture consent prompt; the outcome arrives in
            // onProjectionResult.
            projectionLauncher.launch(projectionManager.createScreenCaptureIntent());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.translation_load_permission_error_str, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public void startCapture(Intent mResultData, int mResultCode) {
        Intent intent = new Intent(this, CaptureService.class);
        intent.putExtra("code", mResultCode);
        intent.putExtra("data", mResultData);
        intent.putExtra("fromService", capture);
        // The service is started from a posted main-thread task, and the activity finishes right
        // after starting it.
        handler.post(() -> startCaptureService(intent));
    }

    private void startCaptureService(Intent intent) {
        getApplicationContext().startForegroundService(intent);
        finish();
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started.
     */
    ActivityResultLauncher<Intent> projectionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onProjectionResult);

    private void onProjectionResult(ActivityResult ret) {
        if (ret.getResultCode() == RESULT_OK) {
            // On Android 14 and later, starting a media projection foreground service needs this
            // permission, so the activity stops here instead of starting the service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && ContextCompat.checkSelfPermission(this, Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION) != PackageManager.PERMISSION_GRANTED) {
                Logger.log("PERMISSION_DENIED");
                Toast.makeText(this, R.string.translation_load_permission_error_str, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            startCapture(ret.getData(), ret.getResultCode());
        }else {
            Toast.makeText(this, R.string.translation_load_permission_error_str, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    ActivityResultLauncher<Intent> overlayLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onOverlayResult);

    /**
     * The result code is not checked; only the permission state after returning from settings
     * decides whether to continue.
     */
    private void onOverlayResult(ActivityResult result) {
        if (AppUtils.hasOverlayPermission(this.getApplicationContext())) {
            ensureOverlayPermission();
        } else {
            Toast.makeText(this, R.string.translation_load_float_permission_error_str, Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
