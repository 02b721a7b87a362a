/*
 * Gives JavaScript WeChat login, payment, link sharing and an install check through the "Wx"
 * module. The constructor builds the SDK API object and publishes the React context to
 * RCTEvent.mContext, which event delivery in other classes needs. registerApp stores the app id
 * that pay later copies into each request, so it should run first. login, pay and wxsharelink only
 * send a request; they keep the caller's promise in the static promise field without resolving it
 * here.
 */
package com.bradalix.tanxing.wxapi;

import android.util.Base64;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bradalix.tanxing.RCTEvent;

class WxModule extends ReactContextBaseJavaModule {
  
  static String APP_ID = "YOUR_WECHAT_APP_ID";
  private IWXAPI api;
  static Promise promise = null;

  WxModule(ReactApplicationContext context) {
    super(context);
    api = WXAPIFactory.createWXAPI(context, null);
    // Each new instance overwrites the shared context, so events go to the most recent one.
    RCTEvent.mContext = context;
  }
  
  @ReactMethod
  public void registerApp(String appId) {
    APP_ID = appId;
    api.registerApp(appId);
  }
  
  @ReactMethod
  public void login(Promise promise) {
    // Writes the static field, so only the latest pending call's promise is kept and earlier ones
    // are dropped.
    this.promise = promise;
    final SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    req.state = "baibianwx";
    api.sendReq(req);
  }
  
  @ReactMethod
  public void pay(ReadableMap options, Promise promise) {
    this.promise = promise;
    PayReq payReq = new PayReq();
    payReq.appId = APP_ID;
    payReq.partnerId = options.getString("partnerid");
    payReq.prepayId = options.getString("prepayid");
    payReq.packageValue = "Sign=WXPay";
    payReq.nonceStr = options.getString("noncestr");
    payReq.timeStamp = options.getString("timestamp");
    payReq.sign = options.getString("sign");
    api.sendReq(payReq);
  }
  
  @ReactMethod
  public void wxsharelink(ReadableMap options, Promise promise) {
    this.promise = promise;
    WXWebpageObject webpage = new WXWebpageObject();
    webpage.webpageUrl = options.getString("url");
    WXMediaMessage msg = new WXMediaMessage(webpage);
    msg.title = options.getString("title");
    msg.description = options.getString("description");
    // imgData must be Base64 text for the thumbnail, and malformed input makes decode throw
    // IllegalArgumentException.
    msg.thumbData = Base64.decode(options.getString("imgData"), Base64.DEFAULT);
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    // A fixed prefix plus the current milliseconds, such as
    // "tanxingwxsharelinktransaction:1700000000000", gives each share request a distinct id unless
    // two are sent in the same millisecond.
    req.transaction = "tanxingwxsharelinktransaction:" + System.currentTimeMillis();
    req.message = msg;
    req.scene = options.getInt("scene");
    api.sendReq(req);
  }
  
  @ReactMethod
  public void isSupported(Promise promise) {
    // Unlike the other methods, this one resolves at once with a boolean.
    promise.resolve(api.isWXAppInstalled());
  }
  
  @Override
  public String getName() {
    return "Wx";
  }
}
