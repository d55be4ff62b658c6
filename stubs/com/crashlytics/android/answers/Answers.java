package com.crashlytics.android.answers;

/** Stand-in for Answers (a service, not served): it records nothing. */
public class Answers {
}
