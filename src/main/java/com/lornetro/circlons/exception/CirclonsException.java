/*
 * Checked exception type with a no-argument constructor and one that takes a detail message.
 */
package com.lornetro.circlons.exception;

/**
 * Custom checked exception.
 */
public final class CirclonsException extends Exception{
    public CirclonsException() {
        super();
    }

    public CirclonsException(String detailMessage) {
        super(detailMessage);
    }
}
