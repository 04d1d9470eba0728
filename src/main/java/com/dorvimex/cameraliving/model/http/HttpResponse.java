/*
 * Holds one decoded backend reply: a status code to compare with SUCCESS or SESSION_INVALID, a
 * message, and the typed payload; the getters and setters are plain accessors for the JSON mapper.
 */
package com.dorvimex.cameraliving.model.http;

/**
 * 后台接口的统一返回
 * JSON: {"code":200,"msg":"提示信息","data":<本接口的数据>}
 * code: 200 成功; 401 会话失效(回到登录); 其他值 失败(msg 为原因)
 */
public class HttpResponse<T> {

    public static final int SUCCESS = 200;
    public static final int SESSION_INVALID = 401;

    private int code;
    private String msg;
    /**
     * T is chosen per endpoint; paged lists put a ResponseList here.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
