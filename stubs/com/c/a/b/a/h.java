package com.c.a.b.a;

/** Stand-in for the load queue order; hands on to the loader's QueueProcessingType by name. */
public enum h {
    FIFO
}
