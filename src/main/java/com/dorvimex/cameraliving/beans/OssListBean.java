/*
 * One stored file: a numeric id plus its path and name, as plain fields with getters and setters.
 */
package com.dorvimex.cameraliving.beans;

/**
 * 云盘中的文件
 */
public class OssListBean {

    /**
     * Declared long, so ids beyond the int range are kept intact.
     */
    private long id;
    private String file_path;
    private String file_name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
