/*
 * Wraps one live-stream session on an already connected device by turning each operation into a
 * JSON command of the form {"KEY":..., "PARAM":{...}}, serialized with Gson and sent through
 * RMNetSDK.NAPIJsonCommand. openStream sets the channel, view pointer and stream type. It also
 * stores the play handle returned in pulRet (mStreamHandle) and a decoder value read from the
 * reply buffer (mDecode). The later calls for surface switching, stream switching, sound, pause,
 * snapshot, recording and closing reuse these fields, so they depend on openStream having run
 * first. Native status codes are passed back narrowed to int, with 0 meaning success.
 */
package com.symetia.netstream;

import android.util.Log;

import com.google.gson.Gson;
import com.symetia.common.STEnumType.STRotateType;
import com.symetia.common.STEnumType.STStreamType;
import com.symetia.common.STLogUtils;
import com.symetia.common.STPublicFunction;
import com.symetia.common.STResponseData;
import com.symetia.decode.NativeOpenGLView;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netdevice.STNetDevice;
import com.symetia.rmmiddleware.RMNetSDK;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements STNetStreamCallback with an empty handler, so an instance registered through
 * registerPlaybackMsgCallback receives stream messages but ignores them.
 */
public class STNetStream implements STNetStreamCallback
{
	private static final String TAG = "SDK-STNetStream";
	
	private STNetDevice mNetDevice;
	/**
	 * Play handle taken from pulRet after REALPLAY and sent as HPLAY by the other commands;
	 * closeStream does nothing while it is 0 and resets it to 0 afterwards.
	 */
	private long mStreamHandle;
	/**
	 * Stays null until openStream runs; switchStream compares against it to skip a request for the
	 * type already playing.
	 */
	private STStreamType mSTStreamType = null;
	/**
	 * Decoder value parsed from the REALPLAY reply buffer and sent as USERDATA by switchSurface,
	 * closeStream and grabLocalPicture; switchSurface refuses with -1 while it is 0.
	 */
	private long mDecode;
	/**
	 * Native pointer of the current display view, where 0 means no display; switchStream,
	 * grabLocalPicture, startRecord and stopRecord refuse to run while it is 0.
	 */
	private long mViewPointTag;
	/**
	 * Stays at -1 until openStream records a channel; grabLocalPicture, startRecord and stopRecord
	 * treat -1 as not opened.
	 */
	private int mChannel;

	/**
	 * Only stores the device; nothing is sent to native code until openStream.
	 */
	public STNetStream(STNetDevice netDevice){
		mDecode = 0;
		mViewPointTag = 0;
		mChannel = -1;
		mNetDevice = netDevice;
	}
	
	/**
	 * 实时流启动
	 * 调用STNetStream对象实时流启动接口需同时启动NativeSurfaceView控件
	 * @param channel 实时流通道号
	 * @param type 实时流码流类型（主码、子码）
	 * @param surfaceView 视频流显示控件，surfaceView为空代表不显示视频
	 * @return 实时流启动结果，返回值为0表示成功，返回其他错误码，错误码参照RMSDK_ERROR_CODE
	 */
	public int openStream(int channel, STStreamType type, NativeSurfaceView surfaceView){
		long pointTag = 0;
		
		// A null view leaves pointTag at 0, which opens the stream without display and also leaves
		// the snapshot and recording guards closed.
		if(surfaceView!=null){
			pointTag = surfaceView.getNativePoint();
		}
		
		// The SurfaceView path passes bIsOpenGL false, so the -1 GL channel is never put into the
		// request.
		return openStream(channel, type, pointTag, false, -1, STRotateType.NOMAL);
	}
	
	/**
	 * 实时流启动
	 * 调用STNetStream对象实时流启动接口需同时启动NativeOpenGLView控件
	 * @param channel 实时流通道号
	 * @param type 实时流码流类型（主码、子码）
	 * @param openGLView 视频流显示控件，surfaceView为空代表不显示视频
	 * @param glChannel 窗口控件中的通道号
	 * @return 实时流启动结果，返回值为0表示成功，返回其他错误码，错误码参照RMSDK_ERROR_CODE
	 */
	public int openStream(int channel, STStreamType type, NativeOpenGLView openGLView, int glChannel){
		long pointTag = 0;
		
		if(openGLView!=null){
			pointTag = openGLView.getNativePoint();
		}
		
		// The OpenGL path passes bIsOpenGL true, so glChannel is sent as OPENGLCHANNEL.
		return openStream(channel, type, pointTag, true, glChannel, STRotateType.NOMAL);
	}

