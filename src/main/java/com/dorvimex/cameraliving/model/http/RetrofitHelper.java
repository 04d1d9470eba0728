/*
 * Builds one shared OkHttp client and Retrofit service, then wraps each server call in a method
 * that assembles a JSON request and returns an RxJava Observable. Construction runs initOkHttp
 * before getApiService, because the Retrofit builder takes its client from the static okHttpClient
 * field. Both that client and the static api field are shared by every caller of getInstance. Most
 * request methods follow one path: take the current time in seconds, fill a map or JSONObject with
 * device id, session id and call-specific fields from AppContext and the arguments, serialize it
 * with fastjson, build the path with HttpUtils.methodParam, record URL and body through
 * AppContext.setInfo, and pass both to the matching Api method. Upload methods instead build
 * multipart parts, pick a MIME type from the file extension, and get their path from
 * HttpUtils.methodImageParam.
 */
package com.dorvimex.cameraliving.model.http;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.app.Constants;
import com.dorvimex.cameraliving.base.AgoraRoom;
import com.dorvimex.cameraliving.beans.AccountInfo;
import com.dorvimex.cameraliving.beans.AgoraRoomCreate;
import com.dorvimex.cameraliving.beans.AppAdvert;
import com.dorvimex.cameraliving.beans.ChannelDetail;
import com.dorvimex.cameraliving.beans.ChannelInfo;
import com.dorvimex.cameraliving.beans.CheckTask;
import com.dorvimex.cameraliving.beans.CreateTask;
import com.dorvimex.cameraliving.beans.Dircetor;
import com.dorvimex.cameraliving.beans.FileResult;
import com.dorvimex.cameraliving.beans.Host;
import com.dorvimex.cameraliving.beans.InteractiveLiveDetail;
import com.dorvimex.cameraliving.beans.LivingPeople;
import com.dorvimex.cameraliving.beans.LivingPeopleItem;
import com.dorvimex.cameraliving.beans.OssConfig;
import com.dorvimex.cameraliving.beans.OssListBean;
import com.dorvimex.cameraliving.beans.PrepareTask;
import com.dorvimex.cameraliving.beans.Prompt;
import com.dorvimex.cameraliving.beans.QuicklyLogin;
import com.dorvimex.cameraliving.beans.Room;
import com.dorvimex.cameraliving.beans.RoomCreate;
import com.dorvimex.cameraliving.beans.RoomDetail;
import com.dorvimex.cameraliving.beans.SwitchSignal;
import com.dorvimex.cameraliving.beans.TalkId;
import com.dorvimex.cameraliving.beans.TalkStatus;
import com.dorvimex.cameraliving.beans.TemplateItem;
import com.dorvimex.cameraliving.beans.TemplateList;
import com.dorvimex.cameraliving.beans.Token;
import com.dorvimex.cameraliving.beans.UserInfo;
import com.dorvimex.cameraliving.beans.UserLogin;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.SystemUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

/**
 * Gateway for the app's HTTP calls; callers normally reach it through getInstance, so the instance
 * created by SingletonHolder is reused.
 */
public class RetrofitHelper {
    /**
     * Client carrying the disk cache, the cache interceptor and the timeouts. initOkHttp writes it
     * and getApiService reads it, so it has to be built first.
     */
    private static OkHttpClient okHttpClient = null;
    /**
     * Retrofit implementation of Api that every request method calls. It is replaced each time a
     * RetrofitHelper is constructed.
     */
    private static Api api = null;

    /**
     * Order matters: getApiService hands okHttpClient to Retrofit. On the first construction the
     * field is still null, and Retrofit's builder rejects a null client, so initOkHttp must run
     * before getApiService.
     */
    private void init() {
        initOkHttp();
        api = getApiService();
    }

