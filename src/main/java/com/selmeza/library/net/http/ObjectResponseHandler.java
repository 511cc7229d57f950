/*
 * Decodes each finished HTTP response to a string with the handler's charset and passes it to the
 * string overloads. The string onSuccess logs the body, checks a JSON object's retCode, then
 * parses the whole body into the type named in the subclass declaration. Only a parsed, non-null
 * value reaches onSuccess(T); any exception goes to onFailure with the same status and body. By
 * default relogin and the string onFailure only log, so subclasses override them to react.
 */
package com.selmeza.library.net.http;

import android.os.Looper;

import com.google.gson.annotations.SerializedName;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.library.utils.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import cz.msebera.android.httpclient.Header;

/**
 * Parses a 2xx body with Gson into T (taken from the subclass's type argument; T = Object gets
 * the raw string). Every parsed body goes to onSuccess, except retCode 10 (session expired),
 * which goes to relogin(retMsg). Callbacks run on the main thread, whatever thread posted.
 */
public abstract class ObjectResponseHandler<T> extends AsyncHttpResponseHandler {
    private static final int RETCODE_RELOGIN = 10;
    private static final String TAG = "ObjectResponseHandler";

    private static class Envelope {
        @SerializedName("retCode")
        Integer retCode;
        @SerializedName("retMsg")
        String retMsg;
    }

    public ObjectResponseHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        onSuccess(statusCode, headers, TextHttpResponseHandler.getResponseString(responseBody, getCharset()));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        onFailure(statusCode, headers, TextHttpResponseHandler.getResponseString(responseBody, getCharset()), error);
    }

    public abstract void onSuccess(int statusCode, Header[] headers, T response);

    public void relogin(String retMsg) {
        Logger.i(TAG, "relogin: " + retMsg);
    }

    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.e(TAG, "onFailure " + statusCode + ": " + responseString + " " + throwable);
    }

    @SuppressWarnings("unchecked")
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Logger.i(TAG, "response:" + responseString);
        T result;
        try {
            Type type = responseType();
            // The envelope is probed only for a null or object-shaped body; an array or plain text
            // such as "[1,2]" skips it and goes straight to the full parse.
            Envelope env = responseString == null || responseString.trim().startsWith("{")
                    ? GsonUtils.fromJson(responseString, Envelope.class) : null;
            // The relogin path skips the full parse and calls neither onSuccess nor onFailure.
            if (env != null && env.retCode != null && env.retCode == RETCODE_RELOGIN) {
                relogin(env.retMsg);
                return;
            }
            // Object.class means there is no usable type argument, as with a raw subclass or a
            // type variable, so the string is passed through unchanged.
            result = type == Object.class ? (T) responseString : (T) GsonUtils.fromJson(responseString, type);
            // A null parse result, as Gson gives for an empty body, is reported through onFailure
            // and never reaches onSuccess(T).
            if (result == null) {
                throw new IllegalStateException("empty response");
            }
        } catch (Exception e) {
            onFailure(statusCode, headers, responseString, e);
            return;
        }
        onSuccess(statusCode, headers, result);
    }

    private Type responseType() {
        Class<?> c = getClass();
        // Walks up from a deeper subclass, e.g. Foo extends Bar extends
        // ObjectResponseHandler<Data>, to Bar, whose generic superclass carries Data.
        while (c.getSuperclass() != ObjectResponseHandler.class) {
            c = c.getSuperclass();
        }
        Type sup = c.getGenericSuperclass();
        if (sup instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
            // Type variables and wildcards fail this test and fall back to Object.class.
            if (arg instanceof Class || arg instanceof ParameterizedType) {
                return arg;
            }
        }
        return Object.class;
    }
}
