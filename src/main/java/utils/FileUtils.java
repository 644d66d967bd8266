package utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * The whole file as UTF-8 text, or null when it is missing or cannot be read.
     */
    public static String file2String(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return readString(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes the text as UTF-8, creating the parent folders.
     *
     * @param append true adds to the end of the file instead of replacing it
     * @return whether the text was written
     */
    public static boolean writeFile(String content, String filePath, boolean append) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Text of a file in assets, or null when it cannot be read.
     */
    public static String getAssetsString(Context context, String fileName) {
        try {
            return readString(context.getAssets().open(fileName));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Deletes the file or the folder at path with everything in it.
     */
    public static void deleteAllFiles(String path) {
        deleteAllFiles(new File(path));
    }

    private static void deleteAllFiles(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAllFiles(child);
            }
        }
        file.delete();
    }

    private static String readString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
