// Stand-in for React Native's ReactNativeHost.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.List;

public abstract class ReactNativeHost {
  ReactApplicationContext mReactContext;

  /**
   * Drops the application, which React Native's host keeps.
   */
  protected ReactNativeHost(Application application) {}

  protected abstract List<ReactPackage> getPackages();

  public ReactContext getCurrentReactContext() {
    return mReactContext;
  }
}
