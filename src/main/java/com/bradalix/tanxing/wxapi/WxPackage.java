/*
 * Registers a single WxModule, bound to the given React context, as the only native module of this
 * package; the tests look it up under Wx.
 */
package com.bradalix.tanxing.wxapi;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

public class WxPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Collections.singletonList(new WxModule(reactContext));
  }
}
