package com.c.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

/** Stand-in for the reason a load failed; a is its type. */
public class b extends FailReason {
    public final FailReason.FailType a;

    public b(FailReason.FailType type, Throwable cause) {
        super(type, cause);
        a = type;
    }
}
