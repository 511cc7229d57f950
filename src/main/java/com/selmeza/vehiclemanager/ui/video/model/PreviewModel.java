/*
 * Drives live video for several channels through a lazily created singleton that holds one
 * STNetStream per channel, each built on the shared mNetDevice. Every method uses its index
 * argument as a 0-based slot in that array, so an index at or beyond the channel count throws
 * ArrayIndexOutOfBoundsException. Only the first getInstance call fixes the channel count.
 */
package com.selmeza.vehiclemanager.ui.video.model;

import com.selmeza.vehiclemanager.ui.video.videoutils.LogManager;
import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netstream.STNetStream;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PreviewModel implements IpreviewModel {

    private static final String TAG = PreviewModel.class.getSimpleName();
    private static PreviewModel instance;
    /**
     * Static, but filled by the constructor, so it exists only after the first getInstance call.
     */
    private static STNetStream[] mStNetStream;

    /**
     * Later calls with a different channelNum get the existing instance and its original array
     * size.
     */
    public static PreviewModel getInstance(int channelNum) {
        if (instance == null) {
            instance = new PreviewModel(channelNum);
        }
        return instance;
    }

    private PreviewModel(int channelNum) {
        mStNetStream = new STNetStream[channelNum];
        for (int i = 0; i < channelNum; i++) {
            mStNetStream[i] = new STNetStream(mNetDevice);
        }
    }

    @Override
    public int openStream(int index, STEnumType.STStreamType streamType, NativeSurfaceView surfaceView) {
        // The same index is both the array slot and the channel number passed to the stream.
        int result = mStNetStream[index].openStream(index, streamType, surfaceView);
        return result;
    }

    @Override
    public void closeStream(int index) {
        mStNetStream[index].closeStream();
    }

    @Override
    public void pauseVideo(int index, boolean isPause) {
        mStNetStream[index].pauseStream(isPause);
    }

    @Override
    public void openVoice(int index) {
        mStNetStream[index].openSound();
    }

    @Override
    public void closeVoice(int index) {
        mStNetStream[index].closeSound();
    }

    @Override
    public void switchStream(int index, STEnumType.STStreamType streamType) {
        mStNetStream[index].switchStream(streamType);
    }

    @Override
    public int switchSurface(int index, NativeSurfaceView surfaceView) {
        int result = mStNetStream[index].switchSurface(surfaceView);
        return result;
    }

    @Override
    public Map<String, Object> captureImage(int index, String fileName) {
        // Reads PARAM.PICNAME from the grab response. The map's channel is 1-based, so index 0
        // gives channel 1. If the JSON cannot be parsed, the error is logged and an empty map is
        // returned.
        STResponseData responseData = mStNetStream[index].grabLocalPicture(fileName);
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject jso = new JSONObject(responseData.getResponseStr());
            JSONObject param = jso.getJSONObject("PARAM");
            String path = param.getString("PICNAME");
            map.put("channel", (index + 1));
            map.put("path", path);
        } catch (JSONException e) {
            LogManager.e(TAG, e.getMessage());
        }
        return map;
    }
}
