package vn.cysara.qoffice.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import vn.cysara.qoffice.R;

public class SystemUtil {
    /**
     * checkFileType codes. Callers compare with 107 to open images in the image viewer.
     */
    private static final int FILE_OTHER = 100;
    private static final int FILE_IMAGE = 107;
    private static final List<String> IMAGE_EXTENSIONS =
            Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    /**
     * True when the smallest screen width is at least 600dp.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Decides by the file name's extension first, then by kieuFile, which may be an extension
     * (".pdf", "pdf") or a MIME type ("image/png").
     */
    public static int checkFileType(String kieuFile, String tenFile) {
        int type = checkFileType(tenFile);
        return type != FILE_OTHER ? type : checkFileType(kieuFile);
    }

    /**
     * Image (107) when the text after the last "." or "/" is an image extension, or when it is an
     * "image/" MIME type; FILE_OTHER otherwise, including null. Case-insensitive.
     */
    public static int checkFileType(String fileName) {
        if (fileName == null) {
            return FILE_OTHER;
        }
        String name = fileName.trim().toLowerCase(Locale.ROOT);
        if (name.startsWith("image/")) {
            return FILE_IMAGE;
        }
        String extension = name.substring(Math.max(name.lastIndexOf('.'), name.lastIndexOf('/')) + 1);
        return IMAGE_EXTENSIONS.contains(extension) ? FILE_IMAGE : FILE_OTHER;
    }

    /**
     * Icon for a checkFileType code. There is one attachment icon for every type.
     */
    public static int setFileIcon(int fileType) {
        return R.drawable.ic_attach_file;
    }

    /**
     * The provider's display name, or the last path segment when the provider gives none.
     */
    public static String getDisplayFilename(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return uri.getLastPathSegment();
    }

    /**
     * The provider's MIME type, else one guessed from the extension, else
     * "application/octet-stream".
     */
    public static String getMimeFile(Context context, Uri uri) {
        String mime = context.getContentResolver().getType(uri);
        if (mime == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        }
        return mime == null ? "application/octet-stream" : mime;
    }

    /**
     * True unless one of this app's processes is in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return false;
            }
        }
        return true;
    }
}
