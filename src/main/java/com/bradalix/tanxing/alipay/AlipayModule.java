/*
 * Gives JavaScript Alipay payment through the "Alipay" module. pay calls the SDK's payV2 with the
 * current activity and copies every key and value of the returned map into a WritableMap. It then
 * resolves the promise with that map, so JavaScript gets the raw result whatever the status, and a
 * success is also broadcast through RCTEvent.
 */
package com.bradalix.tanxing.alipay;

import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.bradalix.tanxing.RCTEvent;

import java.util.Map;

public class AlipayModule extends ReactContextBaseJavaModule {

  public AlipayModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @ReactMethod
  public void pay(final String orderInfo, final Promise promise) {
    // payV2 hands back its result directly instead of through a callback, so the call runs on its
    // own thread rather than on the bridge thread.
    new Thread(new Runnable() {

      @Override
      public void run() {
        WritableMap returnMap = Arguments.createMap();
        PayTask alipay = new PayTask(getCurrentActivity());
        Map<String, String> result = alipay.payV2(orderInfo, true);

        for (Map.Entry<String, String> entry : result.entrySet()){
          returnMap.putString(entry.getKey(), entry.getValue());
        }
        // Only resultStatus "9000" emits the "alipaycall" event. Every other status emits no event.
        if("9000".equals(result.get("resultStatus"))){
          new RCTEvent().alipay();
        }
        // Resolves after any success event has been queued, and does so for every status.
        promise.resolve(returnMap);
      }

    }).start();
  }

  @Override
  public String getName() {
    return "Alipay";
  }

}
