/*
 * Robolectric scenarios built on Launch's helpers. They cover deep links reaching JavaScript
 * whether or not the app runs, and WeChat login, share and pay answers routed through the entry
 * activities. They also cover the WeChat-installed check and the Alipay results. Each test first
 * starts MainActivity, then drives a module with itself as the Promise and reads emitted events
 * from the shared queue.
 */
package com.bradalix.tanxing.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alipay.sdk.app.PayTask;
import com.bradalix.tanxing.alipay.AlipayModule;
import com.facebook.react.bridge.WritableMap;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.*;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowLooper;

public class AppTest extends Launch {
  static final String URL = "tanxing://open?id=7";

  /** Android starts the entry activity with WeChat's answer. */
  <T extends Activity> T answer(Class<T> entryActivity) {
    // Takes the intent the WeChat API started last and builds the given entry activity from it,
    // which handles the answer during create.
    return Robolectric.buildActivity(entryActivity, shadowOf(app).getNextStartedActivity()).create().get();
  }

  @Test
  public void linkWhileRunningGoesToJavaScript() throws Exception {
    start(null);
    mainIsTaskBase();
    // With MainActivity as task base, SchemeActivity finishes at once and the link reaches
    // JavaScript as h5EnterApp.
    assertTrue(open(new Intent(Intent.ACTION_VIEW, Uri.parse(URL))).isFinishing());
    assertEquals(URL, nextEvent("h5EnterApp").getString("url"));
    open(new Intent(Intent.ACTION_VIEW));
    // A link without data still emits, with url null.
    assertNull(nextEvent("h5EnterApp").getString("url"));
    com.bradalix.tanxing.RCTEvent.mContext = null;
    // With no React context, the link instead starts an activity that carries the url as
    // schemeUrl.
    open(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)));
    assertEquals(URL, shadowOf(app).getNextStartedActivity().getStringExtra("schemeUrl"));
  }

  @Test
  public void linkWhileNotRunningStartsMainActivityWhichReplaysIt() throws Exception {
    open(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)));
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(URL, started.getStringExtra("schemeUrl"));
    start(started);
    mainIsTaskBase();
    // Lets MainActivity's posted work run, which opens SchemeActivity again with the saved link.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    open(shadowOf(app).getNextStartedActivity());
    assertEquals(URL, nextEvent("h5EnterApp").getString("url"));
  }

  @Test
  public void loginGivesTheCodeAndShareSucceeds() throws Exception {
    start(null);
    wx.login(this);
    assertTrue(answer(WXEntryActivity.class).isFinishing());
    // The login code is random per request, so the event is compared with the value the promise
    // resolved.
    assertEquals(value, nextEvent("wxlogin").getString("result"));
    WritableMap share = new WritableMap();
    // imgData must be Base64; the one-character value set below makes wxsharelink throw
    // IllegalArgumentException.
    share.put("imgData", "aGk=");
    share.put("scene", 0);
    wx.wxsharelink(share, this);
    answer(WXEntryActivity.class);
    nextEvent("sendMsgToWxSuc");
    // A share answer resolves with null, which resolve records as "resolved".
    assertEquals("resolved", value);
    share.put("imgData", "a");
    assertThrows(IllegalArgumentException.class, () -> wx.wxsharelink(share, this));
  }

  @Test
  public void paymentCarriesRegisteredIdAndOnlyPaidEmits() throws Exception {
    start(null);
    wx.registerApp("wx0001");
    // WXEntryActivity builds its API from this static id.
    assertEquals("wx0001", WxModule.APP_ID);
    wx.pay(new WritableMap(), this);
    answer(WXPayEntryActivity.class);
    // Every payment with the registered id is answered as cancelled, so the promise rejects with
    // -2 and no event follows.
    assertEquals("-2 user cancelled", rejected);
    assertNull(events.poll(1, TimeUnit.SECONDS));
    wx.pay(new WritableMap(), this);
    // A PayResp with errCode 0 is a paid answer, and only that fires wxpaycall.
    Intent paid = shadowOf(app).getNextStartedActivity().putExtra("_wxapi_resp", new PayResp());
    Robolectric.buildActivity(WXPayEntryActivity.class, paid).create();
    assertEquals("resolved", value);
    nextEvent("wxpaycall");
  }

  @Test
  public void isSupportedOnlyWithWeChatInstalled() {
    start(null);
    wx.isSupported(this);
    assertEquals(true, value);
    // Without com.tencent.mm, isSupported resolves false.
    shadowOf(app.getPackageManager()).removePackage("com.tencent.mm");
    wx.isSupported(this);
    assertEquals(false, value);
  }

  /**
   * Robolectric shadow that makes payV2 report status 9000; only the test that names it in Config
   * uses it.
   */
  @Implements(PayTask.class)
  public static class PaidPayTask {
    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
      return Collections.singletonMap("resultStatus", "9000");
    }
  }

  @Test
  public void alipayUnpaidEmitsNothing() throws Exception {
    start(null);
    ((AlipayModule) context.getNativeModules().get("Alipay")).pay("order", this);
    // The default PayTask answers 6001, so nothing is emitted and the promise resolves with the
    // raw result map.
    assertNull(events.poll(1, TimeUnit.SECONDS));
    assertEquals("{resultStatus=6001}", "" + value);
  }

  @Test
  @Config(shadows = PaidPayTask.class)
  public void alipayPaidEmitsAlipaycall() throws Exception {
    start(null);
    ((AlipayModule) context.getNativeModules().get("Alipay")).pay("order", this);
    nextEvent("alipaycall");
  }
}
