package com.qiniu.android.storage;

/**
 * Stand-in for Qiniu's upload options (see UploadManager); the app passes none.
 */
public class UploadOptions {
}