    /**
     * Returns the instance held by SingletonHolder. The JVM creates it on the first call under
     * class-initialization locking, so concurrent first callers all get the same object.
     */
    public static RetrofitHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Sets up the cache directory, one interceptor that rewrites cache headers depending on
     * connectivity, timeouts and retry. It then stores the finished client in the static field.
     */
    private static void initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The cache directory comes from Constants.PATH_CACHE. Its size limit is 1024 * 1024 * 50
        // = 52,428,800 bytes (50 MiB); past that, OkHttp evicts older entries.
        File cacheFile = new File(Constants.PATH_CACHE);
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);
        // The same instance is registered twice below. As an application interceptor it rewrites
        // the request before the cache is consulted. As a network interceptor it rewrites the
        // server response before OkHttp stores it.
        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // When offline, FORCE_CACHE makes OkHttp answer only from the cache and opens no
                // connection. If nothing usable is stored, the response is an OkHttp-made 504.
                if (!SystemUtil.isNetworkConnected()) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                // Connectivity is checked again after proceed. A network that drops during the
                // request therefore takes the offline branch when the response is rewritten.
                Response response = chain.proceed(request);
                if (SystemUtil.isNetworkConnected()) {
                    // max-age=0 marks the stored copy stale at once. While online, each request
                    // therefore goes back to the server instead of being served from the cache.
                    int maxAge = 0;
                    // 有网络时 设置缓存超时时间0个小时
                    response = response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("Pragma")
                            .build();
                } else {
                    // Stores the no-network text 没有网络 on AppContext through setError, on every
                    // offline response that passes through here.
                    AppContext.getInstance().setError("没有网络");
                    // 60 * 60 * 24 * 28 = 2,419,200 seconds. Offline, a cached entry up to that
                    // long past expiry may still be returned.
                    int maxStale = 60 * 60 * 24 * 28; // 无网络时，设置超时为4周
                    response = response.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("Pragma")
                            .build();
                }
                return response;
            }
        };
        //设置拦截器
        builder.addNetworkInterceptor(cacheInterceptor);
        // Adding the same interceptor as both kinds lets one object handle both the request-side
        // cache forcing and the response-side header rewrite.
        builder.addInterceptor(cacheInterceptor);
        //设置缓存
        builder.cache(cache);
        //设置超时和重新连接
        builder.connectTimeout(10, TimeUnit.SECONDS);
        // Connect waits up to 10 s; reads and writes wait up to 20 s each. A timeout reaches
        // callers as an error on the returned Observable.
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        //错误重连
        builder.retryOnConnectionFailure(true);
        // Built on every init and stored in the static field that getApiService reads next.
        okHttpClient = builder.build();
    }


    /**
     * Public, so callers can create more instances. Each one reruns init and replaces the static
     * client and api, which affects every instance, since the fields are shared.
     */
    public RetrofitHelper() {
        init();
    }

    /**
     * Combines the shared client, an RxJava call adapter so Api methods can return Observable, and
     * fastjson's Retrofit converter, which turns response bodies into the HttpResponse types.
     */
    private static Api getApiService() {
        Retrofit retrofit;
        // Devices at API 21 (LOLLIPOP) or newer use HttpUtils.BASEURL; older devices use
        // HttpUtils.BASEURL_H. The two builders differ only in this base URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(HttpUtils.BASEURL)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .build();
        } else {
            retrofit = new Retrofit.Builder()
                    .baseUrl(HttpUtils.BASEURL_H)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .build();
        }
        // Generates the Api implementation that every request method below calls.
        return retrofit.create(Api.class);
    }


    /**
     * Maps a file extension to the MIME type used for multipart uploads. Only JPEG, PNG and GIF
     * are recognised; everything else gets the wildcard type. A null file throws at getName.
     */
    public static String getMIMEType(File f) {
        String type = "";
        String fName = f.getName();
        /* 取得扩展名 */
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();

        /* 依扩展名的类型决定MimeType */
        if (end.equals("jpeg") || end.equals("jpg") || end.equals("jpe")) {
            type = "image/jpeg";
        } else if (end.equals("png")) {
            type = "image/png";
        } else if (end.equals("gif")) {
            type = "image/gif";
        } else {
            // Wildcard fallback for every other extension. This includes a name ending in a dot,
            // whose extension is empty.
            type = "*/*";
        }
        return type;
    }

    /**
     * 快速登录
     *
     * @return
     */
    public Observable<HttpResponse<QuicklyLogin>> quicklyLogin() {
        // time is Unix seconds (milliseconds / 1000) and goes to HttpUtils.methodParam with the
        // server method name. All fields come from AppContext; this method takes no arguments and
        // sends no login name or password.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("app_version", AppContext.getInstance().getVersion_name());
        map.put("unit_type", AppContext.getInstance().getUnit_type());
        // The methodParam result is appended to HttpUtils.URL. The same full URL goes to setInfo
        // and to the Api call, so what AppContext records matches what is sent.
        String url = HttpUtils.methodParam(time, "quicklyLogin");
        String params = JSON.toJSONString(map);
        // setInfo runs when this method is called, before any request exists. AppContext therefore
        // holds this call's URL and body even if the request later fails or is never subscribed.
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        // The returned Observable is cold: the HTTP call starts only on subscription. With
        // RxJavaCallAdapterFactory.create(), it runs on the subscribing thread, so callers choose
        // the scheduler.
        return api.quicklyLogin(HttpUtils.URL + url, params);
    }

    /**
     * 获取用户列表
     *
     * @return
     */
    public Observable<HttpResponse<LivingPeople>> getGroupUserList(String group_code, int page) {
        // Page number and HttpUtils.PAGESIZE are turned into strings with "" + because the map
        // holds only String values. group_code comes from the caller here, not from the stored
        // user info.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("group_code", group_code);
        map.put("page_size", "" + HttpUtils.PAGESIZE);
        map.put("page", "" + page);
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        String url = HttpUtils.methodParam(time, "getGroupUserList");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.getGroupUserList(HttpUtils.URL + url, params);
    }

    /**
     * 手动创建房间
     *
     * @param room_name
     * @return
     */
    public Observable<HttpResponse<Room>> createLiveRoom(String room_name) {
        // The creator's group code, login name and user name come from the stored user info. Only
        // room_name comes from the caller.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("group_code", AppContext.getInstance().getUserInfo().getGroup_code());
        map.put("room_name", room_name);
        map.put("login_name", AppContext.getInstance().getUserInfo().getLogin_name());
        map.put("user_name", AppContext.getInstance().getUserInfo().getUser_name());
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        String url = HttpUtils.methodParam(time, "createLiveRoom");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);

        // Traces the full URL and body through LLog.error; this does not affect the request.
        LLog.error("url==" + HttpUtils.URL + url + "=params=" + params);
        return api.createLiveRoom(HttpUtils.URL + url, params);
    }

    /**
     * 框架首页
     *
     * @param page
     * @param keywords
     * @return
     */
    public Observable<HttpResponse<ResponseList<List<Room>>>> homePage(int page, String keywords) {
        // Paged room list scoped by the stored group code and login name.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("group_code", AppContext.getInstance().getUserInfo().getGroup_code());
        map.put("login_name", AppContext.getInstance().getUserInfo().getLogin_name());
        // TextUtils.isEmpty is true for both null and "", so either input sends no keywords field
        // at all, rather than an empty one.
        if (!TextUtils.isEmpty(keywords)) {
            map.put("keywords", keywords);
        }
        map.put("page", "" + page);
        map.put("page_size", "" + HttpUtils.PAGESIZE);

        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        String url = HttpUtils.methodParam(time, "homePage");

        LLog.error("url==" + HttpUtils.URL + url + "=json=" + JSON.toJSONString(map));
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.homePage(HttpUtils.URL + url, params);

    }

    /**
     * 获取我的直播列表
     *
     * @param page
     * @param keywords
     * @return
     */
    public Observable<HttpResponse<ResponseList<List<Room>>>> myLiveRoomList(int page, String keywords) {
        // Same fields and keyword rule as homePage; only the server method name given to
        // methodParam differs.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("group_code", AppContext.getInstance().getUserInfo().getGroup_code());
        map.put("login_name", AppContext.getInstance().getUserInfo().getLogin_name());
        if (!TextUtils.isEmpty(keywords)) {
            map.put("keywords", keywords);
        }
        map.put("page", "" + page);
        map.put("page_size", "" + HttpUtils.PAGESIZE);

        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        String url = HttpUtils.methodParam(time, "myLiveRoomList");
        LLog.error("url==" + HttpUtils.URL + url + "=json=" + JSON.toJSONString(map));
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.myLiveRoomList(HttpUtils.URL + url, params);
    }

    /**
     * 获取直播房间信息
     *
     * @param room_id
     * @return
     */
    public Observable<HttpResponse<RoomDetail>> liveRoomDetail(String room_id) {
        // Looks up one room by room_id. The id is passed through unchecked, next to the device and
        // session ids.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("room_id", room_id);
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        String url = HttpUtils.methodParam(time, "liveRoomDetail");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        LLog.error("RES+++++onRefresh+++liveRoomDetail++++" + HttpUtils.URL + url + "=======" + JSON.toJSONString(map));
        return api.liveRoomDetail(HttpUtils.URL + url, params);
    }


    /**
     * 编辑直播房间
     *
     * @param room_id
     * @return
     */
    public Observable<HttpResponse<String>> setRoomInfo(String room_id, String key, String val) {
        // Generic single-field edit: key names the room property and val carries its new value.
        // Both are sent exactly as given.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        map.put("val", val);
        map.put("room_id", room_id);
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        String url = HttpUtils.methodParam(time, "setRoomInfo");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        LLog.error("RES===" + JSON.toJSONString(map));

        return api.setRoomInfo(HttpUtils.URL + url, params);
    }

    /**
     * 直播房间删除
     *
     * @param room_id
     * @return
     */
    public Observable<HttpResponse<RoomCreate>> liveRoomDel(String room_id) {
        // Deletes the room with room_id; the response is parsed as RoomCreate.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("room_id", room_id);
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        String url = HttpUtils.methodParam(time, "liveRoomDel");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        LLog.error("url=" + HttpUtils.URL + url + "=json=" + params);
        return api.liveRoomDel(HttpUtils.URL + url, params);
    }

    /**
     * 获取模版列表
     *
     * @param page
     * @return
     */
    public Observable<HttpResponse<ResponseList<List<TemplateList>>>> getTemplateList(int page) {
        // Paged template list for the stored group code, using the same page and page_size string
        // fields as the room lists.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("page", "" + page);
        map.put("page_size", "" + HttpUtils.PAGESIZE);
        map.put("group_code", AppContext.getInstance().getUserInfo().getGroup_code());
        String url = HttpUtils.methodParam(time, "getTemplateList");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.getTemplateList(HttpUtils.URL + url, params);
    }

    /**
     * 获取专属模板
     *
     * @return
     */
    public Observable<HttpResponse<ResponseList<List<TemplateItem>>>> getPrivateTemplateList() {
        // Unlike getTemplateList, this sends no page or page_size, so the server returns the
        // private templates in a single response.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("group_code", AppContext.getInstance().getUserInfo().getGroup_code());
        String url = HttpUtils.methodParam(time, "getPrivateTemplateList");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.getPrivateTemplateList(HttpUtils.URL + url, params);
    }

    /**
     * 获取直播间直播观看权限人员列表
     *
     * @param room_id
     * @return
     */
    public Observable<HttpResponse<LivingPeople>> getLivePeopleByRoom(String room_id) {
        // Fetches the viewer list of a room, scoped by the stored group code.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();

        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("group_code", AppContext.getInstance().getUserInfo().getGroup_code());
        map.put("room_id", room_id);

        String url = HttpUtils.methodParam(time, "getLivePeopleByRoom");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.getLivePeopleByRoom(HttpUtils.URL + url, params);
    }

    /**
     * 获取直播间直播观看权限人员列表set
     *
     * @param room_id
     * @return
     */
    public Observable<HttpResponse<RoomCreate>> setLivePeopleByRoom(String room_id, String room_range, List<LivingPeopleItem> list) {
        // Builds a JSONObject instead of a String map because the user field can be a JSON array
        // of login names.
        long time = System.currentTimeMillis() / 1000;
        JSONObject object = new JSONObject();
        object.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        object.put("device_id", AppContext.getInstance().getDEVICEID());
        object.put("group_code", AppContext.getInstance().getUserInfo().getGroup_code());
        object.put("room_id", room_id);
        JSONArray array = new JSONArray();
        // Only items with getSelected() == 1 are kept. For example, three items selected 1, 0, 1
        // send ["a", "c"] when their login names are a, b, c. A non-empty list with nothing
        // selected sends an empty array.
        if (list != null && list.size() > 0) {
            for (LivingPeopleItem item : list) {
                if (item.getSelected() == 1) {
                    array.add(item.getLogin_name());

                }
            }
            object.put("user", array);
        } else {
            // A null or empty list sends user as an empty string, not an array, so the field's
            // JSON type depends on this branch.
            object.put("user", "");
        }
        object.put("room_range", room_range);

        LLog.error("gson============" + object.toString());
        String url = HttpUtils.methodParam(time, "setLivePeopleByRoom");
        // Serialized with JSONObject.toString, so the logged text, the text recorded by setInfo
        // and the body all match.
        String params = object.toString();
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.setLivePeopleByRoom(HttpUtils.URL + url, params);
    }


    /**
     * 一键生成通道
     *
     * @param room_id
     * @return
     */
    public Observable<HttpResponse<ChannelInfo>> quicklyAddChannel(String room_id) {
        // Asks the server to add a channel to room_id, sending only the device id, the session id
        // and the room.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("room_id", room_id);

        String url = HttpUtils.methodParam(time, "quicklyAddChannel");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        LLog.error("url=" + HttpUtils.URL + url + "json" + params);
        return api.quicklyAddChannel(HttpUtils.URL + url, params);
    }


    /**
     * 编辑通道
     *
     * @param cid
     * @param channel_no
     * @param device_type
     * @param device_note
     * @return
     */
    public Observable<HttpResponse<RoomCreate>> editChannel(String cid, String channel_no, String device_type, String device_note, LivingPeopleItem device_user) {
        // Edits a channel identified by cid. Which of device_user and device_note is sent depends
        // on whether a user object was given.
        long time = System.currentTimeMillis() / 1000;
        JSONObject object = new JSONObject();
        object.put("device_id", AppContext.getInstance().getDEVICEID());
        object.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        object.put("cid", cid);
        object.put("channel_no", channel_no);
        object.put("device_type", device_type);
        // With a user, a nested object holding only login_name and user_name is sent, and
        // device_note is dropped. Without one, device_note is sent and device_user is left out.
        if (device_user != null) {
            JSONObject user = new JSONObject();
            user.put("login_name", device_user.getLogin_name());
            user.put("user_name", device_user.getUser_name());
            object.put("device_user", user);
        } else {
            object.put("device_note", device_note);
        }
        String url = HttpUtils.methodParam(time, "editChannel");
        String params = object.toString();
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        LLog.error("rep===" + params);
        return api.editChannel(HttpUtils.URL + url, params);
    }

    /**
     * 获取通道信息
     *
     * @param cid
     * @return
     */
    public Observable<HttpResponse<ChannelDetail>> channelDetail(String cid) {
        // Fetches one channel by cid.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("cid", cid);
        String url = HttpUtils.methodParam(time, "channelDetail");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.channelDetail(HttpUtils.URL + url, params);
    }

    /**
     * 删除通道
     *
     * @param cid
     * @return
     */
    public Observable<HttpResponse<RoomCreate>> deleteChannel(String cid) {
        // Deletes the channel with cid; the response type is RoomCreate, as for the room delete.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("cid", cid);
        String url = HttpUtils.methodParam(time, "deleteChannel");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.deleteChannel(HttpUtils.URL + url, params);
    }

    /**
     * 直播推流前，获取两种情况下的警告状态
     *
     * @param room_id
     * @return
     */
    public Observable<HttpResponse<Prompt>> getRoomSwitch(String room_id) {
        // Fetches the two warning states shown before pushing a stream for room_id, parsed as
        // Prompt.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("room_id", room_id);
        String url = HttpUtils.methodParam(time, "getRoomSwitch");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.getRoomSwitch(HttpUtils.URL + url, params);
    }


    /**
     * 编辑房间时获取用户列表
     *
     * @param room_id
     * @return
     */
    public Observable<HttpResponse<LivingPeople>> getUserListByChannelEdit(String room_id, int page) {
        // Lists users while a room's channels are edited, scoped by room and the stored group
        // code.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("room_id", room_id);
        map.put("group_code", AppContext.getInstance().getUserInfo().getGroup_code());
        map.put("page", "" + page);
        // page_size is Integer.MAX_VALUE, sent as "2147483647". One page is therefore large enough
        // to hold every user, and page is normally the first one.
        map.put("page_size", "" + Integer.MAX_VALUE);
        LLog.error("Res===" + JSON.toJSONString(map));
        String url = HttpUtils.methodParam(time, "getUserListByChannelEdit");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.getUserListByChannelEdit(HttpUtils.URL + url, params);
    }


    /**
     * 发送创建直播房间消息
     *
     * @return
     */
    public Observable<HttpResponse<PrepareTask>> prepareTask(String room_id) {
        // Tells the server that a live task for room_id is being prepared, naming the stored login
        // name as requester.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("room_id", room_id);
        map.put("login_name", AppContext.getInstance().getUserInfo().getLogin_name());
        String url = HttpUtils.methodParam(time, "prepareTask");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.prepareTask(HttpUtils.URL + url, params);
    }

    /**
     * 创建直播任务
     *
     * @param room_id
     * @return
     */
    public Observable<HttpResponse<CreateTask>> createTask(String room_id, String channel_id) {
        // Creates a live task for a room and channel, with the stored login name and group code
        // attached.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("room_id", room_id);
        map.put("channel_id", channel_id);
        map.put("login_name", AppContext.getInstance().getUserInfo().getLogin_name());
        map.put("group_code", AppContext.getInstance().getUserInfo().getGroup_code());
        String url = HttpUtils.methodParam(time, "createTask");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.createTask(HttpUtils.URL + url, params);
    }


    /**
     * 关闭直播任务
     *
     * @param room_id
     * @return
     */
    public Observable<HttpResponse<CreateTask>> stopTask(String room_id, String channel_id) {
        // Uses the same fields as createTask, under the stopTask method name.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("channel_id", channel_id);
        map.put("room_id", room_id);
        map.put("login_name", AppContext.getInstance().getUserInfo().getLogin_name());
        map.put("group_code", AppContext.getInstance().getUserInfo().getGroup_code());
        String url = HttpUtils.methodParam(time, "stopTask");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        LLog.error("stopTask====111111111111111111111111111=======" + url);
        // The body is serialized again from the unchanged map, so it equals the params passed to
        // setInfo.
        return api.stopTask(HttpUtils.URL + url, JSON.toJSONString(map));
    }

    /**
     * 获取推流开关
     *
     * @param room_id
     * @return
     */
    public Observable<HttpResponse<Dircetor>> playControl(String room_id) {
        // Reads the stream switch state for room_id, parsed as Dircetor.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("room_id", room_id);
        map.put("login_name", AppContext.getInstance().getUserInfo().getLogin_name());
        String url = HttpUtils.methodParam(time, "playControl");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.playControl(HttpUtils.URL + url, params);
    }

    /**
     * 1对1对讲 so或off
     *
     * @param room_id
     * @return
     */
    public Observable<HttpResponse<String>> talkSoundToggle(String room_id, int status, String user_name, String user_pic) {
        // status is an int sent as a string. user_name and user_pic come from the caller, while
        // login_name is the stored user's.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("room_id", room_id);
        map.put("login_name", AppContext.getInstance().getUserInfo().getLogin_name());
        map.put("status", "" + status);
        map.put("user_name", user_name);
        map.put("user_pic", user_pic);
        String url = HttpUtils.methodParam(time, "talkSoundToggle");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        LLog.error("gson===" + params);
        return api.talkSoundToggle(HttpUtils.URL + url, params);
    }

    /**
     * 获取正在通话列表
     *
     * @param room_id
     * @return
     */
    public Observable<HttpResponse<List<LivingPeopleItem>>> getTalkSoundUser(String room_id) {
        // The result is a plain list of LivingPeopleItem, not the ResponseList wrapper used by the
        // paged calls.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("room_id", room_id);
        map.put("group_code", AppContext.getInstance().getUserInfo().getGroup_code());

        String url = HttpUtils.methodParam(time, "getTalkSoundUser");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        LLog.error("gson===" + params);
        return api.getTalkSoundUser(HttpUtils.URL + url, params);
    }

    /**
     * 听讲 关闭开启听讲链接
     *
     * @param room_id
     * @return
     */
    public Observable<HttpResponse<TalkId>> talkSpeechToggle(String room_id, int status) {
        // Opens or closes the listening link for room_id according to status; the response carries
        // a TalkId.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("room_id", room_id);
        map.put("status", "" + status);
        map.put("login_name", AppContext.getInstance().getUserInfo().getLogin_name());
        String url = HttpUtils.methodParam(time, "talkSpeechToggle");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        LLog.error("gson===" + params);
        return api.talkSpeechToggle(HttpUtils.URL + url, params);
    }

    /**
     * 查询任务是否完成
     *
     * @param task_id
     * @return
     */
    public Observable<HttpResponse<CheckTask>> checkTask(String task_id) {
        // Polls whether task_id has finished. This method does not call setInfo, so AppContext
        // keeps whatever the previous call recorded.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("task_id", task_id);
        String url = HttpUtils.methodParam(time, "checkTask");
        String params = JSON.toJSONString(map);
        return api.checkTask(HttpUtils.URL + url, params);
    }

    /**
     * * 开始直播
     *
     * @param room_id
     * @return
     */
    public Observable<HttpResponse<String>> beginLive(String room_id) {
        // Starts the live session for room_id, sending the stored login name and user name.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("room_id", room_id);
        map.put("login_name", AppContext.getInstance().getUserInfo().getLogin_name());
        map.put("user_name", AppContext.getInstance().getUserInfo().getUser_name());
        String url = HttpUtils.methodParam(time, "beginLive");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.beginLive(HttpUtils.URL + url, params);
    }

    /**
     * 关闭直播
     *
     * @param room_id
     * @return
     */
    public Observable<HttpResponse<String>> endLive(String room_id) {
        // Uses the same fields as beginLive; only the server method name differs.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("room_id", room_id);
        map.put("login_name", AppContext.getInstance().getUserInfo().getLogin_name());
        map.put("user_name", AppContext.getInstance().getUserInfo().getUser_name());
        String url = HttpUtils.methodParam(time, "endLive");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.endLive(HttpUtils.URL + url, params);
    }


    /**
     * 修改用户信息
     *
     * @param
     * @return
     */
    public Observable<HttpResponse<JSONObject>> setUserInfo(String key, String val) {
        // Generic single-field user edit: key names the property and val its new value, sent with
        // the stored identity.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("login_name", AppContext.getInstance().getUserInfo().getLogin_name());
        map.put("group_code", AppContext.getInstance().getUserInfo().getGroup_code());
        map.put("key", key);
        map.put("val", val);
        String url = HttpUtils.methodParam(time, "setUserInfo");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        LLog.error("URL=====" + HttpUtils.URL + url + "======" + params);
        return api.setUserInfo(HttpUtils.URL + url, params);
    }


    /**
     * 修改用户组名称
     *
     * @param
     * @return
     */
    public Observable<HttpResponse<JSONObject>> updateGroupName(String group_name) {
        // Renames the stored user's group to group_name.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("group_code", AppContext.getInstance().getUserInfo().getGroup_code());
        map.put("group_name", group_name);
        String url = HttpUtils.methodParam(time, "updateGroupName");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.updateGroupName(HttpUtils.URL + url, params);
    }

    /**
     * 获取用户信息
     *
     * @param
     * @return
     */
    public Observable<HttpResponse<AccountInfo>> getUserInfo() {
        // Fetches account details for the stored login name and group code, parsed as AccountInfo.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("group_code", AppContext.getInstance().getUserInfo().getGroup_code());
        map.put("login_name", AppContext.getInstance().getUserInfo().getLogin_name());
        String url = HttpUtils.methodParam(time, "getUserInfo");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.getUserInfo(HttpUtils.URL + url, params);
    }


    /**
     * 听讲是否自动主播
     *
     * @param
     * @return
     */
    public Observable<HttpResponse<TalkStatus>> checkTalkSpeech(int talk_id) {
        // talk_id is an int sent as a string. Like checkTask, this does not call setInfo.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());

        map.put("talk_id", "" + talk_id);
        String url = HttpUtils.methodParam(time, "checkTalkSpeech");
        String params = JSON.toJSONString(map);
        return api.checkTalkSpeech(HttpUtils.URL + url, params);
    }

    /**
     * 直播间是否开启帮助或连麦按钮
     *
     * @param
     * @return
     */
    public Observable<HttpResponse<SwitchSignal>> getSwitchSignal(String room_id) {
        // Reads, for room_id, whether the help and co-host buttons are enabled. The body is logged
        // but not recorded by setInfo.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("room_id", room_id);
        String url = HttpUtils.methodParam(time, "getSwitchSignal");
        String params = JSON.toJSONString(map);
        LLog.error("params=" + params);
        return api.getSwitchSignal(HttpUtils.URL + url, params);
    }


    /**
     * 上传头像图片
     *
     * @param filePath
     * @return
     */
    public Observable<HttpResponse<FileResult>> uploadAvatar(String filePath) {
        // The multipart part "filePath" carries the file content under its own name, with a MIME
        // type from getMIMEType. The file is read only when the body is written, so a missing file
        // shows up as an error on the returned Observable, not here.
        long time = System.currentTimeMillis() / 1000;
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse(getMIMEType(file)), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("filePath", file.getName(), requestFile);
        // The uploadType part tells the server what the file is for; here it is live_room.
        MultipartBody.Part body2 = MultipartBody.Part.createFormData("uploadType", "live_room");
        // add another part within the multipart request

        String url = HttpUtils.methodImageParam(time, "uploadFile");
        return api.uploadAvatar(url, body, body2);
    }

    /**
     * 上传视频封面
     *
     * @param filePath
     * @return
     */
    public Observable<HttpResponse<FileResult>> uploadVideo(String filePath) {
        // Same multipart layout as uploadAvatar, with uploadType video_pic.
        long time = System.currentTimeMillis() / 1000;
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse(getMIMEType(file)), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("filePath", file.getName(), requestFile);
        MultipartBody.Part body2 = MultipartBody.Part.createFormData("uploadType", "video_pic");
        // add another part within the multipart request

        String url = HttpUtils.methodImageParam(time, "uploadFile");
        // Sent through api.uploadAvatar as well; the uploadType value is the only part that
        // differs from uploadAvatar's request.
        return api.uploadAvatar(url, body, body2);
    }

    /**
     * 上传镜头二维码图片
     *
     * @param filePath
     * @return
     */
    public Observable<HttpResponse<FileResult>> uploadCode(String filePath) {
        // Same layout again, with uploadType wechat, also sent through api.uploadAvatar.
        long time = System.currentTimeMillis() / 1000;
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse(getMIMEType(file)), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("filePath", file.getName(), requestFile);
        MultipartBody.Part body2 = MultipartBody.Part.createFormData("uploadType", "wechat");
        // add another part within the multipart request

        String url = HttpUtils.methodImageParam(time, "uploadFile");
        return api.uploadAvatar(url, body, body2);
    }

    /**
     * 修改用户图片
     *
     * @param filePath
     * @return
     */
    public Observable<HttpResponse<FileResult>> uploadUserPic(String filePath) {
        // Same two parts with uploadType user_avatar, but sent through the separate
        // api.uploadUserPic method.
        long time = System.currentTimeMillis() / 1000;
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse(getMIMEType(file)), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("filePath", file.getName(), requestFile);
        MultipartBody.Part body2 = MultipartBody.Part.createFormData("uploadType", "user_avatar");
        // add another part within the multipart request

        String url = HttpUtils.methodImageParam(time, "uploadFile");
        return api.uploadUserPic(url, body, body2);
    }

    /**
     * 上传视重聊直播间图片
     *
     * @param filePath
     * @return
     */
    public Observable<HttpResponse<FileResult>> uploadAgoraPic(String filePath) {
        // Same two parts with uploadType live_pic, sent through api.uploadAgoraPic.
        long time = System.currentTimeMillis() / 1000;
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse(getMIMEType(file)), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("filePath", file.getName(), requestFile);
        MultipartBody.Part body2 = MultipartBody.Part.createFormData("uploadType", "live_pic");
        // add another part within the multipart request

        String url = HttpUtils.methodImageParam(time, "uploadFile");
        return api.uploadAgoraPic(url, body, body2);
    }


