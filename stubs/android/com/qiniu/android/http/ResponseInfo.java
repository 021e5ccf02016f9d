package com.qiniu.android.http;

/**
 * Stand-in for Qiniu's upload result (see com.qiniu.android.storage.UploadManager): OK only when
 * the file was stored and a token was given.
 */
public class ResponseInfo {
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status " + statusCode + ", error " + error + "}";
    }
}
