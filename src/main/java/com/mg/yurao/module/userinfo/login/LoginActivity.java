/*
 * Login screen with Google and phone sign-in, both gated by an agreement checkbox, plus links to
 * the privacy and service pages. A Google click shows loading and launches the sign-in intent
 * through signInLauncher. The account's id, email, name and photo URL then go to
 * LoginViewModel.loginWithGoogle. Its LiveData hands a PhoneUser to onPhoneLoginResult, which
 * hides loading and saves the user through UserManager. It then either finishes at once or, for a
 * new user, shows a dialog that finishes the screen on either button.
 */
package com.mg.yurao.module.userinfo.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.gyf.immersionbar.ImmersionBar;
import com.mg.base.http.leancloud.phone.PhoneUser;
import com.mg.yurao.R;
import com.mg.yurao.base.BaseActivity;
import com.mg.yurao.databinding.ActivityLoginBinding;
import com.mg.yurao.module.LoginViewModel;
import com.mg.yurao.utils.Constants;
import com.mg.yurao.web.activity.WebActivity;

import user.UserManager;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    private LoginViewModel loginViewModel;
    private static final String emailKey = "email";

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity starts; each result, cancelled ones included, goes to onGoogleSignInResult.
     */
    ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    onGoogleSignInResult(result);
                }
            }
    );


    /**
     * Assigned only in initGoogleSignIn, which onCreate calls; null before that.
     */
    private GoogleSignInClient googleSignInClient;

    /**
     * A null user counts as a failed login: the toast is shown and the screen stays open.
     */
    private void onPhoneLoginResult(PhoneUser user) {
        hideLoading();
        if (user == null) {
            showToast(R.string.login_common_fail);
            return;
        }
        // The new flag is cleared before saving, so the stored user is no longer marked new; this
        // branch leaves finishing to the dialog's listener.
        if (user.isNew()) {
            user.setNew(false);
            UserManager.getInstance(getApplicationContext()).saveUser(user);
            showPopupDialog(getString(R.string.register_successfull_get_timestr), new FinishOnDismissListener(this));

        } else {
            UserManager.getInstance(getApplicationContext()).saveUser(user);
            showToast(getString(R.string.login_common_successfull_str));
            finish();
        }
    }

    /**
     * Loading is hidden on every failure branch here; on success it stays up until
     * onPhoneLoginResult hides it.
     */
    private void onGoogleSignInResult(ActivityResult result) {
        if (result == null) {
            hideLoading();
            showToast(R.string.login_common_fail);
            return;
        }

        Task<GoogleSignInAccount> googleSignInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
        GoogleSignInAccount acct;
        try {
            // Sign-in failures and cancellations surface here as ApiException and take the same
            // failure toast as a null result.
            acct = googleSignInAccountTask.getResult(ApiException.class);
            if (acct != null) {
                // getPhotoUrl may return null, so the view model receives either the URL text or
                // null.
                String photoUrl = acct.getPhotoUrl() == null ? null : acct.getPhotoUrl().toString();
                loginWithGoogleAccount(acct.getId(), acct.getEmail(), acct.getDisplayName(), photoUrl);
            } else {
                hideLoading();
                showToast(R.string.login_common_fail);
            }
        } catch (ApiException e) {
            e.printStackTrace();
            hideLoading();
            showToast(R.string.login_common_fail);
        }

    }

    /**
     * Without the agreement tick only a toast is shown; no loading starts and no intent is
     * launched.
     */
    private void startGoogleLogin(View view) {
        boolean checked = binding.agreeCheckBox.isChecked();
        if (!checked) {
            showToast(getString(R.string.login_common_agree_protocol_Str));
            return;
        }
        showLoading();
        // The returned intent comes from the client built in initGoogleSignIn.
        Intent signInIntent = googleSignInClient.getSignInIntent();
        signInLauncher.launch(signInIntent);
    }

    /**
     * Uses the same agreement check as startGoogleLogin before showing loading.
     */
    private void startPhoneLogin(View view) {
        boolean checked = binding.agreeCheckBox.isChecked();
        if (!checked) {
            showToast(getString(R.string.login_common_agree_protocol_Str));
            return;
        }
        showLoading();
    }

    private void openPrivacyPolicy(View view) {
        WebActivity.start(getApplicationContext(), getString(R.string.welcome_privacy_str), Constants.PRIVACY_URL);
    }

    private void openTermsOfService(View view) {
        WebActivity.start(getApplicationContext(), getString(R.string.welcome_service_str), Constants.SERVICE_URL);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK allows starting from a non-activity Context such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).init();
    }

    /**
     * Each call observes a fresh LiveData bound to this activity's lifecycle, so no result is
     * delivered after destruction.
     */
    public void loginWithGoogleAccount(String googleId, String email, String name, String avatar) {
        loginViewModel.loginWithGoogle(googleId, email, name, avatar).observe(this, new Observer<PhoneUser>() {
            @Override
            public void onChanged(PhoneUser user) {
                onPhoneLoginResult(user);
            }
        });
    }

    public void initGoogleSignIn() {
        // DEFAULT_SIGN_IN supplies the id and basic profile; requestEmail is what makes getEmail
        // non-null in the result.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(binding.toolbar, null);
        // Keyed on this activity's ViewModelStore, so the same LoginViewModel survives
        // configuration changes.
        loginViewModel = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory()).get(LoginViewModel.class);

        binding.phoneLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPhoneLogin(v);
            }
        });

        binding.googleLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGoogleLogin(v);
            }
        });

        // Underlines the link text; setFlags replaces the whole flag set with this one value.
        binding.privacyTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.privacyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPrivacyPolicy(v);
            }
        });

        binding.serviceTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.serviceTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTermsOfService(v);
            }
        });
        // Runs before any click can arrive, so googleSignInClient is set when startGoogleLogin
        // needs it.
        initGoogleSignIn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears loading that is still showing if the screen closes while sign-in is in progress.
        hideLoading();
    }
}
