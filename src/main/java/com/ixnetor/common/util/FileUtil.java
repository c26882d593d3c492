package com.ixnetor.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * File helpers: existence, rename, counting, MD5 check, download and opening with another app.
 */
public class FileUtil {
    private static final int TIMEOUT_MS = 15 * 1000;
    private static final String APK_MIME = "application/vnd.android.package-archive";

    /**
     * Callbacks of downloadFile, all on the downloading thread.
     */
    public interface FileDownloadListener {
        void success();

        /** Reported after each chunk, only when the server sends the total size. */
        void onProgressUpdate(long totalSize, long downloadSize);

        void onFail();
    }

    public static boolean isFileExist(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    /**
     * Deletes the file at path if there is one; true when nothing is left there.
     */
    public static boolean deleteFileIfExists(String path) {
        if (path == null) {
            return true;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /**
     * Number of plain files directly inside the folder (sub-folders not counted); 0 when the folder
     * does not exist.
     */
    public static int getFileNumber(String dirPath) {
        if (dirPath == null) {
            return 0;
        }
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return 0;
        }
        int count = 0;
        for (File f : files) {
            if (f.isFile()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Renames dir/oldName to dir/newName and returns the new path. An existing file of the new
     * name is replaced. If the rename fails, the old path is returned, so the caller still has the
     * file's real location.
     */
    public static String renameFile(String dir, String oldName, String newName) {
        File from = new File(dir, oldName);
        File to = new File(dir, newName);
        if (from.equals(to)) {
            return to.getAbsolutePath();
        }
        if (to.exists()) {
            to.delete();
        }
        if (from.renameTo(to)) {
            return to.getAbsolutePath();
        }
        LogUtils.e("renameFile failed: " + from + " -> " + to);
        return from.getAbsolutePath();
    }

    /**
     * Whether the file's MD5 equals md5 (hex, any case). A missing file or md5 gives false.
     */
    public static boolean verifyMD5(File file, String md5) {
        if (file == null || !file.isFile() || md5 == null) {
            return false;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString().equalsIgnoreCase(md5.trim());
        } catch (IOException | NoSuchAlgorithmException e) {
            LogUtils.e("verifyMD5 failed for " + file, e);
            return false;
        } finally {
            close(in);
        }
    }

    /**
     * Downloads url into target, blocking the calling thread (call it off the main thread). Data
     * goes to "target.tmp" first and replaces target only when complete, so a broken download
     * never leaves a partial file under the real name. Ends with success() or onFail().
     */
    public static void downloadFile(File target, String url, FileDownloadListener listener) {
        File temp = new File(target.getPath() + ".tmp");
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        boolean ok = false;
        try {
            File parent = target.getAbsoluteFile().getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            long total = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0 && listener != null) {
                    listener.onProgressUpdate(total, done);
                }
            }
            out.flush();
            close(out);
            out = null;
            if (total > 0 && done != total) {
                throw new IOException("incomplete download: " + done + " of " + total);
            }
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
            ok = true;
        } catch (IOException | RuntimeException e) {
            LogUtils.e("downloadFile failed: " + url, e);
        } finally {
            close(in);
            close(out);
            if (connection != null) {
                connection.disconnect();
            }
            if (!ok) {
                temp.delete();
            }
        }
        if (listener != null) {
            if (ok) {
                listener.success();
            } else {
                listener.onFail();
            }
        }
    }

    /**
     * Opens the file with the app the system picks for its type (an .apk goes to the installer).
     * Does nothing but log when no app can open it or the system refuses the file URI.
     */
    public static void openFile(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(Uri.fromFile(file), getMimeType(file));
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // ActivityNotFoundException, or FileUriExposedException from API 24 on, where file://
            // URIs may not leave the app.
            LogUtils.e("openFile failed: " + file, e);
        }
    }

    private static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
        if ("apk".equals(ext)) {
            return APK_MIME;
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime == null ? "*/*" : mime;
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
