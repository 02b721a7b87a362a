// Stand-in for React Native's ReactContext.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReactContext extends ContextWrapper {
  private final Map<String, NativeModule> mNativeModules = new LinkedHashMap<>();
  private final RCTDeviceEventEmitter mEventEmitter = new RCTDeviceEventEmitter();
  private Activity mCurrentActivity;

  public ReactContext(Context base) {
    super(base);
  }

  public Map<String, NativeModule> getNativeModules() {
    return mNativeModules;
  }

  public <T> T getJSModule(Class<T> jsInterface) {
    // Casts one local emitter to any interface; React Native builds a JavaScript proxy for each.
    return jsInterface.cast(mEventEmitter);
  }

  public Activity getCurrentActivity() {
    return mCurrentActivity;
  }

  public void onHostResume(Activity activity) {
    mCurrentActivity = activity;
  }
}
