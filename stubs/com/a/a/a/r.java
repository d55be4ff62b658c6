package com.a.a.a;

import org.apache.http.Header;

import java.net.URI;

/**
 * Stand-in for the async HTTP response handler type: a() whether it runs synchronously, the
 * request's headers and URI, and b() which receives the status and body (status 0 when no
 * response came).
 */
public interface r {
    boolean a();

    void a(Header[] requestHeaders);

    void a(URI requestURI);

    void b(int statusCode, byte[] body);
}
