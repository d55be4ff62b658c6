package com.a.a.a;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;

/**
 * Stand-in for the JSON response handler: on the thread that made it, a JSON object body goes to
 * a(JSONObject), any other answer to a(int) with the status (0 when no response came).
 */
public abstract class j implements r {
    private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());

    public abstract void a(JSONObject response);

    public abstract void a(int statusCode);

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void a(Header[] requestHeaders) {
        // The request's headers and URI are not needed to read the answer.
    }

    @Override
    public void a(URI requestURI) {
    }

    @Override
    public void b(int statusCode, byte[] body) {
        handler.post(() -> {
            if (statusCode >= 200 && statusCode < 300 && body != null) {
                try {
                    a(new JSONObject(new String(body, "UTF-8")));
                    return;
                } catch (JSONException | java.io.UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            a(statusCode);
        });
    }
}
