package com.a.a.a;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/**
 * Stand-in for one async HTTP request: run() sends it and hands the status and body to the
 * response handler.
 */
public class g implements Runnable {
    final DefaultHttpClient client;
    final HttpContext context;
    final HttpUriRequest request;
    final r handler;

    public g(DefaultHttpClient client, HttpContext context, HttpUriRequest request, r handler) {
        this.client = client;
        this.context = context;
        this.request = request;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            HttpResponse response = client.execute(request, context);
            byte[] body = response.getEntity() == null ? null : EntityUtils.toByteArray(response.getEntity());
            handler.b(response.getStatusLine().getStatusCode(), body);
        } catch (IOException | RuntimeException e) {
            Log.w("AsyncHttp", "request failed: " + e);
            handler.b(0, null);
        }
    }
}
