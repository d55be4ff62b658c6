/*
 * Static flag recording whether a refresh is pending.
 */
package com.lornetro.circlons.fragment.flags;

public final class RefreshFlag {
    public static boolean pending;
}
