/*
 * Bridges Java and the rmmobilesdk native library: NAPIJsonCommand carries JSON commands into it,
 * and three static dispatch methods pass incoming device, live-stream and playback messages out to
 * three static listener lists. Each list is shared by every caller in the process and guarded by
 * locking on the list object itself. Register and unregister take the same lock as the matching
 * dispatcher, and dispatch walks a snapshot taken under that lock. Device messages also have their
 * raw int type mapped to an STNetDevMsgType before delivery.
 */
package com.symetia.rmmiddleware;

import com.symetia.common.STLogUtils;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.netstream.STNetStreamCallback;

import java.util.ArrayList;
import java.util.List;

public class RMNetSDK {

	/**
	 * Device listeners, shared process-wide; also used as the lock for registering and dispatching
	 * device messages.
	 */
	static private List<STNetDeviceCallback> mDevMsgListener = new ArrayList<STNetDeviceCallback>(); /* 设备回调列表 */
	/**
	 * Live-stream listeners, filled by STNetStream.registerPlaybackMsgCallback.
	 */
	static private List<STNetStreamCallback> mStreamMsgListener = new ArrayList<STNetStreamCallback>(); /* 实时流回调列表 */
	/**
	 * Playback listeners, which are handed the payload as a String rather than as bytes.
	 */
	static private List<STNetPlaybackCallback> mPlaybackmsgListener = new ArrayList<STNetPlaybackCallback>(); /* 回放回调列表 */
	static private final String TAG = "SDK-RMNetSDK";

	static
	{
		// Loading the library when the class initializes lets the native methods resolve before
		// their first call.
		System.loadLibrary("rmmobilesdk");
	}
	
    /* NetSDK类 类接口 */
    public static native long NAPIJsonCommand(String str, Long pulRet,
	                                          byte[] pszBuff, Long plBuffLen,
	                                          Long pulDecode);  /* jni接口:用于接收json信息 */
    /**
     * 接收设备回调信息
     * @param callback 需要处理回调信息的对象
     * @return 无返回值
     */
    public static void registerDevMsgCallback(STNetDeviceCallback callback){
    	// The contains check makes registering idempotent, so a listener is called at most once
    	// per message.
    	synchronized (mDevMsgListener) {
			if (!mDevMsgListener.contains(callback)) {
				mDevMsgListener.add(callback);
			}
		}
    }
    
    /**
     * 停止接受设备回调信息
     * @param callback 需要停止处理回调信息的对象
     * @return 无返回值
     */
    public static void unregisterDevMsgCallback(STNetDeviceCallback callback){
    	// Removing a listener that is not registered does nothing.
    	synchronized (mDevMsgListener) {
			if (mDevMsgListener.contains(callback)) {
				mDevMsgListener.remove(callback);
			}
		}
    }
    /**
     * 接收实时流回调信息
     * @param callback 需要处理回调信息的对象
     * @return 无返回值
     */
    public static void registerStreamMsgCallback(STNetStreamCallback callback){
    	// Same idempotent rule as the device list, applied to the stream list.
    	synchronized (mStreamMsgListener) {
			if (!mStreamMsgListener.contains(callback)) {
				mStreamMsgListener.add(callback);
			}
		}
    }

    /**
     * 停止接收实时流流回调信息
     * @param callback 需要停止处理回调信息的对象
     * @return 无返回值
     */
    public static void unregisterStreamMsgCallback(STNetStreamCallback callback){
    	// Removing a listener that is not registered does nothing.
    	synchronized (mStreamMsgListener) {
			if (mStreamMsgListener.contains(callback)) {
				mStreamMsgListener.remove(callback);
			}
		}
    }
    
    /**
     * 接收回放回调信息
     * @param callback 需要处理回调信息的对象
     * @return 无返回值
     */
    public static void registerPlaybackMsgCallback(STNetPlaybackCallback callback){
    	// Same idempotent rule, applied to the playback list.
    	synchronized (mPlaybackmsgListener) {
			if (!mPlaybackmsgListener.contains(callback)) {
				mPlaybackmsgListener.add(callback);
			}
		}
    }
    
    /**
     * 停止接受回放回调信息
     * @param callback 需要停止处理回调信息的对象
     * @return 无返回值
     */
    public static void unregisterPlaybackMsgCallback(STNetPlaybackCallback callback){
    	// Removing a listener that is not registered does nothing.
    	synchronized (mPlaybackmsgListener) {
			if (mPlaybackmsgListener.contains(callback)) {
				mPlaybackmsgListener.remove(callback);
			}
		}
    }
    
