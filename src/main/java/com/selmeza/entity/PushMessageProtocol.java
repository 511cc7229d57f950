/*
 * Builds and reads the framed messages of the push link. On the way out, pack writes the message
 * ID, the GBK terminal-ID length and bytes, the sequence number, and the body length and body,
 * then escape wraps the result in 0x7E tags and replaces any 0x7E or 0x7D inside. On the way in,
 * parse strips the tags through unEscape and reads the same fields back into a PushMessage,
 * returning null for a short or malformed frame. packHeartBeat, packRegist and packLogin build
 * bodies and draw sequence numbers from one shared counter guarded by the class lock.
 */
package com.selmeza.entity;

import com.selmeza.util.ByteUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.UnsupportedEncodingException;
import java.util.logging.Logger;

/**
 * 消息协议
 * 
 */
public class PushMessageProtocol {
	/******************** 上行消息ID ********************/
	public static final int MSG_TM_COMMON_REPLAY = 1; // 终端发送通用应答
	public static final int MSG_TM_HEART_BEAT = 2; // 心跳消息
	public static final int MSG_TM_CANCELL = 3; // 编号的Pad退出登录
	public static final int MSG_TM_REGIST = 256; // 编号的Pad注册
	public static final int MSG_TM_LOGIN = 257; // 编号的Pad登录
	public static final int MSG_TM_MSG_DOWN_REPLAY = 512; // 消息下发应答

	/******************** 下行消息ID ********************/
	public static final int MSG_PF_COMMON_REPLAY = 0x8001;
	public static final int MSG_PF_MSG_DOWN = 0x8200;

	
	
	/******************** 应答 ********************/
	public static final int MSG_TM_HEART_BEAT_REPLAY = 32770; // 心跳消息应答
	public static final int MSG_TM_REGIST_REPLAY = 33024; // 编号的Pad注册应答
	public static final int MSG_TM_LOGIN_REPLAY = 33025; // 编号的Pad登录应答
	/**
	 * [格式] 帧头 + [数据内容] + 帧尾
	 */
	/******************** 帧格式 ********************/
	// 0字节：帧头 0x7E
	// 1字节：MsgId 高位
	// 2字节：MsgId 低位
	// 3字节：Length 终端id长度
	// 4~n字节：终端ID
	// n+1字节：消息流水号 高位
	// n+2字节：消息流水号 低位
	// s+1字节：消息体字节数 高位
	// s+2字节：消息体字节数 低位
	// t+1字节：消息内容
	// 帧尾 0x7E
	/********************{==========发送==========}********************/
	protected static Logger logger = Logger.getLogger("PushMessageProtocol");
	/**
	 * Next upstream sequence number; it is read and advanced only inside getMsgUpSerial, under the
	 * class lock.
	 */
	private static Integer msgUpSerial = 0;

