// Stand-in: replaces Google's User Messaging Platform SDK (com.google.android.ump), which no registry
// serves. There is no consent service here: consent is reported as not required, ads may be
// requested, and every form closes at once without an error.
package com.google.android.ump;

public class ConsentRequestParameters {
    private final boolean tagForUnderAgeOfConsent;

    private ConsentRequestParameters(boolean tagForUnderAgeOfConsent) {
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public boolean isTagForUnderAgeOfConsent() {
        return tagForUnderAgeOfConsent;
    }

    public static class Builder {
        private boolean tagForUnderAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            tagForUnderAgeOfConsent = tag;
            return this;
        }

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(tagForUnderAgeOfConsent);
        }
    }
}