    /**
     * The payload is logged as text only when present, but dispatch still runs for a null or empty
     * payload; the method always returns 0.
     */
    public static int deviceMsgCallbackFun(int msgType, byte[] pData, int len, int reserved){
    	if (null != pData && 0 < len) {
    		STLogUtils.d(TAG,"return len = " + len + "   content = " + new String(pData, 0,len));
    	}

    	// Listeners run while the list lock is held. Another thread that registers or unregisters
    	// waits until dispatch ends. The loop walks a copy, so a listener that changes this list
    	// from inside its own callback takes effect from the next message.
    	synchronized (mDevMsgListener) {
    		STLogUtils.d(TAG,"deviceMsgCallbackFun------>>>MSG_TYPE = " + msgType);

			for (STNetDeviceCallback callback : new ArrayList<STNetDeviceCallback>(mDevMsgListener)) {
				if (callback != null) {
					// Any code that matches none of the listed values stays NMSG_OTHER_MSG; for
					// example, a code equal to NMSG_JSON.getValue() becomes NMSG_JSON.
					STNetDevMsgType type = STNetDevMsgType.NMSG_OTHER_MSG;
					if (msgType == STNetDevMsgType.NMSG_VIDEO_STREAM.getValue()) {
						type = STNetDevMsgType.NMSG_VIDEO_STREAM;
					}else if (msgType == STNetDevMsgType.NMSG_JSON.getValue()) {
						type = STNetDevMsgType.NMSG_JSON;
					}else if (msgType == STNetDevMsgType.NMSG_DEV_OFFLINE.getValue()) {
						type = STNetDevMsgType.NMSG_DEV_OFFLINE;
					}else if (msgType == STNetDevMsgType.NMSG_DEV_CODE.getValue()) {
						type = STNetDevMsgType.NMSG_DEV_CODE;
					}else if (msgType == STNetDevMsgType.NMSG_FILE_HEAD.getValue()) {
						type = STNetDevMsgType.NMSG_FILE_HEAD;
					}else if (msgType == STNetDevMsgType.NMSG_DISCONNECT.getValue()) {
						type = STNetDevMsgType.NMSG_DISCONNECT;
					}else if (msgType == STNetDevMsgType.NMSG_PLAY_END.getValue()) {
						type = STNetDevMsgType.NMSG_PLAY_END;
					}else if (msgType == STNetDevMsgType.NMSG_KILL.getValue()) {
						type = STNetDevMsgType.NMSG_KILL;
					}else if (msgType == STNetDevMsgType.NMSG_SWITCH_STREAM.getValue()) {
						type = STNetDevMsgType.NMSG_SWITCH_STREAM;
					}else if (msgType == STNetDevMsgType.NMSG_DEV_ONLINE.getValue()) {
						type = STNetDevMsgType.NMSG_DEV_ONLINE;
					}else if (msgType == STNetDevMsgType.NMSG_BUFFERING.getValue()) {
						type = STNetDevMsgType.NMSG_BUFFERING;
					}else if (msgType == STNetDevMsgType.NMSG_PLAYING.getValue()) {
						type = STNetDevMsgType.NMSG_PLAYING;
					}else if (msgType == STNetDevMsgType.NMSG_REG_ONLINE.getValue()) {
						type = STNetDevMsgType.NMSG_REG_ONLINE;
					}else if (msgType == STNetDevMsgType.NMSG_REG_OFFLINE.getValue()) {
						type = STNetDevMsgType.NMSG_REG_OFFLINE;
					}else if (msgType == STNetDevMsgType.NMSG_TASK_STOP.getValue()) {
						type = STNetDevMsgType.NMSG_TASK_STOP;
					}else if (msgType == STNetDevMsgType.NMSG_YUV_DATA.getValue()) {
						type = STNetDevMsgType.NMSG_YUV_DATA;
					}else if (msgType == STNetDevMsgType.NMSG_TRANS_DATA.getValue()) {
						type = STNetDevMsgType.NMSG_TRANS_DATA;
					}else if (msgType == STNetDevMsgType.NMSG_TALK_BREAK.getValue()) {
						type = STNetDevMsgType.NMSG_TALK_BREAK;
					}else if (msgType == STNetDevMsgType.NMSG_TALK_START.getValue()) {
						type = STNetDevMsgType.NMSG_TALK_START;
					}else if (msgType == STNetDevMsgType.NMSG_TASK_COMPLTED.getValue()) {
						type = STNetDevMsgType.NMSG_TASK_COMPLTED;
					}else if (msgType == STNetDevMsgType.NMSG_STATUS_NOTIFY.getValue()) {
						type = STNetDevMsgType.NMSG_STATUS_NOTIFY;
					}else if (msgType == STNetDevMsgType.NMSG_TASK_FAILED.getValue()) {
						type = STNetDevMsgType.NMSG_TASK_FAILED;
					}

					// Listeners get the mapped type with the raw bytes, length and reserved value
					// unchanged.
					callback.deviceMsgCallback(type, pData, len, reserved);
				}
			}
    	}
    	
    	return 0;
    }
    
    public static void streamMsgCallbackFun(int msgType, byte[] pData, int len, int reserved){
    	// Messages with len of 0 or less are dropped before any listener is called.
    	if(len > 0){
    		String message = new String(pData, 0,len);
    		
    		synchronized (mStreamMsgListener) {
				for (STNetStreamCallback callback : new ArrayList<STNetStreamCallback>(mStreamMsgListener)) {
					if (callback != null) {
						// Stream listeners get the raw bytes, with the int type unmapped.
						callback.netstreamCallback(msgType, pData, len, reserved);
					}
				}
			}
    	}
    }
    
    public static int playbackMsgCallbackFun(int msgType, byte[] pData, int len, int reserved) {
    	// A non-positive len returns 1 with no dispatch; otherwise it returns 0 after all
    	// listeners have run.
    	if (len > 0) {
    		// The payload is decoded with the platform default charset before it is handed to the
    		// listeners.
    		String message = new String(pData, 0,len);
    		synchronized (mPlaybackmsgListener) {
				for (STNetPlaybackCallback callback : new ArrayList<STNetPlaybackCallback>(mPlaybackmsgListener)) {
					if (callback != null) {
						callback.netPlaybackCallback(msgType,message, reserved);
					}
				}
			}
    	}else{
    		return 1;
    	}
    	
    	return 0;
    }
}
