/*
 * Checked exception with an empty constructor and one that passes a detail message up to
 * Exception.
 */
package com.lornetro.circlons.exception.detail;

/**
 * Custom checked exception.
 */
public final class DetailException extends Exception{
    public DetailException() {
        super();
    }

    public DetailException(String detailMessage) {
        super(detailMessage);
    }
}
