/*
 * Builds each new connection's pipeline: outbound byte arrays, as written by Client and
 * PushChannelHandler, are wrapped by ByteArrayEncoder, while inbound bytes pass through
 * MessageDecoder into PushChannelHandler.
 */
package com.selmeza.client;

import com.selmeza.entity.PushMessageCallBack;
import com.selmeza.entity.User;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.bytes.ByteArrayEncoder;

public class PushChannelInitHandler extends ChannelInitializer<SocketChannel>{

	/** 回调函数 */
	private PushMessageCallBack callback;
	private User user;

	public PushChannelInitHandler(PushMessageCallBack callback, User user) {
		this.callback = callback;
		this.user = user;
	}
	
	@Override
	protected void initChannel(SocketChannel ch) throws Exception {
		ChannelPipeline pipeline = ch.pipeline();	
		pipeline.addLast("encoder",new ByteArrayEncoder());
		// A fresh decoder per channel, though its partial-frame cache is static and shared.
		pipeline.addLast("decoder", new MessageDecoder());
		pipeline.addLast("handler", new PushChannelHandler(callback, user));
	}

}
