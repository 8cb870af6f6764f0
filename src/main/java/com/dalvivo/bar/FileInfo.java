/*
 * Holds one recording's name, path, creation time and length as strings. Only name and filePath
 * can be read back; createTime and time have setters only.
 */
package com.dalvivo.bar;

/**
 * 录音文件信息
 */
public class FileInfo {
    String name;
    String filePath;
    String createTime;
    String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
