// Stand-in: replaces Google's User Messaging Platform SDK (com.google.android.ump), which no registry
// serves. There is no consent service here: consent is reported as not required, ads may be
// requested, and every form closes at once without an error.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    private ConsentDebugSettings() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
