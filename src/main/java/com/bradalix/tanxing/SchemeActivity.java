/*
 * Receives links that open the app from outside, logs each part of the URI and passes the link on,
 * then finishes so no screen of its own stays behind. It first checks whether a task based on
 * MainActivity is running and RCTEvent already holds a context. If so, the URL goes straight to
 * JavaScript as an "h5EnterApp" event. Otherwise MainActivity is started with the URL in its
 * "schemeUrl" extra and replays it after its one-second delay.
 */
package com.bradalix.tanxing;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

public class SchemeActivity extends Activity {
    private static final String TAG = "外部进入app SchemeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // url stays null when the intent has no data, and both branches below still forward that
        // null.
        String url = uri != null ? uri.toString() : null;

        if (uri != null) {
            // 完整的url信息
            Log.i(TAG, "url:" + uri);
            // scheme部分
            Log.i(TAG, "scheme:" + uri.getScheme());
            // host部分
            Log.i(TAG, "host:" + uri.getHost());
            // port部分
            Log.i(TAG, "port:" + uri.getPort());
            // 访问路径
            Log.i(TAG, "path:" + uri.getPath());
            // Query部分
            Log.i(TAG, "query:" + uri.getQuery());
        Log.i(TAG, "success:" + uri.getQueryParameter("success"));
        }
        // When MainActivity is a task base and RCTEvent has its context, JavaScript gets the link
        // at once. Otherwise MainActivity is launched and replays the link after start-up.
        if (isAppRunning(getApplicationContext()) && RCTEvent.mContext != null) {
            new RCTEvent().h5EnterApp(url);
        } else {
          Intent intentUrl = new Intent(SchemeActivity.this, MainActivity.class);
          intentUrl.putExtra("schemeUrl", url);
          SchemeActivity.this.startActivity(intentUrl);
        }
        SchemeActivity.this.finish();
    }
    /**
     * Checks up to 100 running tasks and matches each base activity's class name as a string. It
     * returns false when the service is unavailable or the list is null or empty.
     */
    static boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = null;
        if (am != null) {
            list = am.getRunningTasks(100);
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
              if (list.get(i).baseActivity.getClassName().equals("com.bradalix.tanxing.MainActivity")) {
                return true;
                }
            }
        }
        return false;
    }
}