	/**
	 * [数据内容]格式，然后再转义
	 * 
	 * @param msgId
	 *            消息类型
	 * @param seqNum
	 *            消息流水号
	 * @param terminalId
	 * @param body
	 */
	public static ByteBuf pack(int msgId, int seqNum, String terminalId, ByteBuf body) {
		// A null terminal ID returns null before any buffer is allocated, and every pack helper
		// passes that null on.
		if (terminalId == null) {
			return null;
		}

		// 数据内容
		ByteBuf bf = Unpooled.buffer();
		bf.writeShort(msgId);
		try {
			// The length is written as one byte, which parse reads back with readUnsignedByte, so
			// it ranges from 0 to 255.
			bf.writeByte(terminalId.getBytes("GBK").length);
			bf.writeBytes(terminalId.getBytes("GBK"));
			// 消息流水号
			bf.writeShort(seqNum);
			// 消息体字节数
			// 消息数据
			if (body != null) {
				// readableBytes is taken before writeBytes consumes the body, so the length prefix
				// matches the copied bytes; writeBytes also advances the body's reader index.
				bf.writeShort(body.readableBytes());
				bf.writeBytes(body);
			} else {
				bf.writeShort(0);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// 帧头 + [数据内容]格式，然后再转义

		return escape(bf.array(), 0, bf.readableBytes());

	}
	/**
	 * 解析消息
	 * @param bf 原始帧数据
	 * @return 解析出的消息，失败时为null
	 */
	public static PushMessage parse(ByteBuf bf) {
		// Empty input returns null before unEscape is called.
		if (bf.readableBytes() <= 0) {
			return null;
		}

		PushMessage msg=new PushMessage();
		ByteBuf  bfbf = unEscape(bf);
		if (bfbf == null) {
			return null;
		}
		logger.info("转译之后的数据："+ByteUtil.formatHexStr(bfbf.array()));
		try {
			// The 3 bytes are the 2-byte message ID and the 1-byte ID length.
			if (bfbf.readableBytes() < 3) {
				return null;
			}
			msg.setMsgId(bfbf.readUnsignedShort());
			int idLength = bfbf.readUnsignedByte();
			// The extra 4 cover the 2-byte sequence number and the 2-byte body length; for
			// example, an 8-byte ID needs 12 remaining bytes.
			if (bfbf.readableBytes() < idLength + 4) {
				return null;
			}
			ByteBuf id = bfbf.readBytes(idLength);
			msg.setTerminalId(new String(id.array(), "GBK"));
			// readShort is signed, so sequence numbers above 0x7FFF come back negative.
			msg.setSeqNo(bfbf.readShort());
			int length = bfbf.readUnsignedShort();
			// A body length larger than what remains returns null; bytes beyond the body are
			// ignored.
			if (length > bfbf.readableBytes()) {
				return null;
			}
			if(length>0){
				msg.setMsg(bfbf.readBytes(length));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}

		return msg;
	}

	/**
	 * A heartbeat has no body, so its body-length field is 0.
	 */
	public static ByteBuf packHeartBeat(String terminalId) {
		return pack(MSG_TM_HEART_BEAT, getMsgUpSerial(), terminalId, null);
	}

	/**
	 * The body is a name-length byte, the GBK name, a password-length byte, the GBK password, then
	 * one type byte.
	 */
	public static ByteBuf packRegist(String terminalId, String name,
			String passwd, int type) {
		try {
			ByteBuf body = Unpooled.buffer();
			body.writeByte(name.getBytes("GBK").length);
			body.writeBytes(name.getBytes("GBK"));
			body.writeByte(passwd.getBytes("GBK").length);
			body.writeBytes(passwd.getBytes("GBK"));
			body.writeByte(type);

			return pack(MSG_TM_REGIST, getMsgUpSerial(), terminalId, body);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same body layout as registration, except that type takes two bytes.
	 */
	public static ByteBuf packLogin(String terminalId, String name,
			String passwd, short type) {
		try {
			ByteBuf body = Unpooled.buffer();
			body.writeByte(name.getBytes("GBK").length);
			body.writeBytes(name.getBytes("GBK"));
			body.writeByte(passwd.getBytes("GBK").length);
			body.writeBytes(passwd.getBytes("GBK"));
			body.writeShort(type);
			System.out.println("login");
			return pack(MSG_TM_LOGIN, getMsgUpSerial(), terminalId, body);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns 0, 1 … 0xFFFE, then returns 0xFFFF while resetting to 0, so each value fits the
	 * 16-bit field; after 0xFFFE the next call gives 0xFFFF and the one after gives 0.
	 */
	public static int getMsgUpSerial() {
		// Locks on the class, not on msgUpSerial, because that boxed Integer is replaced on each
		// increment and so would not give one shared monitor.
		synchronized (PushMessageProtocol.class) {
			if (msgUpSerial >= 0xFFFF) {
				msgUpSerial = 0;
				return 0xFFFF;
			} else {
				return msgUpSerial++;
			}
		}
	}
	// ******************** 帧头帧尾 ********************
	final public static byte MSG_TAG = 0x7e; // 消息头尾

	// ******************** 转义 ********************
	final public static byte DISPLACE_FLAG = 0x7d; // 转义标识
	final public static byte DISPLACE_01_FLAG = 0x01; // 7d 01 -> 7d
	final public static byte DISPLACE_02_FLAG = 0x02; // 7d 02 -> 7e

	// 7e <==> 7d 02
	// 7d <==> 7d 01
	private static ByteBuf escape(byte[] data, int start, int len) {
		// In the worst case every byte doubles, plus two tags, so the buffer never has to grow.
		ByteBuf bf = Unpooled.buffer(len * 2 + 2);
		bf.writeByte(MSG_TAG);
		for (int i = start; i < start + len; i++) {
			// Escaping keeps 0x7E unique to frame ends; for example, content 30 7E 7D becomes 7E
			// 30 7D 02 7D 01 7E.
			if (data[i] == 0x7e) {
				bf.writeByte(0x7d);
				bf.writeByte(0x02);
			} else if (data[i] == 0x7d) {
				bf.writeByte(0x7d);
				bf.writeByte(0x01);
			} else {
				bf.writeByte(data[i]);
			}
		}
		bf.writeByte(MSG_TAG);
		// Shrinks the capacity to the written length, leaving no spare writable space.
		return bf.capacity(bf.writerIndex());
	}

	/**
	 * 解转译
	 * @return 还原后的数据，首字节不是帧头或出错时为null
	 */
	public static ByteBuf unEscape(ByteBuf bf) {
		try {
			// This read consumes the opening tag; a frame that does not start with 0x7E returns
			// null.
			if(bf.readByte()!=0x7e){
				return null;
			}
			// Unescaped output is never longer than its input, so this size is enough.
			ByteBuf bf2 = Unpooled.buffer(bf.readableBytes());

			while (bf.readableBytes() > 0) {
				byte tag = bf.readByte();
				// A 0x7D as the last byte falls through and is written as it is; for any other
				// pair, the following byte is consumed and only 0x7D is kept.
				if (tag == 0x7d && bf.readableBytes() > 0) {
					byte next= bf.readByte();	
					if(next==0x01){
						bf2.writeByte(0x7d);
					}else if(next==0x02){
						bf2.writeByte(0x7e);
					}else{
						//不能转译
						bf2.writeByte(tag);
					}
				} else if (tag == 0x7e) {
					//结束
					break;
				} else {
					//正常值
					bf2.writeByte(tag);
				}
			}

			return bf2;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
