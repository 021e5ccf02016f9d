/*
 * Compares the version code of the apk on the server with the installed app's. When the server's
 * code is higher, it can show a dialog whose update button opens the download URL with
 * ACTION_VIEW.
 */
package com.privaria.android.property.tzstaff.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.norrolio.arad.utils.MessageUtils;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.entity.ApkInfo;
import com.privaria.android.property.tzstaff.util.S;

/**
 * 版本更新
 */
public class UpdateUtil {
    private UpdateUtil() {
    }

    /**
     * 按版本号比较服务器apk与当前应用
     * @param isToast 已是最新版本时是否提示
     * @param isShowDialog 有新版本时是否弹出更新对话框
     * @return 服务器版本较新时为true
     */
    public static boolean checkVersionByCode(final Activity activity, final ApkInfo apkInfo, boolean isToast, boolean isShowDialog) {
        int serverCode;
        int localCode;
        try {
            serverCode = Integer.parseInt(apkInfo.getVersionCode());
            localCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // A non-numeric server code or a failed package lookup counts as no update, and no
            // toast is shown even when isToast is set.
            return false;
        }
        // Example: server "12" against installed 11 is an update; "11" against 11 is not.
        if (serverCode <= localCode) {
            if (isToast) {
                MessageUtils.showShortToast(activity, activity.getString(R.string.already_latest_version));
            }
            return false;
        }
        if (isShowDialog) {
            // The title joins the new-version text and the version name. The cancel button has no
            // listener, so it only dismisses the dialog.
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.find_new_version) + S.getStr(apkInfo.getVersionName()))
                    .setMessage(S.getStr(apkInfo.getContent()))
                    .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 打开下载地址
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkInfo.getDownloadUrl())));
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
        // Returned whether or not the dialog was shown.
        return true;
    }
}
