/*
 * Process-wide HTTP helper built on one OkHttpClient. It holds the server address, web port and
 * API key, plus the web-client ip and port that IOSevice stores from the balance reply. login and
 * getCarList both build a GET URL and enqueue it, so their results arrive on OkHttp callbacks
 * rather than as return values. getCarList needs GlobalUtils.userEntity to be set first.
 */
package com.selmeza.vehiclemanager.ui.video.videoutils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ServerUtils {
    private static final String TAG = "ServerUtils";
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ServerUtils instance = new ServerUtils();

    private OkHttpClient okHttpClient;
    private String ip = "192.168.152.207";
    private String webPort = "12056";
    private String key = "YOUR_API_KEY";

    /**
     * Chooses between the HttpApi device-list path and the alternative "/center/device?" path in
     * getCarList.
     */
    private boolean isNewServer = true;

    private ServerUtils() {
        getOkHttpClient();
    }

    private String[] mAddres;
    private String mWebClientPort;
    private String mWebClientIp;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public static ServerUtils getInstance() {
        return instance;
    }

    public void setNewServer(boolean newServer) {
        this.isNewServer = newServer;
    }

    public String getWebClientPort() {
        return mWebClientPort;
    }

    public void setWebClientPort(String webClientPort) {
        this.mWebClientPort = webClientPort;
    }

    public String getWebClientIp() {
        return mWebClientIp;
    }

    public void setWebClientIp(String webClientIp) {
        this.mWebClientIp = webClientIp;
    }

    /**
     * Replaces all three values in one call; getCarList takes its host from
     * GlobalUtils.userEntity, not from this ip.
     */
    public void setIpWebPortKeyOnce(String ip, String webPort, String key) {
        this.ip = ip;
        this.webPort = webPort;
        this.key = key;
    }

    public void login(String url, String number, String psd) {
        String requestUrl = url;
        // Literal percent signs in the base URL become "%25" before the encoded parameters are
        // appended, so "a%b?" turns into "a%25b?".
        if (requestUrl.contains("%")) {
            requestUrl = requestUrl.replace("%", "%25");
        }
        // The url must already end with "?" or "&", since the parameters are appended to it
        // directly.
        requestUrl = requestUrl + "username=" + encodeParam(number) + "&password=" + encodeParam(psd);
        Call call = getCall(getRequest(requestUrl));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogManager.d(TAG, "onFailure: ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body, so the response body cannot be read a second time
                // after this.
                LogManager.d(TAG, "onResponse: " + response.body().string());
            }
        });
    }

    /**
     * UTF-8 is a charset every Java runtime must support, so the wrapped exception is not expected
     * in practice.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Creates the client on the first call and reuses it afterwards; the constructor calls this so
     * that getCall can use the field directly.
     */
    private OkHttpClient getOkHttpClient() {
        if (okHttpClient != null) {
            return okHttpClient;
        }
        okHttpClient = new OkHttpClient();
        return okHttpClient;
    }

    private Request getRequest(String url) {
        Request request = new Request.Builder().url(url).get().build();
        return request;
    }

    private Call getCall(Request request) {
        return okHttpClient.newCall(request);
    }

    public void getCarList(Callback callBack) {
        // Takes the part of the login address before the first ":", so "host:port" gives "host",
        // and pairs it with webPort rather than with the login port.
        mAddres = GlobalUtils.userEntity.getLoginIp().split(":");
        StringBuilder sb = new StringBuilder();
        sb.append(HttpApi.HTTP + mAddres[0] + ":" + webPort);
        if (isNewServer) {
            sb.append(HttpApi.GET_DEVICELIST);
        } else {
            sb.append("/center/device?");
        }

        sb.append("key=");
        sb.append(key);
        String url = sb.toString();
        Request request = getRequest(url);
        getCall(request).enqueue(callBack);
    }
}
