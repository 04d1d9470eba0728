// Stand-in part (the app's backend is not to be had): the front of the OSS service. The OSS SDK reads the response
// headers "Content-Type" and "ETag" by their exact names, while the JDK HttpServer of BackendServer writes them as
// "Content-type" and "Etag"; this front relays each request to BackendServer and writes those names as OSS does.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class OssFront {
    private static final Pattern LENGTH = Pattern.compile("(?i)\r\ncontent-length: *(\\d+)");
    private final ServerSocket server;

    OssFront(final int target) throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    new Thread(() -> relay(client, target)).start();
                } catch (IOException e) {
                    // closed
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        try {
            server.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private static void relay(Socket client, int target) {
        try (Socket c = client; Socket s = new Socket("127.0.0.1", target)) {
            while (copy(c.getInputStream(), s.getOutputStream(), false) && copy(s.getInputStream(), c.getOutputStream(), true)) {
                // one request, one answer
            }
        } catch (IOException e) {
            // a side closed
        }
    }

    /** Copies one HTTP message (head, then a body of Content-Length bytes); false at the end of the stream. */
    private static boolean copy(InputStream in, OutputStream out, boolean answer) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int last = 0;
        for (int b; last != 0x0d0a0d0a; last = last << 8 | b) {
            if ((b = in.read()) < 0) {
                return false;
            }
            head.write(b);
        }
        String h = head.toString("ISO-8859-1");
        if (answer) {
            h = h.replace("\r\nContent-type:", "\r\nContent-Type:").replace("\r\nEtag:", "\r\nETag:");
        }
        out.write(h.getBytes(StandardCharsets.ISO_8859_1));
        Matcher m = LENGTH.matcher(h);
        byte[] buf = new byte[8192];
        for (long left = m.find() ? Long.parseLong(m.group(1)) : 0, n; left > 0; left -= n) {
            if ((n = in.read(buf, 0, (int) Math.min(buf.length, left))) < 0) {
                return false;
            }
            out.write(buf, 0, (int) n);
        }
        out.flush();
        return true;
    }
}
