/*
 * Wraps android.util.Log so messages are written only while isDebug is true, each prefixed with
 * the calling file, method and line taken from the stack trace. isDebuggable sets isDebug from the
 * app's debuggable flag, so nothing is logged until it or a direct assignment runs.
 */
package com.lordazo.subway.util.etc;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class LogUtil {

  public static boolean isDebug = false;
  public static final String TAG = "Hubilon_Log";

  public static final void e(String pMsg) {
    if (isDebug) Log.e(TAG, buildLogMsg(pMsg));
  }

  public static final void w(String pMsg) {
    if (isDebug) Log.w(TAG, buildLogMsg(pMsg));
  }

  public static final void i(String pMsg) {
    if (isDebug) Log.i(TAG, buildLogMsg(pMsg));
  }

  public static final void d(String pMsg) {
    if (isDebug) Log.d(TAG, buildLogMsg(pMsg));
  }

  public static final void v(String pMsg) {
    if (isDebug) Log.v(TAG, buildLogMsg(pMsg));
  }

  public static String buildLogMsg(String pMsg) {
    // Index 4 skips the stack-trace frames, buildLogMsg and the e/w/i/d/v wrapper to reach the
    // wrapper's caller: "hi" logged from onCreate in MainActivity.java reads
    // "[MainActivity::onCreate::42]hi".
    StackTraceElement ste = Thread.currentThread().getStackTrace()[4];

    StringBuilder sb = new StringBuilder();

    sb.append("[");
    sb.append(ste.getFileName().replace(".java", ""));
    sb.append("::");
    sb.append(ste.getMethodName());
    sb.append("::");
    sb.append(ste.getLineNumber());
    sb.append("]");
    sb.append(pMsg);

    return sb.toString();
  }

  public static boolean isDebuggable(Context context) {
    boolean debuggable = false;

    PackageManager pm = context.getPackageManager();
    try {
      ApplicationInfo appinfo = pm.getApplicationInfo(context.getPackageName(), 0);
      // FLAG_DEBUGGABLE is one bit in flags, so a nonzero masked value means debuggable; a failed
      // package lookup keeps false.
      debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
    } catch (PackageManager.NameNotFoundException e) {
                /*debuggable variable will remain false*/
    }

    isDebug = debuggable;
    return debuggable;
  }
}