/**
     * 上传日志文件
     *
     * @param filePath
     * @return
     */
    public Observable<HttpResponse<FileResult>> uploadFile(String filePath) {
        // Uploads a file with uploadType logs. Unlike the other uploads, it adds a third form
        // part, nameType.
        long time = System.currentTimeMillis() / 1000;
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse(getMIMEType(file)), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("filePath", file.getName(), requestFile);
        MultipartBody.Part body2 = MultipartBody.Part.createFormData("uploadType", "logs");
        // add another part within the multipart request

        MultipartBody.Part body3 = MultipartBody.Part.createFormData("nameType", "1");
        // api.uploadFile takes three parts, the third being the nameType part set to "1".
        String url = HttpUtils.methodImageParam(time, "uploadFile");
        return api.uploadFile(url, body, body2,body3);
    }

    /**
     * 查询直播详情
     *
     * @param
     * @return
     */
    public Observable<HttpResponse<InteractiveLiveDetail>> interactiveLiveDetail(String live_id) {
        // Fetches one interactive live by live_id. A JSONObject is passed to JSON.toJSONString
        // here, and setInfo is not called.
        long time = System.currentTimeMillis() / 1000;
        JSONObject object = new JSONObject();
        object.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        object.put("device_id", AppContext.getInstance().getDEVICEID());
        object.put("live_id", live_id);
        String url = HttpUtils.methodParam(time, "interactiveLiveDetail");
        String params = JSON.toJSONString(object);
        LLog.error("params=" + params);
        return api.interactiveLiveDetail(HttpUtils.URL + url, params);
    }

    /**
     * 获取视频聊天室人员列表
     *
     * @param
     * @return
     */
    public Observable<HttpResponse<LivingPeople>> getUserByLive(String live_id, boolean isAnchor) {
        // Lists the people of an interactive live, scoped by the stored group code.
        long time = System.currentTimeMillis() / 1000;
        JSONObject object = new JSONObject();

        object.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        object.put("device_id", AppContext.getInstance().getDEVICEID());
        object.put("group_code", AppContext.getInstance().getUserInfo().getGroup_code());
        object.put("live_id", live_id);

        // isAnchor picks the role filter: true sends host, false sends guest.
        if (isAnchor) {
            object.put("role", "host");
        } else {
            object.put("role", "guest");
        }
        String url = HttpUtils.methodParam(time, "getUserByLive");
        String params = JSON.toJSONString(object);
        LLog.error("params=" + params);
        return api.getUserByLive(HttpUtils.URL + url, params);
    }

    /**
     * 设置直播主播
     *
     * @param
     * @return
     */
    public Observable<HttpResponse<Host>> setHost(String live_id, String login_name, List<LivingPeopleItem> list) {
        // Sets the host or hosts of a live. The shape of login_name depends on whether a selection
        // list is given.
        long time = System.currentTimeMillis() / 1000;
        JSONObject object = new JSONObject();
        object.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        object.put("device_id", AppContext.getInstance().getDEVICEID());
        object.put("live_id", live_id);
        JSONArray array = new JSONArray();
        // With a non-empty list, login_name becomes an array of the selected items' login names
        // (getSelected() == 1), and group_code is added. An empty selection still sends an empty
        // array.
        if (list != null && list.size() > 0) {
            for (LivingPeopleItem item : list) {
                if (item.getSelected() == 1) {
                    array.add(item.getLogin_name());

                }
            }
            object.put("login_name", array);
            object.put("group_code", AppContext.getInstance().getUserInfo().getGroup_code());
        } else {
            // With a null or empty list, login_name is the single string argument and no
            // group_code is sent.
            object.put("login_name", login_name);
        }
        String url = HttpUtils.methodParam(time, "setHost");
        String params = JSON.toJSONString(object);
        LLog.error("params=" + params + "=====" + HttpUtils.URL + url);
        return api.setHost(HttpUtils.URL + url, params);
    }

    /**
     * 设置直播嘉宾
     *
     * @param
     * @return
     */
    public Observable<HttpResponse<Host>> setGuests(String live_id, String login_name, List<LivingPeopleItem> list) {
        // Same body rules as setHost, under the setGuests method name.
        long time = System.currentTimeMillis() / 1000;
        JSONObject object = new JSONObject();
        object.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        object.put("device_id", AppContext.getInstance().getDEVICEID());
        object.put("live_id", live_id);
        JSONArray array = new JSONArray();

        if (list != null && list.size() > 0) {
            for (LivingPeopleItem item : list) {
                if (item.getSelected() == 1) {
                    array.add(item.getLogin_name());

                }
            }
            object.put("login_name", array);
            object.put("group_code", AppContext.getInstance().getUserInfo().getGroup_code());
        } else {
            object.put("login_name", login_name);
        }
        String url = HttpUtils.methodParam(time, "setGuests");
        String params = JSON.toJSONString(object);
        LLog.error("params=" + params + "=====" + HttpUtils.URL + url);
        return api.setGuests(HttpUtils.URL + url, params);
    }


    /**
     * 创建直播
     *
     * @param room_name
     * @return
     */
    public Observable<HttpResponse<AgoraRoomCreate>> createInteractiveLive(String room_name) {
        // The caller's room_name is sent under the key live_name, next to the stored login name
        // and group code.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("login_name", AppContext.getInstance().getUserInfo().getLogin_name());
        map.put("group_code", AppContext.getInstance().getUserInfo().getGroup_code());
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("live_name", room_name);
        String url = HttpUtils.methodParam(time, "createInteractiveLive");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);

        LLog.error("url==" + HttpUtils.URL + url + "=params=" + params);
        return api.createInteractiveLive(HttpUtils.URL + url, params);
    }

    /**
     * 获取视重聊直播列表
     *
     * @return
     */
    public Observable<HttpResponse<ResponseList<List<AgoraRoom>>>> InteractiveLiveList(int page) {
        // Paged list of interactive lives for the stored group and login name, using
        // HttpUtils.PAGESIZE. There is no keyword filter.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("group_code", AppContext.getInstance().getUserInfo().getGroup_code());
        map.put("page", "" + page);
        map.put("page_size", "" + HttpUtils.PAGESIZE);
        map.put("login_name", AppContext.getInstance().getUserInfo().getLogin_name());

        String url = HttpUtils.methodParam(time, "InteractiveLiveList");

        LLog.error("url==" + HttpUtils.URL + url + "=json=" + JSON.toJSONString(map));
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.InteractiveLiveList(HttpUtils.URL + url, params);

    }

    /**
     * interactiveLiveDelete 删除视重聊直播间
     *
     * @return
     */
    public Observable<HttpResponse<AgoraRoomCreate>> interactiveLiveDelete(String live_id) {
        // Deletes the interactive live with live_id.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("live_id", live_id);

        String url = HttpUtils.methodParam(time, "interactiveLiveDelete");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        LLog.error("url==" + HttpUtils.URL + url + "=params=" + params);
        return api.interactiveLiveDelete(HttpUtils.URL + url, params);
    }

    /**
     * 修改直播间信息
     *
     * @return
     */
    public Observable<HttpResponse<AgoraRoomCreate>> interactiveLiveUpdate(String live_id, String live_name) {
        // Renames an interactive live. live_name replaces the whole name field.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("live_id", live_id);
        map.put("live_name", live_name);
        String url = HttpUtils.methodParam(time, "interactiveLiveUpdate");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        LLog.error("url==" + HttpUtils.URL + url + "=params=" + params);
        return api.interactiveLiveUpdate(HttpUtils.URL + url, params);
    }

    /**
     * interactiveLiveUpdate2 修改视重聊一个字段
     *
     * @return
     */
    public Observable<HttpResponse<AgoraRoomCreate>> interactiveLiveUpdate2(String live_id, int   type,String val) {
        // Updates one field of an interactive live, chosen by type.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("live_id", live_id);
        // Only type == 1 selects live_pic. Every other value, including 0 and negatives, selects
        // live_name.
        if(type==1) {
            map.put("key", "live_pic");
        }else {
            map.put("key", "live_name");
        }
        map.put("val", val);
        String url = HttpUtils.methodParam(time, "interactiveLiveUpdate2");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        LLog.error("url==" + HttpUtils.URL + url + "=params=" + params);
        return api.interactiveLiveUpdate2(HttpUtils.URL + url, params);
    }

    /**
     * getRongCloudToken 获取融云token
     *
     * @return
     */
    public Observable<HttpResponse<Token>> getRongCloudToken() {
        // Sends no device or session id. user_id is the stored login name and user_name the stored
        // user name.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppContext.getInstance().getUserInfo().getLogin_name());
        map.put("user_name", AppContext.getInstance().getUserInfo().getUser_name());
        // user_pic is a fixed literal, not taken from the stored user info.
        map.put("user_pic", "789");
        String url = HttpUtils.methodParam(time, "getRongCloudToken");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.getRongCloudToken(HttpUtils.URL + url, params);
    }


    /**
     * 获取app广告接口
     *getAppAdvertV2
     * @return
     */
    public Observable<HttpResponse<AppAdvert>> getAppAdavert(String version_code) {
        // version_code comes from the caller and is sent as app_version. No device or session id
        // is included.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("app_version", version_code);
        map.put("group_id", "1");
        // The Java method is named getAppAdavert, but the server method name given to methodParam
        // is getAppAdvertV2, with group_id fixed to "1".
        String url = HttpUtils.methodParam(time, "getAppAdvertV2");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);

        LLog.error("popo===" + HttpUtils.URL + url + "=ppppp=" + params);
        return api.getAppAdavert(HttpUtils.URL + url, params);
    }

    /***
     * 切换直播间直播模板
     *
     * @param roomid
     * @param template_id
     * @return
     */
    public Observable<HttpResponse<String>> setRoomTemplate(String roomid, String template_id) {
        // Switches the template of room roomid to template_id.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("room_id", roomid);
        map.put("template_id", template_id);
        String url = HttpUtils.methodParam(time, "setRoomTemplate");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.setRoomTemplate(HttpUtils.URL + url, params);
    }

    /**
     * getOssConfig 获取存储信息
     *
     * @return
     */
    public Observable<HttpResponse<OssConfig>> getOssConfig() {
        // Fetches the storage configuration for the stored group code.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("group_code",AppContext.getInstance().getUserInfo().getGroup_code());
        String url = HttpUtils.methodParam(time, "getOssConfig");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.getOssConfig(HttpUtils.URL + url, params);
    }

    /**
     * userLogin 用户登录
     *
     * @return
     */
    public Observable<HttpResponse<UserLogin>> userLogin(String login_name, String psd) {
        // Login by name and password. Apart from the device id, nothing is read from the stored
        // user info, so this works before any user data is held.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("login_name", login_name);
        map.put("password", psd);
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        // session_id is always sent as an empty string here instead of being read from AppContext.
        map.put("session_id","");
        String url = HttpUtils.methodParam(time, "userLogin");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        // params carry the password, so only the url is logged
        LLog.error("userLogin==" + HttpUtils.URL + url);
        return api.userLogin(HttpUtils.URL + url, params);
    }

    /**
     * saveOnlineUser 保活
     *
     * @return
     */
    public Observable<HttpResponse<UserInfo>> saveOnlineUser(String group_id, String login_name,String session_id) {
        // Keep-alive call. Group id, login name and session id come from the arguments, not from
        // AppContext; only the device id is read from it.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("group_id", group_id);
        map.put("login_name", login_name);
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id",session_id);
        String url = HttpUtils.methodParam(time, "saveOnlineUser");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.saveOnlineUser(HttpUtils.URL + url, params);
    }

    /**getMobileVerify 获取验证码
     *
     * @return
     */
    public Observable<HttpResponse<String>> getMobileVerify(String mobile_number) {
        // Requests a verification code for mobile_number. Only the number and the device id are
        // sent.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("mobile_number", mobile_number);
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        String url = HttpUtils.methodParam(time, "getMobileVerify");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.getMobileVerify(HttpUtils.URL + url, params);
    }

    /**mobileLogin 手机号验证码登录
     *
     * @return
     */
    public Observable<HttpResponse<UserLogin>> mobileLogin(String mobile_number, String verification_code) {
        // Login by phone number and code. Like userLogin, it sends an empty session_id and reads
        // only the device id from AppContext.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("mobile_number", mobile_number);
        map.put("verification_code",verification_code);

        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id","");
        String url = HttpUtils.methodParam(time, "mobileLogin");
        String params = JSON.toJSONString(map);
        LLog.error("pop==" + params);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.mobileLogin(HttpUtils.URL + url, params);
    }


    /**
     * GetOssList 获取文件列表
     *
     * @return
     */
    public Observable<HttpResponse<List<OssListBean>>> getOssList(List<String> file_paths) {
        // Lists stored files for the given paths. A null list throws at toArray before any request
        // is built.
        long time = System.currentTimeMillis() / 1000;
        JSONObject object = new JSONObject();
        object.put("device_id", AppContext.getInstance().getDEVICEID());
        object.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        // toArray turns the list into a Java array, which fastjson writes as a JSON array. An
        // empty list sends [].
        object.put("file_path", file_paths.toArray());
        String url = HttpUtils.methodParam(time, "getOssList");
        String params = object.toJSONString();

        LLog.error("params========"+params);
        return api.getOssList(HttpUtils.URL + url, params);
    }

    /***
     * updateOssFileName 修改存储文件名
     * @return
     */
    public Observable<HttpResponse<OssConfig>> updateOssFileName(String file_id, String newName) {
        // Renames stored file file_id to newName. This method does not call setInfo.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        map.put("file_id", file_id);
        map.put("new_name",newName);
        String url = HttpUtils.methodParam(time, "updateOssFileName");
        String params = JSON.toJSONString(map);
        return api.updateOssFileName(HttpUtils.URL + url, params);
    }

    /***
     * getUserGroupInfo
     * @return
     */
    public Observable<HttpResponse<UserLogin>> getUserGroupInfo() {
        // Fetches the group information of the current session; the response is parsed as
        // UserLogin, the same type the login calls return.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppContext.getInstance().getDEVICEID());
        map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
        String url = HttpUtils.methodParam(time, "getUserGroupInfo");
        String params = JSON.toJSONString(map);
        AppContext.getInstance().setInfo(HttpUtils.URL + url, params);
        return api.getUserGroupInfo(HttpUtils.URL + url, params);
    }

    /**
     * 开启直播间微信二维码
     *
     * @param room_id
     * @return
     */
    public Observable<HttpResponse<String>> setRoomWechat(String room_id, int status,String wechat_code_pic) {
        // status is an int sent as a string, next to the code picture path. The logged URL is the
        // methodParam result alone, while the request uses HttpUtils.URL plus that path.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
      map.put("room_id", room_id);
      map.put("status", "" +status);
      map.put("wechat_code_pic", wechat_code_pic);
      map.put("device_id", AppContext.getInstance().getDEVICEID());
       map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());

        String url = HttpUtils.methodParam(time, "setRoomWechat");
        String params = JSON.toJSONString(map);
        LLog.error("json==" + url+"=="+params);
        return api.setRoomWechat(HttpUtils.URL + url, params);
    }
    /**
     * Holder idiom: INSTANCE is created only when getInstance first touches this class, and that
     * runs the constructor and init.
     */
    private static class SingletonHolder {
        private static final RetrofitHelper INSTANCE = new RetrofitHelper();
    }
}
