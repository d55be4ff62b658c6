package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;

/** Stand-in for crash reporting (Fabric, a service, not served): it sends nothing; it only
 * records that it was started. */
public class Fabric {
    private static Fabric instance;

    public static synchronized Fabric with(Fabric fabric) {
        if (instance == null) {
            instance = fabric;
        }
        return instance;
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    /** Stand-in for Fabric's builder; the kits and the debuggable setting change nothing here. */
    public static class Builder {

        public Builder(Context context) {
        }

        public Builder kits(Crashlytics crashlytics, Answers answers) {
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            return this;
        }

        public Fabric build() {
            return new Fabric();
        }
    }
}
