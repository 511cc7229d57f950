/*
 * Dispatches each decoded PushMessage by message id: it reports outcomes to the callback as a
 * numeric code with text, and answers with follow-up packets, such as a login after registration
 * result 0, a registration after failures, and an acknowledgement for 0x8200 messages. Every
 * message, unknown ids included, refreshes Client.time, which keeps Client.run from treating the
 * link as idle.
 */
package com.selmeza.client;

import com.selmeza.entity.PushMessage;
import com.selmeza.entity.PushMessageCallBack;
import com.selmeza.entity.PushMessageProtocol;
import com.selmeza.entity.User;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PushChannelHandler extends SimpleChannelInboundHandler<PushMessage>{

	protected static Logger logger = Logger.getLogger(PushChannelHandler.class.getSimpleName());
	
	/** 回调函数 */
	private PushMessageCallBack callback;
	private User user;

	public PushChannelHandler(PushMessageCallBack callback, User user) {
		this.callback = callback;
		this.user = user;
	}
	
	/**
	 * 连接状态
	 */
	@Override
	public void channelActive(ChannelHandlerContext ctx) throws Exception {
		System.out.println("channelActive");
	}
	
	/**
	 * 关闭
	 */
	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause)
			throws Exception {
		logger.log(Level.SEVERE, "exceptionCaught", cause);
		// Closing leaves the channel inactive, so Client.run reconnects on its next cycle.
		ctx.close();
	}
	
	/**
	 * 处理接收到的数据
	 */
	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg)
			throws Exception {
		// super routes the message to channelRead0, which only prints; the real handling follows
		// in handleReceive.
		super.channelRead(ctx, msg);
		PushMessage pushMessage = (PushMessage) msg;
		if (ctx.channel() == null || !ctx.channel().isActive()) {
			return;
		} 
		handleReceive(ctx.channel(), pushMessage);
	}

	public void handleReceive(Channel channel, PushMessage pushMessage) {
		int messageId = pushMessage.getMsgId();
		ByteBuf in = pushMessage.getMsg();
		ByteBuf body = Unpooled.buffer();
		switch (messageId) {
		case 0x8100:
			// Skips a two-byte field so the next byte read is the result code.
			in.readShort();
			byte result = in.readByte();
			if (result == 0) {
				callback.onReceived(257, "注册成功！");
				channel.writeAndFlush(PushMessageProtocol.packLogin(pushMessage.getTerminalId(), user.getUsername(), user.getPassword(), Client.heartBeatInterval).array());
			} else {
				callback.onReceived(256, "注册失败！");
				channel.writeAndFlush(PushMessageProtocol.packRegist(pushMessage.getTerminalId(), user.getUsername(), user.getPassword(), user.getType()).array());
			}
			break;
		case 0x8101:
			in.readShort();
			result = in.readByte();
			if (result == 0) {
				callback.onReceived(513, "登录成功！");
			} else if (result == 2) {
				callback.onReceived(515, "密码发不正确！");
			} else {
				callback.onReceived(512, "未注册");
				channel.writeAndFlush(PushMessageProtocol.packRegist(pushMessage.getTerminalId(), user.getUsername(), user.getPassword(), user.getType()).array());
			}
			break;
		case 0x8200:
			result = 0;
			try {
				// Converts the whole backing array as GBK, regardless of the reader index; an
				// unsupported charset sets result 1 for the reply.
				String msg = new String(in.array(), "GBK");
				callback.onReceived(1025, msg);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				result = 1;
			}
			// The reply echoes the received sequence number followed by the result byte.
			body.writeShort(pushMessage.getSeqNo());
			body.writeByte(result);
			channel.writeAndFlush(PushMessageProtocol.pack(0x0200, PushMessageProtocol.getMsgUpSerial(), pushMessage.getTerminalId(), body).array());
			break;
		default:
			break;
		}
		Client.time = System.currentTimeMillis();
	}


	@Override
	protected void channelRead0(ChannelHandlerContext ctx, PushMessage msg)
			throws Exception {
		System.out.println("channelRead0");
	}

}
