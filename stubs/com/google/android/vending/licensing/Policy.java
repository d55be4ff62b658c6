package com.google.android.vending.licensing;

/** Stand-in for the licence answers: not licensed, or the check could not be made (retry). */
public interface Policy {
    int NOT_LICENSED = 0x0231;
    int RETRY = 0x0123;
}
