/*
 * Builds a Qiniu upload token from resource values: a policy naming the bucket and an expiry is
 * Base64url-encoded, signed with HMAC-SHA1 using the secret key, and joined as
 * accessKey:signature:policy.
 */
package com.privaria.android.property.tzstaff.qiniu;

import android.util.Base64;

import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.MyApplication;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 七牛云存储：按空间和密钥生成一小时内有效的上传凭证
 */
public class QiNiuConfig {
    private QiNiuConfig() {
    }

    public static String getToken() {
        try {
            String accessKey = MyApplication.getInstance().getString(R.string.qiniu_access_key);
            String secretKey = MyApplication.getInstance().getString(R.string.qiniu_secret_key);
            String bucket = MyApplication.getInstance().getString(R.string.qiniu_bucket);
            // Expiry is in Unix seconds: a token made at second t expires at t + 3600.
            long deadline = System.currentTimeMillis() / 1000 + 3600;
            String policy = encode(("{\"scope\":\"" + bucket + "\",\"deadline\":" + deadline + "}").getBytes("UTF-8"));
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA1"));
            // The signature covers the encoded policy text, not the raw JSON.
            return accessKey + ":" + encode(mac.doFinal(policy.getBytes("UTF-8"))) + ":" + policy;
        } catch (Exception e) {
            // Any failure gives back an empty token instead of throwing.
            return "";
        }
    }

    private static String encode(byte[] data) {
        // The URL-safe alphabet with no line breaks keeps each part usable inside a single token
        // string.
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
