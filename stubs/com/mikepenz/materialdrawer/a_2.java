package com.mikepenz.materialdrawer;

/**
 * Stand-in for the short-named account header result; it holds the real {@link AccountHeader}.
 */
public class a_2 {
    final AccountHeader header;

    a_2(AccountHeader header) {
        this.header = header;
    }
}
