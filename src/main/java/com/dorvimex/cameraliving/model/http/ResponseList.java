/*
 * One page of a paged result: the server's total count as a string, and this page's records in
 * list, typed by T.
 */
package com.dorvimex.cameraliving.model.http;

/**
 * 分页列表, 放在 HttpResponse 的 data 里
 * JSON: {"total":"记录总数(字符串)","list":[...本页的记录]}
 */
public class ResponseList<T> {

    /**
     * Arrives as a string, so callers must parse it to get a number.
     */
    private String total;
    private T list;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public T getList() {
        return list;
    }

    public void setList(T list) {
        this.list = list;
    }
}
