/*
 * Relays custom push messages to the home screen, but only while it is in the foreground;
 * otherwise they are dropped. The relay copies the message and any non-blank extra data into a new
 * broadcast using MainActivity's action and keys.
 */
package com.privaria.android.property.tzstaff.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.privaria.android.property.tzstaff.MainActivity;

/**
 * 极光推送接收器：自定义消息在首页显示时转给首页
 */
public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Notifications and other push actions fall through unhandled; only custom messages that
        // carry extras reach the relay.
        if (bundle != null && JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            processCustomMessage(context, bundle);
        }
    }

    // 首页在前台时发送给首页
    private void processCustomMessage(Context context, Bundle bundle) {
        if (MainActivity.isForeground) {
            Intent msgIntent = new Intent(MainActivity.MESSAGE_RECEIVED_ACTION);
            msgIntent.putExtra(MainActivity.KEY_MESSAGE, bundle.getString(JPushInterface.EXTRA_MESSAGE));
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // Blank or missing extras are left off the intent, so the home screen finds no
            // KEY_EXTRAS at all.
            if (!ExampleUtil.isEmpty(extras)) {
                msgIntent.putExtra(MainActivity.KEY_EXTRAS, extras);
            }
            context.sendBroadcast(msgIntent);
        }
    }
}
