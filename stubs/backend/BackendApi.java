// Stand-in for the app's backend (not to be had): the Api methods, one handler per `method=`, over state kept
// in memory (accounts and groups seeded from /backend/accounts.json, sessions, SMS codes, rooms, channels,
// viewers, templates, tasks, talks, interactive rooms, uploaded files, media names).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.UUID;
import java.util.function.Function;

import javax.imageio.ImageIO;

class BackendApi {
    /** The answer's shape, as model.http.HttpResponse reads it: {"code":..,"msg":..,"data":..}; lists go in data as {"total":"n","list":[..]}. */
    static final int OK = 200, SESSION_INVALID = 401, FAIL = 400;

    static JSONObject answer(int code, String msg, Object data) {
        return o("code", code, "msg", msg, "data", data);
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final BackendServer server;
    private final Map<String, Function<JSONObject, Object>> methods = new HashMap<>();
    private final Map<String, JSONObject> accounts = new LinkedHashMap<>(), groups = new LinkedHashMap<>(),
            sessions = new HashMap<>(), rooms = new LinkedHashMap<>(), channels = new LinkedHashMap<>(),
            tasks = new HashMap<>(), talks = new HashMap<>(), lives = new LinkedHashMap<>(), media = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final java.util.Set<String> withoutInfo = new java.util.HashSet<>();
    private final JSONArray templateTypes;
    private final JSONObject advert;
    private final Random random = new Random();
    private int nextId = 1000;

    BackendApi(BackendServer server) throws IOException {
        this.server = server;
        InputStream in = BackendApi.class.getResourceAsStream("/backend/accounts.json");
        JSONObject seed = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        for (Object g : seed.getJSONArray("groups")) {
            groups.put(((JSONObject) g).getString("group_id"), (JSONObject) g);
        }
        for (Object a : seed.getJSONArray("accounts")) {
            JSONObject account = (JSONObject) a;
            account.put("user_pic", "");
            account.put("user_token", UUID.randomUUID().toString());
            account.put("user_id", "" + (accounts.size() + 1));
            accounts.put(account.getString("login_name"), account);
        }
        templateTypes = seed.getJSONArray("template_types");
        advert = seed.getJSONObject("advert");
        ByteArrayOutputStream blank = new ByteArrayOutputStream(); // the advert's picture: a blank placeholder
        ImageIO.write(new BufferedImage(9, 16, BufferedImage.TYPE_INT_RGB), "png", blank);
        server.files.put("/web/" + advert.getString("img"), blank.toByteArray());

        // 登录与用户
        methods.put("userLogin", p -> {
            JSONObject a = accounts.get(p.getString("login_name"));
            if (a == null || !a.getString("password").equals(p.getString("password"))) {
                throw new Fail(FAIL, "用户名或密码错误");
            }
            return login(a);
        });
        methods.put("getMobileVerify", p -> {
            String phone = p.getString("mobile_number");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new Fail(FAIL, "手机号格式不正确");
            }
            if (byMobile(phone) == null) {
                throw new Fail(FAIL, "该手机号未注册");
            }
            smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
            return "";
        });
        methods.put("mobileLogin", p -> {
            String phone = p.getString("mobile_number");
            String code = smsCodes.get(phone);
            if (code == null || !code.equals(p.getString("verification_code"))) {
                throw new Fail(FAIL, "验证码错误");
            }
            smsCodes.remove(phone);
            return login(byMobile(phone));
        });
        methods.put("quicklyLogin", p -> o("type", sessions.containsKey(p.getString("session_id")) ? "1" : "0"));
        methods.put("saveOnlineUser", p -> {
            JSONObject s = session(p);
            JSONObject a = accounts.get(s.getString("login_name"));
            if (!a.getString("login_name").equals(p.getString("login_name")) || role(a, p.getString("group_id")) == null) {
                throw new Fail(FAIL, "不是该机构的成员");
            }
            s.put("group_id", p.getString("group_id"));
            JSONObject g = groups.get(p.getString("group_id"));
            return user(a).fluentPutAll(o("session_id", p.getString("session_id"), "device_id", p.getString("device_id"), "group_code", g.getString("group_code"),
                    "group_name", g.getString("group_name"), "is_has_face", g.get("is_has_face"),
                    "user_role", "" + role(a, g.getString("group_id"))));
        });
        methods.put("getUserGroupInfo", p -> {
            return loginView(me(p), p.getString("session_id"));
        });
        methods.put("getUserInfo", p -> {
            JSONObject a = me(p);
            return user(a).fluentPut("group_name", group(p).getString("group_name")).fluentPut("mobile", a.getString("mobile"));
        });
        methods.put("setUserInfo", p -> {
            String key = p.getString("key");
            if (!key.equals("user_name") && !key.equals("user_pic")) {
                throw new Fail(FAIL, "不能修改 " + key);
            }
            me(p).put(key, p.getString("val"));
            return o(key, p.getString("val"));
        });
        methods.put("updateGroupName", p -> {
            String name = p.getString("group_name");
            if (name == null || name.trim().isEmpty()) {
                throw new Fail(FAIL, "名称不能为空");
            }
            group(p).put("group_name", name);
            return o("group_name", name);
        });
        methods.put("getAppAdvertV2", p -> !advert.getString("app_version").equals(p.getString("app_version")) ? null : o("img_url", server.base + "/web/" + advert.getString("img"),
                "link_url", server.base + "/web/" + advert.getString("link")));

        // 直播间
        methods.put("createLiveRoom", p -> {
            JSONObject a = me(p);
            String name = p.getString("room_name");
            if (name == null || name.trim().isEmpty()) {
                throw new Fail(FAIL, "请输入直播间名称");
            }
            String id = "" + (++nextId);
            JSONObject room = o("room_id", id, "group_code", group(p).getString("group_code"), "login_name", a.getString("login_name"),
                    "user_name", a.getString("user_name"), "room_name", name, "room_status", 0, "room_pic", "", "video_pic", "",
                    "plan_start_time", "" + System.currentTimeMillis() / 1000, "live_start_time", "", "create_time", now(),
                    "is_switch", 0, "room_range", 0, "template_type", 0, "template", null,
                    "wechat_info", o("status", 0, "wechat_code_pic", ""), "people", new JSONArray(), "sound", new JSONArray(),
                    "director", "", "pgm", 0, "pvw", 0);
            rooms.put(id, room);
            return roomView(room);
        });
        methods.put("homePage", p -> roomList(p, false));
        methods.put("myLiveRoomList", p -> roomList(p, true));
        methods.put("liveRoomDetail", p -> {
            JSONObject room = room(p);
            JSONArray people = new JSONArray();
            for (Object n : room.getJSONArray("people")) {
                people.add(member((String) n, true));
            }
            JSONObject out = urls("r" + room.getString("room_id"));
            String push = out.getString("rtmp");
            return o("room_info", withoutInfo.contains(room.getString("room_id")) ? null : roomView(room), "channel_info", channelViews(room), "live_people", people,
                    "stream_url", o("rtmp", push.substring(0, push.lastIndexOf('/') + 1), "complete_rtmp", push,
                            "play_rtmp", out.getString("rtmp"), "flv", out.getString("flv"), "hls", out.getString("m3u8")));
        });
        methods.put("liveRoomDel", p -> {
            JSONObject room = room(p);
            rooms.remove(room.getString("room_id"));
            channels.values().removeIf(c -> c.getString("room_id").equals(room.getString("room_id")));
            return o("room_id", room.getString("room_id"));
        });
        methods.put("setRoomInfo", p -> {
            String key = p.getString("key");
            if (key.equals("template_id")) { // TemplatePresenter (在线模板) sets the template this way
                return methods.get("setRoomTemplate").apply(p.fluentPut("template_id", p.getString("val")));
            }
            if (!key.matches("room_name|plan_start_time|is_switch|room_pic|video_pic")) {
                throw new Fail(FAIL, "不能修改 " + key);
            }
            JSONObject room = room(p);
            room.put(key, key.equals("is_switch") ? p.getInteger("val") : p.getString("val"));
            return p.getString("val");
        });
        methods.put("setRoomWechat", p -> {
            room(p).put("wechat_info", o("status", p.getInteger("status"), "wechat_code_pic", p.getString("wechat_code_pic")));
            return "";
        });
        methods.put("getRoomSwitch", p -> o("prompt", room(p).getIntValue("room_status") == 1));
        methods.put("getTemplateList", p -> {
            session(p);
            JSONArray types = new JSONArray();
            for (Object t : templateTypes) {
                JSONObject type = (JSONObject) t;
                types.add(o("title", type.getString("title"), "list", templates(type.getJSONArray("templates"))));
            }
            return page(types, p);
        });
        methods.put("getPrivateTemplateList", p -> {
            JSONArray own = templates(group(p).getJSONArray("templates"));
            return o("total", "" + own.size(), "list", own);
        });
        methods.put("setRoomTemplate", p -> {
            JSONObject room = room(p);
            String id = p.getString("template_id");
            if (id.equals("0")) { // "0": no template
                room.fluentPut("template", null).put("template_type", 0);
                return "";
            }
            JSONArray own = templates(group(p).getJSONArray("templates"));
            JSONArray all = new JSONArray(new ArrayList<>(own));
            for (Object t : templateTypes) {
                all.addAll(templates(((JSONObject) t).getJSONArray("templates")));
            }
            for (Object t : all) {
                if (((JSONObject) t).getString("id").equals(id)) {
                    room.put("template", o("template_id", id, "template_name", ((JSONObject) t).getString("template_name"),
                            "template_pic", ((JSONObject) t).getString("template_pic")));
                    room.put("template_type", own.contains(t) ? 1 : 0); // 0: 在线模板, 1: 专属模板
                    return "";
                }
            }
            throw new Fail(FAIL, "模板不存在");
        });

        // 机位
        methods.put("quicklyAddChannel", p -> channelView(addChannel(room(p), null)));
        methods.put("channelDetail", p -> channelView(channel(p)));
        methods.put("editChannel", p -> {
            JSONObject c = channel(p);
            c.put("channel_no", p.getString("channel_no"));
            c.put("device_type", p.getIntValue("device_type"));
            JSONObject user = p.getJSONObject("device_user");
            c.put("device_user", user == null ? c.getString("device_user") : user.getString("login_name"));
            if (user == null) {
                c.put("device_note", p.getString("device_note"));
            }
            return o("room_id", c.getString("room_id"));
        });
        methods.put("deleteChannel", p -> {
            JSONObject c = channel(p);
            channels.remove(c.getString("cid"));
            return o("room_id", c.getString("room_id"));
        });
        methods.put("getUserListByChannelEdit", p -> {
            JSONObject room = room(p);
            List<String> seated = new ArrayList<>();
            for (JSONObject c : channelsOf(room)) {
                seated.add(c.getString("device_user"));
            }
            return members(group(p), seated);
        });

        // 观看权限
        methods.put("getLivePeopleByRoom", p -> {
            JSONObject room = room(p);
            return members(group(p), room.getJSONArray("people").toJavaList(String.class)).fluentPut("room_range", room.get("room_range"));
        });
        methods.put("setLivePeopleByRoom", p -> {
            JSONObject room = room(p);
            Object users = p.get("user");
            room.put("people", users instanceof JSONArray ? users : new JSONArray());
            room.put("room_range", p.getIntValue("room_range"));
            return o("room_id", room.getString("room_id"));
        });

        // 推流任务
        methods.put("prepareTask", p -> {
            JSONObject room = room(p);
            JSONObject seat = null;
            for (JSONObject c : channelsOf(room)) {
                if (p.getString("login_name").equals(c.getString("device_user"))) {
                    seat = c;
                }
            }
            if (seat == null) {
                seat = addChannel(room, p.getString("login_name"));
            }
            JSONArray clarity = new JSONArray();
            String[][] rates = {{"640*360", "标清", "800", "25"}, {"1280*720", "高清", "1500", "25"}, {"1920*1080", "超清", "3000", "30"}};
            for (String[] r : rates) {
                clarity.add(o("resolution", r[0], "title", r[1], "rate", r[2], "fps", r[3]));
            }
            return o("room_id", room.getIntValue("room_id"), "channel_id", seat.getIntValue("cid"), "clarity", clarity);
        });
        methods.put("createTask", p -> {
            JSONObject room = room(p);
            JSONObject c = channel(o("cid", p.getString("channel_id")));
            String id = "t" + (++nextId);
            JSONObject task = o("task_id", id, "room_id", room.getIntValue("room_id"), "channel_id", c.getIntValue("cid"),
                    "cid", c.getIntValue("cid"), "input", urls("r" + room.getString("room_id") + "_c" + c.getString("cid")).getString("rtmp"),
                    "talk_url", urls("talk_r" + room.getString("room_id")).getString("rtmp"), "talk_sound_status", room.getJSONArray("sound").size() > 0 ? 1 : 0,
                    "retry_num", 0, "status", 1);
            tasks.put(id, task);
            c.put("channel_status", 1);
            return task;
        });
        methods.put("checkTask", p -> {
            session(p);
            for (JSONObject t : tasks.values()) {
                if (t.getString("task_id").equals(p.getString("task_id")) || (t.getIntValue("status") == 1
                        && t.getString("room_id").equals(p.getString("room_id")) && t.getString("channel_id").equals(p.getString("channel_id")))) {
                    return o("task_id", t.getString("task_id"), "status", t.getIntValue("status"));
                }
            }
            throw new Fail(FAIL, "任务不存在");
        });
        methods.put("stopTask", p -> {
            JSONObject room = room(p);
            for (JSONObject t : tasks.values()) {
                if (t.getIntValue("status") == 1 && t.getString("room_id").equals(room.getString("room_id"))
                        && t.getString("channel_id").equals(p.getString("channel_id"))) {
                    t.put("status", 0);
                    JSONObject c = channels.get(p.getString("channel_id"));
                    if (c != null) {
                        c.put("channel_status", 0);
                    }
                    return t;
                }
            }
            throw new Fail(FAIL, "任务不存在");
        });

        // 导播
        methods.put("playControl", p -> {
            JSONObject room = room(p);
            JSONObject view = roomView(room);
            JSONArray seats = channelViews(room);
            for (Object c : seats) {
                ((JSONObject) c).put("output", urls("r" + room.getString("room_id") + "_c" + ((JSONObject) c).getString("cid")));
            }
            return view.fluentPutAll(o("room_id", room.getIntValue("room_id"), "director", room.getString("director"),
                    "live_start_time", room.getString("live_start_time"), "channel_info", seats,
                    "talk_url", o("input", urls("talk_r" + room.getString("room_id")).getString("rtmp"), "output", urls("talk_r" + room.getString("room_id"))),
                    "talk_sound_status", room.getJSONArray("sound").size() > 0 ? 1 : 0));
        });
        methods.put("beginLive", p -> {
            JSONObject room = room(p);
            room.fluentPut("room_status", 1).fluentPut("live_start_time", "" + System.currentTimeMillis() / 1000).put("director", p.getString("login_name"));
            return "";
        });
        methods.put("endLive", p -> {
            room(p).fluentPut("room_status", 0).put("director", "");
            return "";
        });
        methods.put("getSwitchSignal", p -> signal(room(p)));
        methods.put("talkSpeechToggle", p -> {
            JSONObject room = room(p);
            talks.values().removeIf(t -> t.getString("room_id").equals(room.getString("room_id")));
            int id = p.getIntValue("status") == 1 ? ++nextId : 0;
            if (id > 0) {
                talks.put("" + id, o("talk_id", id, "room_id", room.getString("room_id"), "login_name", p.getString("login_name")));
            }
            return o("talk_id", id);
        });
        methods.put("talkSoundToggle", p -> {
            JSONArray sound = room(p).getJSONArray("sound");
            sound.removeIf(u -> ((JSONObject) u).getString("login_name").equals(p.getString("login_name")));
            if (p.getIntValue("status") == 1) {
                sound.add(member(p.getString("login_name"), true).fluentPut("user_pic", p.getString("user_pic")));
            }
            return "";
        });
        methods.put("getTalkSoundUser", p -> room(p).getJSONArray("sound"));

        // 互动直播间
        methods.put("createInteractiveLive", p -> {
            JSONObject a = me(p);
            String name = p.getString("live_name");
            if (name == null || name.trim().isEmpty()) {
                throw new Fail(FAIL, "请输入直播间名称");
            }
            String id = "" + (++nextId);
            lives.put(id, o("live_id", id, "live_name", name, "owner_name", a.getString("user_name"), "create_time", "" + System.currentTimeMillis() / 1000,
                    "channel_name", "live_" + id, "live_pic", "", "operat_status", 0, "group_code", group(p).getString("group_code"),
                    "host", a.getString("login_name"), "guests", new JSONArray()));
            return o("live_id", id);
        });
        methods.put("InteractiveLiveList", p -> {
            String code = group(p).getString("group_code");
            JSONArray list = new JSONArray();
            for (JSONObject live : lives.values()) {
                if (live.getString("group_code").equals(code)) {
                    list.add(0, liveView(live));
                }
            }
            return page(list, p);
        });
        methods.put("interactiveLiveDetail", p -> withoutInfo.contains(p.getString("live_id")) ? liveView(live(p)).fluentRemove("live_info") : liveView(live(p)));
        methods.put("interactiveLiveUpdate2", p -> {
            String key = p.getString("key");
            if (!key.equals("live_pic") && !key.equals("live_name")) {
                throw new Fail(FAIL, "不能修改 " + key);
            }
            return o("live_id", live(p).fluentPut(key, p.getString("val")).getString("live_id"));
        });
        methods.put("interactiveLiveDelete", p -> o("live_id", lives.remove(live(p).getString("live_id")).getString("live_id")));
        methods.put("getUserByLive", p -> {
            JSONObject live = live(p);
            List<String> chosen = p.getString("role").equals("host") ? java.util.Collections.singletonList(live.getString("host"))
                    : live.getJSONArray("guests").toJavaList(String.class);
            return members(group(p), chosen);
        });
        methods.put("setHost", p -> {
            JSONObject live = live(p);
            Object name = p.get("login_name");
            String host = name instanceof JSONArray ? ((JSONArray) name).getString(0) : (String) name;
            if (!accounts.containsKey(host)) {
                throw new Fail(FAIL, "用户不存在");
            }
            live.put("host", host);
            return o("live_id", live.getString("live_id"), "login_name", host);
        });
        methods.put("setGuests", p -> {
            JSONObject live = live(p);
            Object names = p.get("login_name");
            live.put("guests", names instanceof JSONArray ? names : new JSONArray().fluentAdd(names));
            return o("live_id", live.getString("live_id"), "login_name", live.get("guests"));
        });

        // 存储
        methods.put("getOssConfig", p -> {
            String code = group(p).getString("group_code");
            return o("endpoint", "http://localhost:" + server.ossFront.port(), "bucket", BackendServer.BUCKET, "access_key_id", "id-" + code,
                    "access_key_secret", BackendServer.md5(code), "dir", "media/" + code + "/");
        });
        methods.put("getOssList", p -> {
            session(p);
            JSONArray list = new JSONArray();
            for (Object path : p.getJSONArray("file_path")) {
                for (JSONObject m : media.values()) {
                    if (m.getString("file_path").equals(path)) {
                        list.add(m);
                    }
                }
            }
            return list;
        });
        methods.put("updateOssFileName", p -> {
            session(p);
            JSONObject m = media.get(p.getString("file_id"));
            if (m == null) {
                throw new Fail(FAIL, "文件不存在");
            }
            return m.fluentPut("file_name", p.getString("new_name"));
        });
    }

