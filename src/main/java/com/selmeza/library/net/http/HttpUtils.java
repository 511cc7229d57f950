/*
 * Sends HTTP requests through one static AsyncHttpClient, configured once in the static
 * initializer with timeouts, retries and JSON and gzip headers. The get, post and head overloads
 * fall back to DEFAULT_URL when no URL is given, and they return the library's RequestHandle while
 * results arrive through the supplied handler. Both post overloads log the body before sending.
 */
package com.selmeza.library.net.http;

import com.selmeza.library.utils.GsonUtils;
import com.selmeza.library.utils.Logger;
import com.selmeza.library.utils.StreamUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.IOException;
import java.nio.charset.Charset;

public class HttpUtils {
    private static AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Public and non-final, so any code can change the target used by every overload that takes no
     * URL.
     */
    public static String DEFAULT_URL = "http://192.168.0.149:8888/Common";



    static {
        // 20000 ms timeout, with up to 3 retries spaced 1000 ms apart.
        client.setTimeout(20000);
        client.setMaxRetriesAndTimeout(3, 1000);
        // These headers go on every request made by this shared client.
        client.addHeader("Content-Type", "application/json; charset=UTF-8");
        client.addHeader("Accept-Encoding", "gzip");
    }

    public static AsyncHttpClient getClient() {

        return client;
    }

    public static AsyncHttpClient getAsyncHttpClient() {
        return getClient();
    }

    public static RequestHandle get(ResponseHandlerInterface responseHandler) {
        return get(DEFAULT_URL, responseHandler);
    }

    public static RequestHandle get(RequestParams params,
            ResponseHandlerInterface responseHandler) {
        Logger.i("HttpRequest", "params:" + params);
        return client.get(DEFAULT_URL, params, responseHandler);
    }

    public static RequestHandle get(String url,
            ResponseHandlerInterface responseHandler) {
        return client.get(url, responseHandler);
    }

    public static RequestHandle post(HttpEntity entity,
            ResponseHandlerInterface responseHandler) {
        // A null handler is replaced by a plain JSON handler so the request still runs, though the
        // caller never sees its callbacks.
        if (responseHandler == null)
            responseHandler = new JsonHttpResponseHandler();
        try {
            // Logging reads the entity content, and a read failure is swallowed so that the post
            // still goes out.
            Logger.i("HttpRequest",
                    "post:" + StreamUtils.streamToString(entity.getContent()));
        } catch (IOException e) {
        }
        // Passes no Android context and no content type of its own.
        return client.post(null, DEFAULT_URL, entity, null, responseHandler);
    }

    public static RequestHandle post(Object obj,
            ResponseHandlerInterface responseHandler) {
        // Logs the Gson JSON of obj but sends obj.toString(); the two match only if toString
        // returns that JSON.
        Logger.i("HttpRequest", DEFAULT_URL + "\npost:" + GsonUtils.toJson(obj));
        return post(new StringEntity(obj.toString(), Charset.forName("UTF-8")),
                responseHandler);
    }

    public static RequestHandle head(ResponseHandlerInterface responseHandler) {
        return head(DEFAULT_URL, responseHandler);
    }

    public static RequestHandle head(String url,
            ResponseHandlerInterface responseHandler) {
        return client.head(url, responseHandler);
    }

}
