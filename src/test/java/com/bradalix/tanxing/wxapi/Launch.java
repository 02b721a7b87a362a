/*
 * Base class for the Robolectric tests, playing both the Android system and JavaScript. start
 * builds MainActivity, takes the React context and the Wx module, queues every emitted event, and
 * installs WeChat. open and mainIsTaskBase drive deep links and nextEvent reads the queue. resolve
 * and reject record a promise's outcome in value and rejected for assertions.
 */
package com.bradalix.tanxing.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.ViewGroup;

import com.bradalix.tanxing.*;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.*;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

/** Plays Android and JavaScript: starts the app; -Durl=… then opens that link while it runs. */
@RunWith(RobolectricTestRunner.class)
public class Launch implements Promise {
  final Application app = RuntimeEnvironment.getApplication();
  /**
   * A blocking queue lets nextEvent wait up to five seconds for an event.
   */
  final BlockingQueue<Map.Entry<String, Object>> events = new LinkedBlockingQueue<>();
  ReactContext context;
  WxModule wx;
  /**
   * The last resolved value; null is stored as "resolved", so a resolve can be told apart from no
   * answer.
   */
  Object value;
  String rejected;

  @Test
  public void launch() throws Exception {
    start(null);
    ViewGroup content = context.getCurrentActivity().findViewById(android.R.id.content);
    // On launch, MainActivity shows a splash dialog over the React root view.
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertSame(context, RCTEvent.mContext);
    System.out.println("splash showing over the root view of " + content.getChildAt(0).getContentDescription()
        + "; native modules " + context.getNativeModules().keySet());
    assertEquals("[Wx, Alipay]", context.getNativeModules().keySet().toString());
    String url = System.getProperty("url");
    if (url != null) {
      mainIsTaskBase();
      open(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
      System.out.println("JavaScript got " + events.poll(2, TimeUnit.SECONDS));
    }
  }

  /** Starts MainActivity from intent, or from the launcher's when null; WeChat is installed. */
  void start(Intent intent) {
    if (intent == null) {
      intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }
    Robolectric.buildActivity(MainActivity.class, intent).setup();
    // The context exists only after setup, because ReactActivity builds it in onCreate.
    context = ((ReactApplication) app).getReactNativeHost().getCurrentReactContext();
    // Every emitted event becomes a name and data entry in events.
    context.getJSModule(RCTDeviceEventEmitter.class).addListener((name, data) -> events.add(Map.entry(name, data)));
    wx = (WxModule) context.getNativeModules().get("Wx");
    PackageInfo weChat = new PackageInfo();
    weChat.packageName = "com.tencent.mm";
    // isWXAppInstalled and sendReq look for this package; tests remove it to act as if WeChat were
    // missing.
    shadowOf(app.getPackageManager()).installPackage(weChat);
  }

  SchemeActivity open(Intent link) {
    return Robolectric.buildActivity(SchemeActivity.class, link).create().get();
  }

  void mainIsTaskBase() {
    ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
    // Reports one running task whose base is MainActivity; the link tests call this before opening
    // a link while the app runs.
    task.baseActivity = new ComponentName(app, MainActivity.class);
    shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
  }

  ReadableMap nextEvent(String name) throws InterruptedException {
    Map.Entry<String, Object> event = events.poll(5, TimeUnit.SECONDS);
    // On timeout the key compared is null, so the assertion fails naming the expected event
    // instead of throwing NullPointerException.
    assertEquals(name, event == null ? null : event.getKey());
    return (ReadableMap) event.getValue();
  }

  @Override
  public void resolve(Object value) {
    this.value = value == null ? "resolved" : value;
  }

  @Override
  public void reject(String code, String message) {
    rejected = code + " " + message;
  }
}
