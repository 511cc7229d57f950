// Stand-in for the app's push server (own 0x7E-framed TCP protocol, see shared/gaps/foundation.md §4), for tests on 127.0.0.1.
package com.selmeza.stubserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class PushServer {
    static final Charset GBK = Charset.forName("GBK");

    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final AtomicInteger acks = new AtomicInteger(); // 0x0200 replies: the client acknowledged a 0x8200
    private final AtomicInteger serial = new AtomicInteger();
    private final java.util.Set<String> registered = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private ServerSocket server;

    /** Listens on 127.0.0.1:port (0 = any free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "push-server");
        t.setDaemon(true);
        t.start();
        return server.getLocalPort();
    }

    public boolean isLoggedIn(String appUserId) {
        for (Conn c : conns) if (c.matches(appUserId)) return true;
        return false;
    }

    /** Pushes jsonText as a 0x8200 to every connection logged in as "*#appUserId"; false if none is. */
    public boolean send(String appUserId, String jsonText) {
        byte[] body = jsonText.getBytes(GBK);
        if (body.length > 0xFFFF) throw new IllegalArgumentException("body too long");
        boolean sent = false;
        for (Conn c : conns) {
            if (c.matches(appUserId) && c.write(0x8200, body)) sent = true;
        }
        return sent;
    }

    public int acks() {
        return acks.get();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Conn c = new Conn(server.accept());
                conns.add(c);
                Thread t = new Thread(c::readLoop, "push-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    static byte[] unEscape(byte[] in, int len) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(len);
        for (int i = 0; i < len; i++) {
            if (in[i] != 0x7D) {
                out.write(in[i]);
            } else if (i + 1 < len && (in[i + 1] == 1 || in[i + 1] == 2)) {
                out.write(in[++i] == 1 ? 0x7D : 0x7E);
            } else {
                return null;
            }
        }
        return out.toByteArray();
    }

    private class Conn {
        final Socket socket;
        volatile String terminalId;
        volatile String loginName;

        Conn(Socket socket) {
            this.socket = socket;
        }

        boolean matches(String appUserId) {
            String n = loginName;
            return n != null && !socket.isClosed() && n.endsWith("#" + appUserId);
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            conns.remove(this);
        }

        void readLoop() {
            try (InputStream in = new BufferedInputStream(socket.getInputStream())) {
                byte[] buf = new byte[1 << 18];
                int len = -1; // -1: outside a frame, skipping padding
                int b;
                while ((b = in.read()) >= 0) {
                    if (len < 0) {
                        if (b == 0x7E) len = 0;
                    } else if (b == 0x7E) {
                        if (len == 0) continue; // two marks in a row: the second one opens the frame
                        byte[] content = unEscape(buf, len);
                        len = -1;
                        if (content != null) handle(content);
                    } else if (len < buf.length) {
                        buf[len++] = (byte) b;
                    } else {
                        len = -1;
                    }
                }
            } catch (IOException | RuntimeException ignored) {
            }
            close();
        }

        void handle(byte[] content) {
            ByteBuffer f = ByteBuffer.wrap(content);
            if (f.remaining() < 3) return;
            int msgId = f.getShort() & 0xFFFF;
            int idLen = f.get() & 0xFF;
            if (f.remaining() < idLen + 4) return;
            String id = new String(content, f.position(), idLen, GBK);
            f.position(f.position() + idLen);
            int clientSerial = f.getShort() & 0xFFFF;
            int bodyLen = f.getShort() & 0xFFFF;
            if (bodyLen > f.remaining()) return;
            ByteBuffer body = ByteBuffer.wrap(content, f.position(), bodyLen).slice();
            terminalId = id;
            byte[] reply = {(byte) (clientSerial >> 8), (byte) clientSerial, 0};
            switch (msgId) {
                case 0x0100:
                    registered.add(id);
                    write(0x8100, reply);
                    break;
                case 0x0101:
                    if (bodyLen < 1) return;
                    int nameLen = body.get() & 0xFF;
                    if (body.remaining() < nameLen) return;
                    byte[] name = new byte[nameLen];
                    body.get(name);
                    if (!registered.contains(id)) reply[2] = 1; // not registered: the client registers, then logs in again
                    else loginName = new String(name, GBK);
                    write(0x8101, reply);
                    break;
                case 0x0002:
                    write(0x8002, reply);
                    break;
                case 0x0200:
                    if (bodyLen >= 3) acks.incrementAndGet();
                    break;
                default:
                    break;
            }
        }

        /** Frames msgId + echoed terminalId + server serial + body, escapes it and writes it exactly. */
        boolean write(int msgId, byte[] body) {
            String id = terminalId;
            if (id == null) return false;
            byte[] tid = id.getBytes(GBK);
            ByteBuffer c = ByteBuffer.allocate(7 + tid.length + body.length);
            c.putShort((short) msgId).put((byte) tid.length).put(tid);
            c.putShort((short) serial.getAndIncrement()).putShort((short) body.length).put(body);
            ByteArrayOutputStream out = new ByteArrayOutputStream(c.capacity() * 2 + 2);
            out.write(0x7E);
            for (byte b : c.array()) {
                if (b == 0x7E || b == 0x7D) {
                    out.write(0x7D);
                    out.write(b == 0x7E ? 2 : 1);
                } else {
                    out.write(b);
                }
            }
            out.write(0x7E);
            try {
                synchronized (this) {
                    OutputStream os = socket.getOutputStream();
                    os.write(out.toByteArray());
                    os.flush();
                }
                return true;
            } catch (IOException e) {
                close();
                return false;
            }
        }
    }
}
