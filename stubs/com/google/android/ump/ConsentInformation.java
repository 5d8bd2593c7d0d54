// Stand-in: replaces Google's User Messaging Platform SDK (com.google.android.ump), which no registry
// serves. There is no consent service here: consent is reported as not required, ads may be
// requested, and every form closes at once without an error.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
    final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    enum PrivacyOptionsRequirementStatus { NOT_REQUIRED, REQUIRED, UNKNOWN }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    int getConsentStatus();

    boolean canRequestAds();

    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener onSuccess,
                                  OnConsentInfoUpdateFailureListener onFailure);
}
