/*
 * Turns native outcomes into JavaScript events named "wxlogin", "wxpaycall", "alipaycall",
 * "sendMsgToWxSuc" and "h5EnterApp". These outcomes are a WeChat login code, payment results, a
 * share success and an incoming web link. Each public method builds its parameter map on a new
 * thread and passes it to sendEvent, which emits it through React's device event emitter. Every
 * method reads the static mContext, so an event can be delivered only after WxModule's constructor
 * has set it.
 */
package com.bradalix.tanxing;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * This class demonstrates how to propagate event from Android side
 * to JavaScript.
 */
public class RCTEvent {

  /**
   * The shared React context used for every emit. WxModule's constructor writes it, and
   * SchemeActivity tests it for null before choosing direct delivery.
   */
  public static ReactContext mContext = null;
  
  /**
   * Sends the login code under the "result" key: code "abc" is emitted as {result: "abc"} on
   * "wxlogin".
   */
  public void login(final String code){
        new Thread(new Runnable() {
            public void run() {
              try { Thread.sleep(0); } 
              catch (InterruptedException e) { e.printStackTrace(); }
              WritableMap params = Arguments.createMap();
              params.putString("result", code); 
              Log.d("SENDEVENT",mContext+","+params);
              sendEvent(mContext, "wxlogin", params);
            }}).start();
  }

  /**
   * The payment and share events carry an empty map, so JavaScript learns the outcome from the
   * event name alone.
   */
  public void pay(){
        new Thread(new Runnable() {
            public void run() {
              try { Thread.sleep(0); } 
              catch (InterruptedException e) { e.printStackTrace(); }
              WritableMap params = Arguments.createMap();
              Log.d("SENDEVENT",mContext+","+params);
              sendEvent(mContext, "wxpaycall", params);
            }}).start();
  } 
  public void alipay(){
        new Thread(new Runnable() {
            public void run() {
              try { Thread.sleep(0); } 
              catch (InterruptedException e) { e.printStackTrace(); }
              WritableMap params = Arguments.createMap();
              Log.d("SENDEVENT",mContext+","+params);
              sendEvent(mContext, "alipaycall", params);
            }}).start();
  }
  
  public void sendMsgToWxSuc(){
        new Thread(new Runnable() {
            public void run() {
              try { Thread.sleep(0); } 
              catch (InterruptedException e) { e.printStackTrace(); }
              WritableMap params = Arguments.createMap();
              Log.d("SENDEVENT",mContext+","+params);
              sendEvent(mContext, "sendMsgToWxSuc", params);
            }}).start();
  }

  /**
   * The link is sent under "url" and is null when SchemeActivity received no data URI.
   */
  public void h5EnterApp(final String url){
        new Thread(new Runnable() {
            public void run() {
              try { Thread.sleep(0); }
              catch (InterruptedException e) { e.printStackTrace(); }
              WritableMap params = Arguments.createMap();
              params.putString("url", url);
              Log.d("SENDEVENT",mContext+","+params);
              sendEvent(mContext, "h5EnterApp", params);
            }}).start();
  }

  /**
   * Emits on the context passed in rather than on mContext itself, although every caller in this
   * class passes mContext.
   */
  public void sendEvent(ReactContext reactContext, String eventName, WritableMap params) {
     reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit(eventName, params);
   }
}
