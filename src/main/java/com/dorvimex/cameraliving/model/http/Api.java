package com.dorvimex.cameraliving.model.http;

import com.alibaba.fastjson.JSONObject;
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

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface Api {

    /**
     * 用户登录接口
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <UserLogin>> userLogin(@Url String url, @Field("params")String params);
    /**
     * Returns AccountInfo, not the UserInfo type that saveOnlineUser uses. Changing either type
     * changes how its JSON is parsed.
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <AccountInfo>> getUserInfo(@Url String url, @Field("params")String params);


    /**
     * 发送短信验证码
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <String>> getMobileVerify(@Url String url, @Field("params")String params);
    /**
     * 手机号登录接口
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <UserLogin>> mobileLogin(@Url String url, @Field("params")String params);
    /**
     * 一键登录接口
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <QuicklyLogin>> quicklyLogin(@Url String url, @Field("params") String params);
    /**
     * 快速添加频道
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <ChannelInfo>> quicklyAddChannel(@Url String url, @Field("params") String params);
    /**
     * 修改用户信息
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <JSONObject>> setUserInfo(@Url String url, @Field("params") String params);
    /**
     * 创建直播间
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <Room>> createLiveRoom(@Url String url, @Field("params") String params);
    /**
     * 删除直播间
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <RoomCreate>> liveRoomDel(@Url String url, @Field("params") String params);
    /**
     * 首页
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <ResponseList<List<Room>>>> homePage(@Url String url, @Field("params") String params);
    /**
     * 我的直播间
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <ResponseList<List<Room>>>> myLiveRoomList(@Url String url, @Field("params") String params);

    /**
     * 直播间详情
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <RoomDetail>> liveRoomDetail(@Url String url, @Field("params") String params);
    /**
     * 获取模板列表
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <ResponseList<List<TemplateList>>>> getTemplateList(@Url String url, @Field("params") String params);
    /**
     * 获取自己的模板列表
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <ResponseList<List<TemplateItem>>>> getPrivateTemplateList(@Url String url, @Field("params") String params);
    /**
     * 修改直播间  状态
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <String>> setRoomInfo(@Url String url, @Field("params") String params);
    /**
     * 修改直播间  网页状态
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <String>> setRoomWechat(@Url String url, @Field("params") String params);
    /**
     * 修改直播间 模板
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <String>> setRoomTemplate(@Url String url, @Field("params") String params);
    /**
     * 切换推流地址
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <SwitchSignal>> getSwitchSignal(@Url String url, @Field("params") String params);
    /**
     * 播出控制
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <Dircetor>> playControl(@Url String url, @Field("params") String params);
    /**
     * 检查任务
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <CheckTask>> checkTask(@Url String url, @Field("params") String params);
    /**
     * 预约直播
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <CreateTask>> createTask(@Url String url, @Field("params") String params);
    /**
     * 终止任务
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <CreateTask>> stopTask(@Url String url, @Field("params") String params);
    /**
     * 触发拉流签名/转播签名
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <PrepareTask>> prepareTask(@Url String url, @Field("params") String params);
    /**
     * 预开播
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <String>> beginLive(@Url String url, @Field("params") String params);
    /**
     * 结束直播
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable <HttpResponse <String>> endLive(@Url String url, @Field("params") String params);

    /**
     * 直播间用户列表
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST

    rx.Observable<HttpResponse<LivingPeople>> getUserByLive(@Url String url, @Field("params") String params);
    /**
     * 获取频道下用户列表
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<LivingPeople>> getUserListByChannelEdit(@Url String url, @Field("params") String params);
    /**
     * 设置频道下用户列表
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<RoomCreate>> setLivePeopleByRoom(@Url String url, @Field("params") String params);
    /**
     * 获取单个频道下用户列表
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<LivingPeople>> getLivePeopleByRoom(@Url String url, @Field("params") String params);
    /**
     * 获取群聊信息
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<UserLogin>> getUserGroupInfo(@Url String url, @Field("params") String params);
    /**
     * 获取群成员列表
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<LivingPeople>> getGroupUserList(@Url String url, @Field("params") String params);
    /**
     * 修改群昵称
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<JSONObject>> updateGroupName(@Url String url, @Field("params") String params);
    /**
     * 添加群成员
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<UserInfo>> saveOnlineUser(@Url String url, @Field("params") String params);
    /**
     * 获取token
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<Token>> getRongCloudToken(@Url String url, @Field("params") String params);

    /**
     * 频道详情
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<ChannelDetail>> channelDetail(@Url String url, @Field("params") String params);

    /**
     * 发言权限开关
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<TalkId>> talkSpeechToggle(@Url String url, @Field("params") String params);

    /**
     * 上传头像
     * @param url
     * @param file
     * @param body
     * @return
     */
    @Multipart
    @POST
    rx.Observable<HttpResponse<FileResult>> uploadAvatar(@Url String url, @Part MultipartBody.Part file, @Part MultipartBody.Part body);

    /**
     * 文件上传
     * @param url
     * @param file
     * @param body
     * @param params
     * @return
     */
    @Multipart
    @POST
    rx.Observable<HttpResponse<FileResult>> uploadFile(@Url String url, @Part MultipartBody.Part file, @Part MultipartBody.Part body, @Part MultipartBody.Part params);
    /**
     * The data is a bare list with no ResponseList wrapper, unlike the paged room and template
     * lists.
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<List<OssListBean>>> getOssList(@Url String url, @Field("params") String params);
    /**
     * Returns the same OssConfig shape as getOssConfig.
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<OssConfig>> updateOssFileName(@Url String url, @Field("params") String params);
    /**
     * Same request form as the other endpoints: one "params" field carrying the serialized
     * arguments.
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<OssConfig>> getOssConfig(@Url String url, @Field("params") String params);
    /**
     * 设置嘉宾
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<Host>> setGuests(@Url String url, @Field("params") String params);

    /**
     * 转让主持人
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<Host>> setHost(@Url String url, @Field("params") String params);
    /**
     * 广告
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<AppAdvert>> getAppAdavert(@Url String url, @Field("params") String params);
    /**
     * 发言声音开关
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<String>> talkSoundToggle(@Url String url, @Field("params") String params);
    /**
     * 开关检测
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<Prompt>> getRoomSwitch(@Url String url, @Field("params") String params);
    /**
     * 发言检测
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<TalkStatus>> checkTalkSpeech(@Url String url, @Field("params") String params);
    /**
     * 发言权信息刷新
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<List<LivingPeopleItem>>> getTalkSoundUser(@Url String url, @Field("params") String params);


    /**
     * channel modify
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<RoomCreate>> editChannel(@Url String url, @Field("params") String params);
    /**
     * channel delete
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<RoomCreate>> deleteChannel(@Url String url, @Field("params") String params);
    /**
     * res upload
     * @param url
     * @param file
     * @param body
     * @return
     */
    @Multipart
    @POST
    rx.Observable<HttpResponse<FileResult>> uploadUserPic(@Url String url, @Part MultipartBody.Part file, @Part MultipartBody.Part body);

    /**
     * agora pic upload
     * @param url
     * @param file
     * @param body
     * @return
     */
    @Multipart
    @POST
    rx.Observable<HttpResponse<FileResult>> uploadAgoraPic(@Url String url, @Part MultipartBody.Part file, @Part MultipartBody.Part body);
    /**
     * createInteractiveLive
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<AgoraRoomCreate>> createInteractiveLive(@Url String url, @Field("params") String params);

    /**
     * InteractiveLiveList
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<ResponseList<List<AgoraRoom>>>> InteractiveLiveList(@Url String url, @Field("params") String params);
    /**
     * interactiveLiveUpdate
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<AgoraRoomCreate>> interactiveLiveUpdate(@Url String url, @Field("params") String params);
    /**
     * interactiveLiveUpdate2
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<AgoraRoomCreate>> interactiveLiveUpdate2(@Url String url, @Field("params") String params);

    /**
     * interactiveLiveDetail
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<InteractiveLiveDetail>> interactiveLiveDetail(@Url String url, @Field("params") String params);
    /**
     * liveDelete
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    rx.Observable<HttpResponse<AgoraRoomCreate>> interactiveLiveDelete(@Url String url, @Field("params") String params);

}
