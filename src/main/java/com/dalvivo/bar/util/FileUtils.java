/*
 * Small file-system helpers that report success as a boolean and do not throw.
 */
package com.dalvivo.bar.util;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    public static boolean createOrExistsDir(String dirPath) {
        File dir = new File(dirPath);
        // An existing path counts only if it is a directory; otherwise every missing parent is
        // created as well.
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    public static boolean createOrExistsFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            return file.isFile();
        }
        // Parent directories are made before the file, because createNewFile fails without them.
        if (!createOrExistsDir(file.getParent())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        return file.isFile() && file.delete();
    }

    /**
     * 删除目录下所有内容, 目录保留
     */
    public static boolean deleteAllInDir(String dirPath) {
        // listFiles gives null for a missing path or a plain file, and that counts as nothing to
        // delete.
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Subdirectories are emptied first because delete only removes empty
                    // directories. The first failed delete stops the walk and returns false.
                    deleteAllInDir(file.getPath());
                }
                if (!file.delete()) {
                    return false;
                }
            }
        }
        return true;
    }
}
