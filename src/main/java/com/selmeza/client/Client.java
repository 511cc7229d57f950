/*
 * Keeps one TCP push connection alive on its own thread: each run cycle either reconnects through
 * getConnect, which builds a Netty bootstrap, connects and sends a login packet, or sends a
 * heartbeat on the live channel, and then sleeps heartBeatInterval seconds. The static time field
 * is shared with PushChannelHandler, which resets it on every received message, and run closes a
 * channel that stays silent longer than autoOffInterval so the next cycle reconnects.
 */
package com.selmeza.client;

import com.selmeza.entity.PushMessageCallBack;
import com.selmeza.entity.PushMessageProtocol;
import com.selmeza.entity.User;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.logging.Logger;

/**
 * 
 *  类说明：客户端类 
 */
public class Client extends Thread{
	/** 日志输出 */
	protected static Logger logger = Logger.getLogger(Client.class.getSimpleName());
	
	/** 心跳间隔时间(单位：秒) */
	 public static short heartBeatInterval = 30;
	
	 /** 长时间无数据断开连接(单位：秒) */
	 private int autoOffInterval = 180;
	 
	 /** 每次数据通讯的时间**/
	 public static Long time = System.currentTimeMillis();
	
	 /** 运行标示 */
	 private volatile boolean isRun = true;
	
	/**
	 * Current connection; null before the first connect, after a failed connect or after an idle
	 * disconnect, each of which makes the next run cycle call getConnect.
	 */
	Channel channel = null;
	
	/** 服务器ip */
	private String ip;
	/** 端口 */
	private int port;
	/** 用户名*/
	private String username;
	/** 密码 */
	private String password;
	/** 类型 */
	private int type;
	/** 本端id */
	private String terminalId;
	/** 回调函数 */
	private PushMessageCallBack callback;
	
	/**
	 * 初始化
	 * @param ip 服务器ip
	 * @param port 端口
	 * @param terminalId  本端id
	 * @param username 用户名
	 * @param password 密码
	 * @param type 
	 * @param callback 回调函数
	 */
	public Client(String ip, int port, String terminalId, String username, String password, int type, PushMessageCallBack callback) {
		this.ip = ip;
		this.port = port;
		this.username = username;
		this.password = password;
		this.type = type;
		this.terminalId = terminalId;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		while (isRun) {
			//判断是否连接 并发送心跳
			if (channel == null || !channel.isActive()) {
				channel = getConnect();
				logger.info("连接……");
			} else {
				channel.writeAndFlush(PushMessageProtocol.packHeartBeat(terminalId).array());
				logger.info("发送心跳……");
			}
			logger.info("睡眠……");
			//判断是否在timeout秒内没有接收到数据 是 则主动断开 再次重连
			if (checkChannelData()) {
				logger.info("主动断开……");
				if (channel != null) {
					channel.close();
				}
				channel = null;
				// Restarting the idle clock matters: with the old timestamp checkChannelData would
				// stay true and every following cycle would close the fresh connection again.
				time = System.currentTimeMillis();
			}
			try {
				// The short is widened to int, so the default 30 gives 30000 ms; close does not
				// interrupt this sleep, so the loop ends only after the current sleep finishes.
				sleep(Client.heartBeatInterval * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Integer division truncates to whole seconds first, so with autoOffInterval 180 an idle time
	 * of 180999 ms gives 180 and is kept, while 181000 ms gives 181 and triggers a disconnect.
	 */
	private boolean checkChannelData() {
		if ((System.currentTimeMillis() - time) / 1000 > autoOffInterval) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 连接
	 * @return
	 */
	private Channel getConnect() {
		User user = new User(username, password, type);
		NioEventLoopGroup group = null;
		try {
			group = new NioEventLoopGroup(); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (group == null) {
			return null;
		}
		Bootstrap bootstrap = new Bootstrap();
		bootstrap.group(group);
		bootstrap.channel(NioSocketChannel.class);
		bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
		//初始化Handler
		bootstrap.handler(new PushChannelInitHandler(callback, user));
		//连接并获取通道
		ChannelFuture future;
		try {
			future = bootstrap.connect(ip, port).sync();
			ByteBuf byteBuf = PushMessageProtocol.packLogin(terminalId, username, password, heartBeatInterval);
			Channel channel = future.channel();
			// Each connection gets its own event loop group; this listener shuts it down when the
			// channel closes, and the code after the catch shuts it down when connecting throws.
			final NioEventLoopGroup loopGroup = group;
			channel.closeFuture().addListener(new ChannelFutureListener() {
				@Override
				public void operationComplete(ChannelFuture f) {
					loopGroup.shutdownGracefully();
				}
			});
			channel.writeAndFlush(byteBuf.array());
			return channel;
		} catch (Exception e) {
			e.printStackTrace();
		}
		group.shutdownGracefully();
		return null;
	}
	
	/** 
	 * 关闭
	 */
	public void close() {
		isRun = false;
		if (channel == null) {
			return;
		}
		channel.flush();
		channel.close();
	}
	
	/**
	 * 设置心跳间隔
	 * @param heartBeatInterval
	 */
	public void setHeartBeatInterval(short heartBeatInterval) {
		// The field is static, so this changes the interval for every Client and for the re-login
		// packet PushChannelHandler builds.
		Client.heartBeatInterval = heartBeatInterval;
	}
	
	/**
	 * 自动断开连接
	 * @param autoOffInterval
	 */
	public void setAutoOffInterval(int autoOffInterval) {
		this.autoOffInterval = autoOffInterval;
	}
	
	public void sendMessage(String str) {
	}
	
	public static void main(String[] args) {
		new Client("192.168.1.169", 9233, "11111", "demo_user", "your-password", 1, new PushMessageCallBack() {
			@Override
			public void onReceived(int type, String msg) {
				logger.info(msg);
			}
		}).start();
	}
	
}
