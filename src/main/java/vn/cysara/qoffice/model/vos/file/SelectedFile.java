/*
 * Describes a file either by id, name and type or by a content uri and type. When a uri is set,
 * the name and size come from the content behind it at call time, and the stored fields are not
 * used. The size is found by opening the uri through the ContentResolver and reading every byte.
 * Each size call therefore costs a full read, and it falls back to the empty string or 0 on
 * failure.
 */
package vn.cysara.qoffice.model.vos.file;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import vn.cysara.qoffice.utils.SystemUtil;

public class SelectedFile {
    private int mFileId;
    private String mFileName;
    private String mFileSize;
    private String mFileType;
    /**
     * Kept as a string and parsed into a Uri on each use. Whether it is null decides which source
     * the name and size getters read.
     */
    private String mUri;

    public int getmFileId() {
        return mFileId;
    }

    public void setmFileId(int mFileId) {
        this.mFileId = mFileId;
    }

    /**
     * In the id-based form mUri stays null, so the name and size come from the stored fields.
     */
    public SelectedFile(int mFileId, String mFileName, String mFileType) {
        this.mFileId = mFileId;
        this.mFileName = mFileName;
        this.mFileType = mFileType;
    }

    /**
     * In the uri-based form the name and size are derived from the uri, and their getters ignore
     * mFileName and mFileSize.
     */
    public SelectedFile(String mUri, String mFileType) {
        this.mUri = mUri;
        this.mFileType = mFileType;
    }

    public SelectedFile() {
    }

    public String getmFileName(Context context) {
        if (mUri == null) {
            return mFileName;
        }
        return SystemUtil.getDisplayFilename(context, Uri.parse(mUri));
    }

    public void setmFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    public String getmFileSize(Context context) {
        if (mUri == null) {
            return mFileSize;
        }
        return getFileSize(context, Uri.parse(mUri));
    }

    /**
     * Returns megabytes as a float rounded to two decimals, or 0 when no uri is set, even if
     * mFileSize holds text.
     */
    public float getRealFileSize(Context context) {
        if (mUri == null) {
            return 0;
        }
        return getRealFileSize(context, Uri.parse(mUri));
    }

    public void setmFileSize(String mFileSize) {
        this.mFileSize = mFileSize;
    }

    public String getmFileType() {
        return mFileType;
    }

    public void setmFileType(String mFileType) {
        this.mFileType = mFileType;
    }

    public String getmUri() {
        return mUri;
    }

    public void setmUri(String mUri) {
        this.mUri = mUri;
    }

    /**
     * Size in MB comes from the bytes read from a freshly opened stream. Sizes under 0.01 MB,
     * about 10,486 bytes, take the KB branch. Otherwise the value is rounded to two decimals, for
     * example 1,572,864 bytes gives 1.5 MB. The result is the empty string if the uri cannot be
     * opened or read.
     */
    private String getFileSize(Context context, Uri iUri) {
        float fileSizeInMb;
        ContentResolver contentResolver = context.getContentResolver();
        try (InputStream inputStream = contentResolver.openInputStream(iUri)) {
            long length = readLength(inputStream);
            // Four decimals keep enough precision for the KB branch. For example, 5,120 bytes
            // gives 0.0048828 MB, which rounds to 0.0049 and prints as about 5.02 KB.
            fileSizeInMb = Math.round(length / (1024.0f * 1024.0f) * 10000.0f) / 10000.0f;

            if (fileSizeInMb < 0.01) {
                return fileSizeInMb * 1024 + " KB";
            }

            // Recomputed from length rather than from fileSizeInMb, so the two-decimal rounding
            // starts from the exact value.
            return Math.round(length / (1024.0f * 1024.0f) * 100.0f) / 100.0f + " MB";
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    private float getRealFileSize(Context context, Uri iUri) {
        ContentResolver contentResolver = context.getContentResolver();
        try (InputStream inputStream = contentResolver.openInputStream(iUri)) {
            float estimatedSize = readLength(inputStream);
            // For example, 1,572,864 bytes gives 1.5. A failed open or read returns 0, the same as
            // the case with no uri.
            return Math.round(estimatedSize / (1024.0f * 1024.0f) * 100.0f) / 100.0f;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Reads the stream to its end and counts the bytes. available() is not the length of a pipe or
     * network stream.
     */
    private static long readLength(InputStream inputStream) throws IOException {
        long length = 0;
        byte[] buffer = new byte[8192];
        for (int read; (read = inputStream.read(buffer)) != -1; ) {
            length += read;
        }
        return length;
    }
}
