package com.a.a.a;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the short-named async HTTP client whose fields the app reads: a the Apache HTTP
 * client, b its context, c the executor that runs requests, e whether spaces in URLs are encoded.
 */
public class b {
    public final DefaultHttpClient a = new DefaultHttpClient();
    public final HttpContext b = new BasicHttpContext();
    public final ExecutorService c = Executors.newCachedThreadPool();
    public boolean e = true;
}
