/*
 * Downloads a URL into a named file under a directory and skips the request if that file already
 * exists. The result is 0, 1 or -1.
 */
package com.dalvivo.bar.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载
 */
public class HttpDownloader {

    /**
     * @return 0 下载成功, 1 文件已存在, -1 下载失败
     */
    public int downloadFiles(String url, String dirPath, String fileName) {
        File file = new File(dirPath, fileName);
        if (file.exists()) {
            return 1;
        }
        FileUtils.createOrExistsDir(dirPath);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200, such as 404, fails before the output file is opened.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return -1;
            }
            // The body is copied in 8 KB chunks, and both streams close before success is
            // returned.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return 0;
        } catch (IOException e) {
            // A partly written file is removed, so a failed download is not later reported as
            // "already exists".
            file.delete();
            return -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
