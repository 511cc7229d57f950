/*
 * Declares a single callback that receives a result type code with a text message; the constants
 * are those codes, grouped by high byte: 0x1xx register, 0x2xx login, 0x3xx link, 0x4xx data
 * receipt.
 */
package com.selmeza.entity;

public interface PushMessageCallBack {
	public static final int TYPE_LOGIN_FAILURE = 0x200;
	public static final int TYPE_LOGIN_SUCC = 0x201;
	public static final int TYPE_LOGIN_FAILURE_PASSERROR = 0x203;
	public static final int TYPE_REGIST_FAILURE = 0x100;
	public static final int TYPE_REGIST_SUCC = 0x101;
	public static final int TYPE_RECEIVEDATA_FAILURE = 0x400;
	public static final int TYPE_RECEIVEDATA_SUCC = 0x401;
	public static final int TYPE_LINKING_BROKEN = 0x301; //连接中断
	public void onReceived(int type,String msg);
}