    /** Answers one Api call. */
    synchronized JSONObject call(String method, JSONObject params) {
        Function<JSONObject, Object> handler = methods.get(method);
        if (handler == null) {
            return answer(FAIL, "未知接口 " + method, null);
        }
        try {
            return answer(OK, "成功", handler.apply(params));
        } catch (Fail f) {
            return answer(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            return answer(FAIL, "参数错误: " + e, null);
        }
    }

    /** uploadFile (multipart: filePath, uploadType[, nameType]): the file is kept under /files/<uploadType>/. */
    synchronized JSONObject upload(Map<String, String> form) {
        String name = form.get("filePath");
        if (name == null || form.get("uploadType") == null) {
            return answer(FAIL, "没有文件", null);
        }
        String path = "/files/" + form.get("uploadType") + "/" + (++nextId) + "_" + name.replaceAll("[^\\w.-]", "_");
        server.files.put(path, form.get("filePath#data").getBytes(StandardCharsets.ISO_8859_1));
        return answer(OK, "成功", o("filrUrl", server.base + path));
    }

    /** An OSS object was stored: it joins the media list (OssListBean) under its key. */
    synchronized JSONObject mediaStored(String key, long size) {
        media.values().removeIf(m -> m.getString("file_path").equals(key));
        long id = ++nextId;
        JSONObject m = o("id", id, "file_path", key, "file_name", key.substring(key.lastIndexOf('/') + 1), "file_size", size);
        media.put("" + id, m);
        return m;
    }

    synchronized void switchSignal(int roomId, int pgm, int pvw) {
        JSONObject room = rooms.get("" + roomId);
        room.fluentPut("pgm", pgm).put("pvw", pvw);
        server.sendSwitch(roomId, signal(room).toJSONString());
    }

    synchronized void interactiveLive(String liveId, int status) {
        lives.get(liveId).put("operat_status", status);
    }

    // ---- helpers ----

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private JSONObject session(JSONObject p) {
        JSONObject s = sessions.get(p.getString("session_id"));
        if (s == null) {
            throw new Fail(SESSION_INVALID, "登录已失效，请重新登录");
        }
        return s;
    }

    private JSONObject me(JSONObject p) {
        return accounts.get(session(p).getString("login_name"));
    }

    private JSONObject group(JSONObject p) {
        JSONObject s = session(p);
        if (s.getString("group_id") == null) {
            throw new Fail(FAIL, "请先选择机构");
        }
        return groups.get(s.getString("group_id"));
    }

    private JSONObject byMobile(String phone) {
        for (JSONObject a : accounts.values()) {
            if (a.getString("mobile").equals(phone)) {
                return a;
            }
        }
        return null;
    }

    private Integer role(JSONObject account, String groupId) {
        for (Object g : account.getJSONArray("groups")) {
            if (((JSONObject) g).getString("group_id").equals(groupId)) {
                return ((JSONObject) g).getInteger("role_id");
            }
        }
        return null;
    }

    /** UserLogin: a new session, the user and the groups (group_info left out when there is none). */
    private JSONObject login(JSONObject a) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, o("login_name", a.getString("login_name")));
        return loginView(a, sid);
    }

    private JSONObject loginView(JSONObject a, String sid) {
        JSONArray list = new JSONArray();
        for (Object m : a.getJSONArray("groups")) {
            JSONObject g = groups.get(((JSONObject) m).getString("group_id"));
            list.add(o("group_id", g.getString("group_id"), "group_code", g.getString("group_code"), "group_name", g.getString("group_name"),
                    "role_id", ((JSONObject) m).getInteger("role_id"), "is_has_face", g.get("is_has_face")));
        }
        return o("session_id", sid, "access_token", BackendServer.md5(sid + a.getString("login_name")), "user_info", user(a),
                "group_info", list.isEmpty() ? null : list);
    }

    private JSONObject user(JSONObject a) {
        return o("login_name", a.getString("login_name"), "user_name", a.getString("user_name"), "user_pic", a.getString("user_pic"),
                "user_token", a.getString("user_token"));
    }

    /** LivingPeopleItem of an account. */
    private JSONObject member(String login, boolean selected) {
        JSONObject a = accounts.get(login);
        return a == null ? null : o("login_name", login, "user_name", a.getString("user_name"), "user_pic", a.getString("user_pic"),
                "selected", selected ? 1 : 0, "user_id", a.getString("user_id"));
    }

    /** LivingPeople: the group's members, those in `chosen` selected. */
    private JSONObject members(JSONObject group, List<String> chosen) {
        JSONArray list = new JSONArray();
        for (JSONObject a : accounts.values()) {
            if (role(a, group.getString("group_id")) != null) {
                list.add(member(a.getString("login_name"), chosen.contains(a.getString("login_name"))));
            }
        }
        return o("total", "" + list.size(), "list", list);
    }

    private JSONObject room(JSONObject p) {
        JSONObject room = rooms.get(p.getString("room_id"));
        if (room == null || !room.getString("group_code").equals(group(p).getString("group_code"))) {
            throw new Fail(FAIL, "直播间不存在");
        }
        return room;
    }

    /** Room / RoomInfo. */
    private JSONObject roomView(JSONObject room) {
        JSONObject view = new JSONObject(true);
        view.putAll(room);
        for (String hidden : new String[]{"group_code", "people", "sound", "director", "pgm", "pvw"}) {
            view.remove(hidden);
        }
        String id = room.getString("room_id");
        return view.fluentPut("operat_status", room.getIntValue("room_status") == 1)
                .fluentPut("share_url", server.base + "/web/share/index.html?room_id=" + id)
                .fluentPut("page_url", server.base + "/web/live/index.html?room_id=" + id);
    }

    /** ResponseList of the group's rooms, newest first, filtered by keywords (and by owner when `mine`), one page. */
    private JSONObject roomList(JSONObject p, boolean mine) {
        String code = group(p).getString("group_code");
        String words = p.getString("keywords");
        JSONArray list = new JSONArray();
        for (JSONObject room : rooms.values()) {
            if (room.getString("group_code").equals(code) && (words == null || room.getString("room_name").contains(words))
                    && (!mine || room.getString("login_name").equals(p.getString("login_name")))) {
                list.add(0, roomView(room));
            }
        }
        return page(list, p);
    }

    private static JSONObject page(JSONArray all, JSONObject p) {
        int size = p.getIntValue("page_size") > 0 ? p.getIntValue("page_size") : 20;
        int from = Math.min(all.size(), (Math.max(1, p.getIntValue("page")) - 1) * size);
        return o("total", "" + all.size(), "list", new JSONArray(all.subList(from, Math.min(all.size(), from + size))));
    }

    private JSONArray templates(JSONArray seeds) {
        JSONArray list = new JSONArray();
        for (Object t : seeds) {
            String id = ((JSONObject) t).getString("id");
            list.add(o("id", id, "template_name", ((JSONObject) t).getString("template_name"),
                    "template_pic", server.base + "/web/template/" + id + ".png", "template_preview_pic", server.base + "/web/template/" + id + "_preview.png"));
        }
        return list;
    }

    private List<JSONObject> channelsOf(JSONObject room) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : channels.values()) {
            if (c.getString("room_id").equals(room.getString("room_id"))) {
                list.add(c);
            }
        }
        return list;
    }

    private JSONObject addChannel(JSONObject room, String user) {
        String cid = "" + (++nextId);
        JSONObject c = o("cid", cid, "room_id", room.getString("room_id"), "channel_no", "机位" + (channelsOf(room).size() + 1),
                "channel_status", 0, "device_type", 0, "device_user", user, "device_note", "");
        channels.put(cid, c);
        return c;
    }

    private JSONObject channel(JSONObject p) {
        JSONObject c = channels.get(p.getString("cid"));
        if (c == null) {
            throw new Fail(FAIL, "机位不存在");
        }
        return c;
    }

    /** ChannelInfo / ChannelDetail / DircetorChanneInfo. */
    private JSONObject channelView(JSONObject c) {
        String user = c.getString("device_user");
        JSONObject out = urls("r" + c.getString("room_id") + "_c" + c.getString("cid"));
        return o("cid", c.getString("cid"), "channel_id", c.getString("cid"), "room_id", c.getString("room_id"),
                "channel_no", c.getString("channel_no"), "channel_status", c.get("channel_status"), "device_type", c.get("device_type"),
                "device_user", user == null ? null : member(user, true), "device_note", c.getString("device_note"),
                "device_detail", c.getString("device_note"), "device_url", o("input", out.getString("rtmp"), "output", out));
    }

    private JSONArray channelViews(JSONObject room) {
        JSONArray list = new JSONArray();
        for (JSONObject c : channelsOf(room)) {
            list.add(channelView(c));
        }
        return list;
    }

    /** Output: the play addresses of a stream (rtmp/flv/m3u8, each also _lhd/_lsd). */
    private JSONObject urls(String stream) {
        String host = server.base.substring(server.base.indexOf("//") + 2, server.base.lastIndexOf(':'));
        JSONObject out = new JSONObject(true);
        for (String q : new String[]{"", "_lhd", "_lsd"}) {
            out.put("rtmp" + q, "rtmp://" + host + "/live/" + stream + q);
            out.put("flv" + q, server.base + "/live/" + stream + q + ".flv");
            out.put("m3u8" + q, server.base + "/live/" + stream + q + ".m3u8");
        }
        return out;
    }

    private static JSONObject signal(JSONObject room) {
        return o("room_id", room.getIntValue("room_id"), "pgm", room.getIntValue("pgm"), "pvw", room.getIntValue("pvw"));
    }

    private JSONObject live(JSONObject p) {
        JSONObject live = lives.get(p.getString("live_id"));
        if (live == null || !live.getString("group_code").equals(group(p).getString("group_code"))) {
            throw new Fail(FAIL, "直播间不存在");
        }
        return live;
    }

    /** AgoraRoom / InteractiveLiveDetail. */
    private JSONObject liveView(JSONObject live) {
        JSONObject info = o("live_id", live.getString("live_id"), "live_name", live.getString("live_name"),
                "owner_name", live.getString("owner_name"), "create_time", live.getString("create_time"),
                "channel_name", live.getString("channel_name"), "live_pic", live.getString("live_pic"), "operat_status", live.get("operat_status"));
        JSONArray guests = new JSONArray();
        for (Object g : live.getJSONArray("guests")) {
            guests.add(member((String) g, true));
        }
        return o("live_info", info, "host_info", member(live.getString("host"), true), "guest_info", guests);
    }
}
