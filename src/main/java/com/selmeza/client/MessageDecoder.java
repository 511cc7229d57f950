/*
 * Reassembles frames bounded by 0x7e bytes from reads that may split or join them: parsePrepare
 * classifies each read by whether its first and last bytes are the marker, keeps an unfinished
 * frame start per channel, and merges later pieces onto it. decode passes any buffer parsePrepare
 * returns to PushMessageProtocol.parse and emits the resulting PushMessage. The cache and its lock
 * are static, so all decoder instances and channels share them.
 */
package com.selmeza.client;

import com.selmeza.entity.PushMessage;
import com.selmeza.entity.PushMessageProtocol;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageCodec;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Logger;

public class MessageDecoder extends ByteToMessageCodec<ByteBuf>{

	protected static Logger logger = Logger.getLogger(MessageDecoder.class.getSimpleName());
	
	protected final static int MAX_CACHE_NUM = 1000;
	
	/** 无尾 */
	private final static int TYPE_NO_END = 0;
	/** 无头 */
	private final static int TYPE_NO_HEAD = 1;
	/** 没有尾巴和头巴 */
	private final static int TYPE_NO_HEAD_END = 2;
	
	/**
	 * Insertion-ordered map whose removeEldestEntry runs after each put: once a put brings the
	 * size to MAX_CACHE_NUM the oldest channel's partial frame is dropped, so at most 999 entries
	 * remain.
	 */
	protected final static HashMap<Channel, ByteBuf> cache = new LinkedHashMap<Channel, ByteBuf>(MAX_CACHE_NUM) {
		private static final long serialVersionUID = 565648176198935078L;

		protected boolean removeEldestEntry(Map.Entry<Channel, ByteBuf> eldest) {
            return size() >= MAX_CACHE_NUM;
        }
    };
	
    private final static ReentrantLock lock = new ReentrantLock();
    
	@Override
	protected void encode(ChannelHandlerContext ctx, ByteBuf msg, ByteBuf out)
			throws Exception {
		System.out.println(msg.toString());
	}

	@Override
	protected void decode(final ChannelHandlerContext ctx, ByteBuf in, List<Object> out)
			throws Exception {
		final ByteBuf buffer = parsePrepare(ctx.channel(), in);
		if (buffer == null) {
			return;
		}
		PushMessage pushMessage = PushMessageProtocol.parse(buffer);
		if (pushMessage != null) {
			out.add(pushMessage);
		}
	}

	public ByteBuf parsePrepare(Channel channel, ByteBuf in) throws Exception {
		if (in == null || in.readableBytes() < 1) {
			logger.info("接收到数据长度为0或空!");
			return null;
		}
		int start = in.readerIndex();
		int end = in.writerIndex() - 1;
		if ((in.getByte(start) == (byte) 0x7e) && (in.getByte(end) == (byte) 0x7e)) {
			// 完整的一条数据
			return in;
		} else if (in.getByte(start) == (byte) 0x7e) {
			// 判断是否还有数据
			int index = findMarkReverse(in, start, end);
			// 此条数据结束，将缓存中的数据清空，存储当前数据起始位置
			if (index == start) {
				// The only marker is the first byte, so the whole read is an unfinished frame
				// start; it replaces any earlier cached start for this channel.
				putCache(channel, in, TYPE_NO_END);
				return null;
			} else if (index > start) {
				// Example: bytes 7e 01 02 7e 03 with start 0 and end 4 give index 3; readBytes(3)
				// returns 7e 01 02 as the frame and leaves 7e 03 in in, which is cached as the
				// next frame start.
				ByteBuf buf = in.readBytes(index - start);
				// 说明有数据被丢弃，重新设置
				putCache(channel, in, TYPE_NO_END);
				return buf;
			} else {
				// 不是数据结尾
				return null;
			}
		} else if (in.getByte(end) == (byte) 0x7e) {
			// 开始没有标志，结束有标志，说明开始标志已经读过
			int index = findMark(in, start, end);
			// The only marker is the closing byte, so this read is a frame tail; it comes back
			// merged behind the cached start, or null when no cached start begins with 0x7e.
			if (index == end) {
				return putCache(channel, in, TYPE_NO_HEAD);
			} else if (index >= 0 && index < end) {
				// 找到数据结束标志，清空缓存，存储当前数据起始位置
				ByteBuf mergeBuffer = putCache(channel, in, TYPE_NO_HEAD);
				if (mergeBuffer == null) {
					// With no usable cached start, bytes through the first marker are discarded
					// and the rest of the read is returned.
					in.readBytes(index - start + 1);
					return in;
				} else {
					return mergeBuffer;
				}
			}
		} else {
			// 假如开始和结束标志都没有找到，尝试合并，同时修改缓存
			putCache(channel, in, TYPE_NO_HEAD_END);
			return null;
		}
		return null;
	}
	
	private ByteBuf putCache(Channel channel, ByteBuf in, int type) {
		try {
	        lock.lock();
	        if (type == TYPE_NO_END) {
	        	return cache.put(channel, in);
	        } else if (type == TYPE_NO_HEAD) {
	        	// The entry is removed, so a cached start is joined to one tail only; a start not
	        	// beginning with 0x7e is dropped and null returned.
	        	ByteBuf buffer = cache.remove(channel);
	        	if (buffer == null) {
	        		return null;
	        	}
	        	if (buffer.getByte(buffer.readerIndex()) == (byte) 0x7e) {
		        	ByteBuf mergeBuffer = Unpooled.buffer(buffer.readableBytes() + in.readableBytes());
		        	mergeBuffer.writeBytes(buffer);
		        	mergeBuffer.writeBytes(in);
	        		return mergeBuffer;
	        	} else {
	        		return null;
	        	}
	        } else if (type == TYPE_NO_HEAD_END) {
	        	ByteBuf buffer = cache.get(channel);
	        	if (buffer == null) {
	        		return null;
	        	}
	        	if (buffer.getByte(buffer.readerIndex()) == (byte) 0x7e) {
		        	ByteBuf mergeBuffer = Unpooled.buffer(buffer.readableBytes() + in.readableBytes());
		        	mergeBuffer.writeBytes(buffer);
		        	mergeBuffer.writeBytes(in);
		        	// The merged buffer replaces the cached start, so later pieces and the final
		        	// tail append to the growing frame.
		        	cache.put(channel, mergeBuffer);
	        		return mergeBuffer;
	        	} else {
	        		cache.remove(channel);
	        		return null;
	        	}
	        }
	        return null;
	    } finally {
	        lock.unlock();
	    }
	}
	
	private ByteBuf getCache(Channel channel) {
		try {
	        lock.lock();
	        return cache.get(channel);
	    } finally {
	        lock.unlock();
	    }
	}
	
	/**
	 * 从前至后查找 
	 * @param in
	 * @param start
	 * @param end
	 * @return
	 */
	private int findMark(ByteBuf in, int start, int end) {	
		// Bounds are inclusive; both searches return the marker's index, or -1 when the range
		// holds none.
		while(start <= end) {
			if (in.getByte(start) == (byte) 0x7e) {
				return start;
			}
			start++;
		}
		return -1;
	}
	
	/**
	 * 从后至前查找 
	 * @param in
	 * @param start
	 * @param end
	 * @return
	 */
	private int findMarkReverse(ByteBuf in, int start, int end) {	
		while(end >= start) {
			if (in.getByte(end) == (byte) 0x7e) {
				return end;
			}
			end--;
		}
		return -1;
	}
}