	/**
	 * 实时流启动（带旋转功能）
	 * 调用STNetStream对象实时流启动接口需同时启动NativeSurfaceView控件
	 * @param channel 实时流通道号
	 * @param type 实时流码流类型（主码、子码）
	 * @param surfaceView 视频流显示控件，surfaceView为空代表不显示视频
	 * @param rotate 视频旋转角度
	 * @return 实时流启动结果，返回值为0表示成功，返回其他错误码，错误码参照RMSDK_ERROR_CODE
	 */
	public int openStream(int channel, STStreamType type, NativeSurfaceView surfaceView, STRotateType rotate){
		long pointTag = 0;
		
		if(surfaceView!=null){
			pointTag = surfaceView.getNativePoint();
		}
		
		return openStream(channel, type, pointTag, false, -1, rotate);
	}

	/**
	 * 实时流启动（带旋转功能）
	 * @param channel 实时流通道号
	 * @param type 实时流码流类型（主码、子码）
	 * @param openGLView 视频流显示控件，surfaceView为空代表不显示视频
	 * @param glChannel 窗口控件中的通道号
	 * @param rotate 视频旋转角度
	 * @return 实时流启动结果，返回值为0表示成功，返回其他错误码，错误码参照RMSDK_ERROR_CODE
	 */
	public int openStream(int channel, STStreamType type, NativeOpenGLView openGLView, int glChannel, STRotateType rotate){
		long pointTag = 0;
		
		if(openGLView!=null){
			pointTag = openGLView.getNativePoint();
		}
		
		return openStream(channel, type, pointTag, true, glChannel, rotate);
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private int openStream(int channel, STStreamType type, long pointTag, boolean bIsOpenGL, int glChannel, STRotateType rotate){
		// Both precondition failures return 1 before any field is changed.
		if(mNetDevice==null){
			STLogUtils.e(TAG, "NetDevice ------>>>is null error.");
			return 1;
		}
		
		// A device handle of 0 means the device is not connected.
		if(0 == mNetDevice.getmDeviceHandle()){
			STLogUtils.e(TAG, "NetDevice ------>>>not connect error.");
			return 1;
		}
		
		// These are stored before the native call, so they hold the new channel and view even when
		// REALPLAY then fails.
		mViewPointTag = pointTag;
		mChannel = channel;
		
		Log.v(TAG, STPublicFunction._FUNC_());
		
        long res = 1;
        
        if(mNetDevice==null){
            return (int)res;
        }
        mSTStreamType = type;
		// For channel 1 the result looks like
		// {"KEY":"REALPLAY","PARAM":{"HDEV":dev,"CHANNEL":1,"STREAMTYPE":t,"HWND":4,"USERDATA":pointTag,"ROTATE":r}},
		// with OPENGLCHANNEL added only for OpenGL views.
		Map map = new HashMap();
		Map map2 = new HashMap();
		map2.put("HDEV", mNetDevice.getmDeviceHandle());
		map2.put("CHANNEL", channel);
		map2.put("STREAMTYPE", type.getValue());
		map2.put("HWND", 4);
		map2.put("USERDATA", pointTag);
		if(bIsOpenGL){
			map2.put("OPENGLCHANNEL", glChannel);
		}
		
		map2.put("ROTATE", rotate.getValue());
		map.put("KEY", "REALPLAY");
		map.put("PARAM", map2);
		Gson gson = new Gson();
		String strInfo = gson.toJson(map);		
        Long pulRet = new Long(0);
        Long pulDecode = new Long(0);
        // The reply buffer is 1024 bytes, and plBuffLen tells the native side that capacity.
        byte[] pszBuff = new byte[1024];
        Long plBuffLen = new Long(1024);
        res = RMNetSDK.NAPIJsonCommand(strInfo, pulRet, pszBuff, plBuffLen, pulDecode);
        // The new play handle comes back through pulRet.
        mStreamHandle = pulRet;
        Log.d(TAG, "return "+" "+pszBuff[0]+" "+pszBuff[1]+" "+pszBuff[2]+" "+pszBuff[3]+" "+pszBuff[4]+" "+pszBuff[5]+" "+pszBuff[6]+" "+pszBuff[7]);
        // The decoder value is built from the leading reply bytes by STPublicFunction.bytesToLong;
        // the log line above prints the first eight of them.
        mDecode = STPublicFunction.bytesToLong(pszBuff);
        Log.d(TAG, "openStream mDecode = " + mDecode);
        Log.d(TAG, "openStream return = " + res + " DevHandle = " + pulRet);
        return (int)res;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private int switchSurface(NativeSurfaceView surfaceView, int rotate){
		// A non-null view whose native pointer is still 0 is rejected with -1 before any state
		// changes, while a null view is accepted and clears the display pointer.
		if(surfaceView != null && 0 == surfaceView.getNativePoint()){
			return -1;
		}
		
		mViewPointTag = 0;
		if(surfaceView != null){
			mViewPointTag = surfaceView.getNativePoint();
		}

		// Without a decoder from openStream the call returns -1, though mViewPointTag has already
		// been updated above.
		if(mDecode != 0){
			Map map = new HashMap();
			map.put("KEY", "REALPLAYSWITCHSURFACE");
			map.put("USERDATA", mDecode);
			map.put("SURFACE", mViewPointTag);
			map.put("ROTATE", rotate);
			Gson gson = new Gson();
			String strInfo = gson.toJson(map);		
			Long pulRet = new Long(0);
			Long pulDecode = new Long(0);
			byte[] pszBuff = new byte[1024];
			Long plBuffLen = new Long(1024);
			long res = RMNetSDK.NAPIJsonCommand(strInfo, pulRet, pszBuff, plBuffLen, pulDecode);
			Log.i(TAG, "switchSurface return = " + res);
			return (int)res;
		}else{
			return -1;
		}
	}
	
	/**
	 * 切换播放窗口
	 * @param surfaceView 视频流显示控件
	 * @param rotate 视频旋转角度
	 * @return 切换播放窗口结果，返回值为0表示成功，返回其他错误码，错误码参照RMSDK_ERROR_CODE
	 */
	public int switchSurface(NativeSurfaceView surfaceView, STRotateType rotate){
		// Unwraps the rotation enum to the raw int that the private overload sends as ROTATE.
		return switchSurface(surfaceView, rotate.getValue());
	}
	
	/**
	 * 切换播放窗口
	 * @param surfaceView 视频流显示控件
	 * @return 切换播放窗口结果，返回值为0表示成功，返回其他错误码，错误码参照RMSDK_ERROR_CODE
	 */
	public int switchSurface(NativeSurfaceView surfaceView){
		// Switches the view with rotation value 0.
		return switchSurface(surfaceView, 0);
	}
	
	/**
	 * 实时流关闭
	 * @return 实时流关闭结果，返回值为0表示成功，返回其他错误码，错误码参照RMSDK_ERROR_CODE
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public int closeStream(){
		Log.v(TAG, STPublicFunction._FUNC_());
        long res = 1;
		// Returns 1 without a native call when there is no device or no open play handle.
		if(mNetDevice==null){
			return (int)res;
		}
		
		if(0 == mStreamHandle){
			return (int)res;
		}
		
		Map map = new HashMap();
		Map map2 = new HashMap();
		map2.put("HPLAY", mStreamHandle);
		map.put("KEY", "REALPLAYSTOP");
		map.put("PARAM", map2);
		// Unlike grabLocalPicture, USERDATA goes at the top level next to PARAM rather than inside
		// it.
		map.put("USERDATA", mDecode);
		Gson gson = new Gson();
		String strInfo = gson.toJson(map);		
        Long pulRet = new Long(0);
        Long pulDecode = new Long(0);
        byte[] pszBuff = new byte[1024];
        Long plBuffLen = new Long(1024);
        res = RMNetSDK.NAPIJsonCommand(strInfo, pulRet, pszBuff, plBuffLen, pulDecode);
        mStreamHandle = pulRet;
        
        // The decoder value is cleared only when the native side reports 0 in pulDecode; otherwise
        // the old value is kept.
        if(pulDecode == 0){
        	mDecode = 0;
        }
        
        Log.i(TAG, "closeStream return = " + res + " DevHandle = " + pulRet);
		// The handle is cleared whatever res is, so a second closeStream returns 1 without calling
		// native code.
		mStreamHandle = 0;
		return (int)res;
	}
	/**
	 * 实时流切换码流
	 * @param type 码流类型（主码、子码）
	 * @return 实时流切换码流结果，返回值为0表示成功，返回其他错误码，错误码参照RMSDK_ERROR_CODE
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public int switchStream(STStreamType type){
		// Needs a display view from openStream or switchSurface; otherwise it returns -1.
		if(0 == mViewPointTag)
		{
			return -1;
		}
		
		Log.v(TAG, STPublicFunction._FUNC_());
		// Asking for the stream type already in use returns 0 without a native call.
		if (null != mSTStreamType && type == mSTStreamType) {
			Log.d(TAG, "传值" + type + "mSTStreamType" + mSTStreamType);
			return 0;
		}
		
        long res = 1;
		Map map = new HashMap();
		Map map2 = new HashMap();
		map2.put("HPLAY", mStreamHandle);
		map2.put("STREAMTYPE", type.getValue());
		map.put("KEY", "REALPLAYSWITCHSTREAM");
		map.put("PARAM", map2);
		Gson gson = new Gson();
		String strInfo = gson.toJson(map);		
        Long pulRet = new Long(0);
        Long pulDecode = new Long(0);
        byte[] pszBuff = new byte[1024];
        Long plBuffLen = new Long(1024);
		Log.d(TAG, "down data = " + strInfo);
        res = RMNetSDK.NAPIJsonCommand(strInfo, pulRet, pszBuff, plBuffLen, pulDecode);
        mSTStreamType = type;
        Log.d(TAG, "switchStream return = " + res + "pulRet = " + pulRet);
		return (int)res;
	}
    
	/**
	 * 打开声音
	 * @return 打开声音结果，返回值为0表示成功，返回其他错误码，错误码参照RMSDK_ERROR_CODE
	 */
	public int openSound(){
		// Sends SETSOUND with VALUE 1.
		return setSound(1);
	}
	
	/**
	 * 关闭声音
	 * @return 关闭声音结果，返回值为0表示成功，返回其他错误码，错误码参照RMSDK_ERROR_CODE
	 */
	public int closeSound(){
		// Sends SETSOUND with VALUE 0.
		return setSound(0);
	}
	
	/**
	 * 暂停视频流
	 * @param pause 需要暂停视频流的状态：boolean类型，true为暂停视频流，false为播放视频流
	 * @return 暂停视频流结果，返回值为0表示成功，返回其他错误码，错误码参照RMSDK_ERROR_CODE
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public int pauseStream(boolean pause){
        // There is no open-state guard, so the current mStreamHandle is sent as-is, even when it
        // is 0.
        long res = 1;
		Map map = new HashMap();
		Map map2 = new HashMap();
		map2.put("HPLAY", mStreamHandle);
		// VAL 1 pauses the stream and VAL 0 resumes it.
		if(pause){
			map2.put("VAL", 1);
		}else{
			map2.put("VAL", 0);
		}
		map.put("KEY", "REALPLAYPAUSE");
		map.put("PARAM", map2);
		Gson gson = new Gson();
		String strInfo = gson.toJson(map);		
        Long pulRet = new Long(0);
        Long pulDecode = new Long(0);
        byte[] pszBuff = new byte[1024];
        Long plBuffLen = new Long(1024);
        res = RMNetSDK.NAPIJsonCommand(strInfo, pulRet, pszBuff, plBuffLen, pulDecode);
        Log.d(TAG, "pauseStream return = " + res + "pulRet = " + pulRet);
		return (int)res;
	}

	/**
	 * 本地抓图
	 * @param pathName 图片存储路径
	 * @return 本地抓图结果，返回值为0表示成功，返回其他错误码，错误码参照RMSDK_ERROR_CODE
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public STResponseData grabLocalPicture(String pathName){
		// Before a stream with a view is opened, this returns a -1 response with an empty payload.
		if(-1 == mChannel || 0 == mViewPointTag)
		{
			return STResponseData.composeResStr(-1L,"".getBytes(),0L);
		}
		
		File file = new File(pathName);
		
		// pathName must name an existing directory, and it is sent as DIR.
		if(!file.exists() || !file.isDirectory()){
			return STResponseData.composeResStr(-1L,"".getBytes(),0L);
		}
		
        long res = 1;
		Map map = new HashMap();
		Map map2 = new HashMap();
		map2.put("HPLAY", mStreamHandle);
		map2.put("CH", mChannel);
		map2.put("DIR", pathName);
		map2.put("USERDATA", mDecode);
		map.put("KEY", "GRABREALPLAYPIC");
		map.put("PARAM", map2);
		Gson gson = new Gson();
		String strInfo = gson.toJson(map);		
        Long pulRet = new Long(0);
        Long pulDecode = new Long(0);
        byte[] pszBuff = new byte[1024];
        Long plBuffLen = new Long(1024);
        res = RMNetSDK.NAPIJsonCommand(strInfo, pulRet, pszBuff, plBuffLen, pulDecode);
        Log.d(TAG, "grabLocalPicture return = " + res + "pulRet = " + pulRet);
		// On success the reply buffer and plBuffLen are wrapped into the response; on failure the
		// code comes back with an empty payload.
		if(res == 0){
			return STResponseData.composeResStr(res, pszBuff, plBuffLen);
		}else{
			return STResponseData.composeResStr((int)res,"".getBytes(),0L);
		}
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private int setSound(int value){
        long res = 1;
		Map map = new HashMap();
		Map map2 = new HashMap();
		map2.put("VALUE", value);
		map2.put("CHANNEL", mChannel);
		map2.put("HPLAY", mStreamHandle);
		map.put("KEY", "SETSOUND");
		map.put("PARAM", map2);
		Gson gson = new Gson();
		String strInfo = gson.toJson(map);		
        Long pulRet = new Long(0);
        Long pulDecode = new Long(0);
        byte[] pszBuff = new byte[1024];
        Long plBuffLen = new Long(1024);
        res = RMNetSDK.NAPIJsonCommand(strInfo, pulRet, pszBuff, plBuffLen, pulDecode);
        Log.d(TAG, "setSound return = " + res + "pulRet = " + pulRet);
		return (int)res;
	}
	
	/**
	 * 启动本地视频录像
	 * @param pathName 视频存储路径
	 * @return 启动本地视频录像结果，返回值为0表示成功，返回其他错误码，错误码参照RMSDK_ERROR_CODE
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public int startRecord(String pathName){
		// Returns 1 before a stream with a view is opened; unlike grabLocalPicture, pathName is
		// sent as FILENAME without checking the filesystem.
		if(-1 == mChannel || 0 == mViewPointTag)
		{
			return 1;
		}
		
        long res = 1;
		Map map = new HashMap();
		Map map2 = new HashMap();
		map2.put("HPLAY", mStreamHandle);
		map2.put("FILENAME", pathName);
		map.put("KEY", "RECORDSTART");
		map.put("PARAM", map2);
		Gson gson = new Gson();
		String strInfo = gson.toJson(map);		
        Long pulRet = new Long(0);
        Long pulDecode = new Long(0);
        byte[] pszBuff = new byte[1024];
        Long plBuffLen = new Long(1024);
        res = RMNetSDK.NAPIJsonCommand(strInfo, pulRet, pszBuff, plBuffLen, pulDecode);
        Log.d(TAG, "StartRecord return = " + res + "pulRet = " + pulRet);
		return (int)res;
	}
	
	/**
	 * 停止本地视频录像
	 * @return 停止本地视频录像结果，返回值为0表示成功，返回其他错误码，错误码参照RMSDK_ERROR_CODE
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public int stopRecord(){
		// Uses the same open-with-view guard as startRecord and returns 1 when it fails.
		if(-1 == mChannel || 0 == mViewPointTag)
		{
			return 1;
		}
		
        long res = 1;
		Map map = new HashMap();
		Map map2 = new HashMap();
		map2.put("HPLAY", mStreamHandle);
		map.put("KEY", "RECORDSTOP");
		map.put("PARAM", map2);
		Gson gson = new Gson();
		String strInfo = gson.toJson(map);		
        Long pulRet = new Long(0);
        Long pulDecode = new Long(0);
        byte[] pszBuff = new byte[1024];
        Long plBuffLen = new Long(1024);
        res = RMNetSDK.NAPIJsonCommand(strInfo, pulRet, pszBuff, plBuffLen, pulDecode);
        Log.d(TAG, "stopRecord return = " + res + "pulRet = " + pulRet);
		return (int)res;
	}

	/**
	 * 接收实时流回调信息
	 * @param callback 需要处理回调信息的对象
	 * @return 无返回值
	 */
	public void registerPlaybackMsgCallback(STNetStreamCallback callback){
		// Adds the callback to RMNetSDK's static stream listener list, which is shared by every
		// stream, so messages are not filtered to this instance; registering the same callback
		// twice has no effect.
		RMNetSDK.registerStreamMsgCallback(callback);
	}
	
	/**
	 * 停止接收实时流回调信息
	 * @param callback 需要停止处理回调信息的对象
	 * @return 无返回值
	 */
	public void unregisterPlaybackMsgCallback(STNetStreamCallback callback){
		RMNetSDK.unregisterStreamMsgCallback(callback);
	}

	/**
	 * Left empty on purpose, so this object takes no action on stream messages.
	 */
	@Override
	public void netstreamCallback(int msgType, byte[] pData, int len, int reserved) {
		
	}

}
