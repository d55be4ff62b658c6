package a.a.a.a;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;

/** Stand-in for the crash reporting (Fabric) builder (a service, not served); a_3 is debuggable. */
public class i {
    public boolean a_3;

    public i(Context context) {
    }

    public i a(Crashlytics crashlytics, Answers answers) {
        return this;
    }

    public f a() {
        return new f();
    }
}
