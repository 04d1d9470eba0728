// Stand-in for the app's backend (not to be had): an HTTP server on 127.0.0.1 that answers the Api methods
// (BackendApi), keeps uploaded files, plays the OSS service for the OSS SDK (path-style URLs /bucket/key),
// and runs the socket.io keep-alive (netty-socketio) that SwitchSignalService joins.
// start() also points HttpUtils' URLs at it.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.dorvimex.cameraliving.model.http.HttpUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Serves the app's JSON API calls on one loopback HTTP port, checking each against an MD5 token
 * built from time, method and a fixed key, along with multipart file uploads and an in-memory
 * OSS-style object store. A socket.io server on a second free port puts each client that sends
 * login into the named room. switch_msg events go to that room. start() stops any running instance
 * first, and the static helpers act on the current one, so they throw until start() has run.
 */
public class BackendServer {
    static final String BUCKET = "cameraliving-media";
    private static BackendServer current;

    final String base;
    final BackendApi api;
    private final HttpServer http;
    final OssFront ossFront;
    private final SocketIOServer socket;
    final Map<String, byte[]> files = new ConcurrentHashMap<>();           // uploaded files and OSS objects, by path
    private final Map<String, TreeMap<Integer, byte[]>> parts = new HashMap<>(); // OSS multipart uploads in progress

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(freePort());
        socket = new SocketIOServer(config);
        socket.addEventListener("login", String.class, (client, room, ack) -> client.joinRoom(room));
        api = new BackendApi(this);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        ossFront = new OssFront(http.getAddress().getPort());
        socket.start();
        point(base, "http://127.0.0.1:" + config.getPort());
    }

    /** Starts the stand-in on a free port of 127.0.0.1 and points the app at it. */
    public static synchronized BackendServer start() throws IOException {
        stop();
        current = new BackendServer();
        return current;
    }

    public static synchronized void stop() {
        if (current != null) {
            current.http.stop(0);
            current.socket.stop();
            current.ossFront.stop();
            current = null;
        }
    }

    /** The SMS code last sent to this phone (what the user would read on the phone). */
    public static String smsCode(String phone) {
        return current.api.smsCodes.get(phone);
    }

    /** The director's console switches a room's signal: kept for getSwitchSignal and sent as switch_msg to the room. */
    public static void switchSignal(int roomId, int pgm, int pvw) {
        current.api.switchSignal(roomId, pgm, pvw);
    }

    /** An interactive room goes live (1) or ends (0) from its host's side, which the app does not do itself. */
    public static void interactiveLive(String liveId, int status) {
        current.api.interactiveLive(liveId, status);
    }

    /** The detail of this room or interactive room comes without its info part (room_info, live_info), as the server may answer. */
    public static void withoutInfo(String id) {
        current.api.withoutInfo.add(id);
    }

    /** Files kept by the stand-in (uploads and OSS objects), by their path under this server. */
    public static Map<String, byte[]> files() {
        return current.files;
    }

    void sendSwitch(int roomId, String json) {
        socket.getRoomOperations("" + roomId).sendEvent("switch_msg", json);
    }

    private static void point(String base, String socketUrl) {
        HttpUtils.BASEURL = base + "/";
        HttpUtils.BASEURL_H = base + "/";
        HttpUtils.IMG_BASEURL = base + "/";
        HttpUtils.Web_url = base + "/web/";
        HttpUtils.LOGIN = base + "/login/";
        HttpUtils.SOCKETUrl = socketUrl;
        HttpUtils.CallBack = base + "/interface/api?method=uploadAliyunOssCallback";
        HttpUtils.URL_commit = HttpUtils.Web_url + "showCommentary/index.html?room_id=";
        HttpUtils.packageUrl = HttpUtils.Web_url + "package.html?group_id=";
        HttpUtils.Authority = HttpUtils.LOGIN + "login/notopen-tenement?access_token=";
        HttpUtils.REGISTER = HttpUtils.LOGIN + "login/register?action_type=phone";
        HttpUtils.FORGET_PWD = base + "/mobile/forget";
        HttpUtils.MODIFY_PWD = base + "/mobile/change_pwd";
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            return s.getLocalPort();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            byte[] body = read(ex.getRequestBody());
            if (path.startsWith("/" + BUCKET + "/")) {
                oss(ex, path.substring(BUCKET.length() + 2), query, body);
            } else if (path.startsWith("/media/")) { // the endpoint's host name serves the bucket (the OSS SDK's CNAME style)
                oss(ex, path.substring(1), query, body);
            } else if (path.equals("/interface/api") || path.equals("/index.php")) {
                String method = query.get("method");
                String time = query.get("time");
                JSONObject answer;
                if (method == null || time == null || !md5("time=" + time + "&app_name=pgc&method=" + method
                        + "&secret_key=YOUR_SECRET_KEY").equals(query.get("token"))) {
                    answer = BackendApi.answer(BackendApi.FAIL, "token错误", null);
                } else if (method.equals("uploadFile")) {
                    answer = api.upload(multipart(ex.getRequestHeaders().getFirst("Content-Type"), body));
                } else {
                    String params = form(new String(body, StandardCharsets.UTF_8)).get("params");
                    answer = api.call(method, params == null ? new JSONObject() : JSON.parseObject(params));
                }
                byte[] json;
                synchronized (api) { // the answer may hold the live state that the next call changes
                    json = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
                }
                send(ex, 200, "application/json; charset=utf-8", json);
            } else if (ex.getRequestMethod().equals("GET") && files.containsKey(path)) {
                send(ex, 200, "application/octet-stream", files.get(path));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The OSS service: initiate / upload part / complete (or list, abort) a multipart upload, put and get an object. */
    private void oss(HttpExchange ex, String key, Map<String, String> q, byte[] body) throws IOException {
        String verb = ex.getRequestMethod();
        String uploadId = q.get("uploadId");
        String head = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
        String tail = "<Bucket>" + BUCKET + "</Bucket><Key>" + key.replace("&", "&amp;").replace("<", "&lt;") + "</Key>";
        synchronized (parts) {
            // The Authorization header is never read here, so any request is accepted, unlike OSS,
            // which checks the request signature unless the bucket or object allows anonymous
            // access.
            if (verb.equals("POST") && q.containsKey("uploads")) {
                uploadId = md5(key + System.nanoTime());
                parts.put(uploadId, new TreeMap<>());
                sendXml(ex, 200, head + "<InitiateMultipartUploadResult>" + tail + "<UploadId>" + uploadId
                        + "</UploadId></InitiateMultipartUploadResult>");
            } else if (uploadId != null && !parts.containsKey(uploadId)) {
                sendXml(ex, 404, head + "<Error><Code>NoSuchUpload</Code><Message>no such upload</Message></Error>");
            } else if (verb.equals("PUT") && uploadId != null) {
                // Parts of any size are kept, while OSS refuses to complete an upload in which a
                // part other than the last is under 100 KB.
                parts.get(uploadId).put(Integer.parseInt(q.get("partNumber")), body);
                ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                send(ex, 200, "application/xml", new byte[0]);
            } else if (verb.equals("GET") && uploadId != null) {
                StringBuilder list = new StringBuilder(head + "<ListPartsResult>" + tail + "<UploadId>" + uploadId + "</UploadId>");
                for (Map.Entry<Integer, byte[]> p : parts.get(uploadId).entrySet()) {
                    list.append("<Part><PartNumber>").append(p.getKey()).append("</PartNumber><ETag>\"").append(md5(p.getValue()))
                            .append("\"</ETag><Size>").append(p.getValue().length).append("</Size></Part>");
                }
                // All parts come back in one answer with IsTruncated false, whereas OSS pages the
                // list at max-parts, 1000 by default.
                sendXml(ex, 200, list + "<IsTruncated>false</IsTruncated></ListPartsResult>");
            } else if (verb.equals("DELETE") && uploadId != null) {
                parts.remove(uploadId);
                send(ex, 204, "application/xml", null);
            } else if (verb.equals("POST") && uploadId != null) {
                ByteArrayOutputStream whole = new ByteArrayOutputStream();
                // The request body is ignored and every uploaded part is joined in part-number
                // order, unlike OSS, which builds the object only from the parts and ETags listed
                // in the complete request and rejects a mismatch.
                for (byte[] p : parts.remove(uploadId).values()) {
                    whole.write(p);
                }
                stored(ex, key, whole.toByteArray(), head + "<CompleteMultipartUploadResult><Location>" + base + "/" + BUCKET
                        + "/" + key.replace("&", "&amp;").replace("<", "&lt;") + "</Location>" + tail + "<ETag>\"" + md5(whole.toByteArray()) + "\"</ETag></CompleteMultipartUploadResult>");
            } else if (verb.equals("PUT")) {
                ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                stored(ex, key, body, "");
            } else if (verb.equals("GET") && files.containsKey("/" + BUCKET + "/" + key)) {
                send(ex, 200, "application/octet-stream", files.get("/" + BUCKET + "/" + key));
            } else {
                sendXml(ex, 404, head + "<Error><Code>NoSuchKey</Code><Message>no such key</Message></Error>");
            }
        }
    }

    /** An object is complete: kept, named in the media list, and answered (with the upload callback's answer if one was asked). */
    private void stored(HttpExchange ex, String key, byte[] data, String xml) throws IOException {
        files.put("/" + BUCKET + "/" + key, data);
        JSONObject media = api.mediaStored(key, data.length);
        // OSS, given x-oss-callback, posts to the callback URL and passes that server's reply back
        // to the client. Here no callback is sent, and the answer is built directly from the media
        // record.
        if (ex.getRequestHeaders().containsKey("x-oss-callback")) {
            send(ex, 200, "application/json", JSON.toJSONString(BackendApi.answer(BackendApi.OK, "", media)).getBytes(StandardCharsets.UTF_8));
        } else {
            sendXml(ex, 200, xml);
        }
    }

    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    /** Multipart form: field name -> value; a file part gives "name" -> file name and "name#data" -> bytes (as ISO-8859-1). */
    private static Map<String, String> multipart(String contentType, byte[] body) {
        Map<String, String> map = new HashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4, part.length() - 2);
            String name = attr(headers, "name");
            String file = attr(headers, "filename");
            if (file != null) {
                map.put(name, new String(file.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                map.put(name + "#data", value);
            } else {
                map.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String attr(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendXml(HttpExchange ex, int status, String xml) throws IOException {
        send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(status, data == null || data.length == 0 ? -1 : data.length);
        if (data != null && data.length > 0) {
            ex.getResponseBody().write(data);
        }
        ex.close();
    }

    static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 255));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
