/*
 * Declares preview control per view index: opening, pausing, closing and switching a stream,
 * taking snapshots and toggling voice. openStream and switchSurface bind the stream to a
 * NativeSurfaceView.
 */
package com.selmeza.vehiclemanager.ui.video.model;

import com.selmeza.vehiclemanager.ui.video.videobase.IBaseBiz;
import com.symetia.common.STEnumType;
import com.symetia.decode.NativeSurfaceView;

import java.util.Map;

public interface IpreviewModel extends IBaseBiz{
    int openStream(int viewIdx, STEnumType.STStreamType streamType, NativeSurfaceView nativeSurfaceView);

    void pauseVideo(int currentUsedViewIdx, boolean play);

    void closeStream(int viewIdx);

    Map<String, Object> captureImage(int viewIdx, String filePath);

    int switchSurface(int viewIdx, NativeSurfaceView nativeSurfaceView);

    void openVoice(int viewIdx);

    void closeVoice(int viewIdx);

    void switchStream(int mCurrentUsedViewIdx, STEnumType.STStreamType streamType);
}
