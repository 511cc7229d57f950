package com.symetia.netstream;

/**
 * Implemented by listeners added through RMNetSDK.registerStreamMsgCallback. It is called only for
 * messages whose len is greater than 0.
 */
public interface STNetStreamCallback {
	/**
	 * 实时流回调函数
	 * @param msgType 流回调数据的信息类型（参照STEnumType），视频流、json、文件头等
	 * @param pData 指向用户数据的指针
	 * @param len pData缓冲区的长度
	 * @param reserved 保留参数，默认为0，
	 * @return 无返回值
	 */
	public void netstreamCallback(int msgType, byte[] pData, int len, int reserved);
}
