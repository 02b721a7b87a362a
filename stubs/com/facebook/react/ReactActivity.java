// Stand-in for React Native's ReactActivity.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

public abstract class ReactActivity extends Activity {
  protected abstract String getMainComponentName();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ReactNativeHost host = ((ReactApplication) getApplication()).getReactNativeHost();
    // Builds the context and modules synchronously; React Native creates them in the background.
    if (host.mReactContext == null) {
      host.mReactContext = new ReactApplicationContext(getApplication());
      for (ReactPackage reactPackage : host.getPackages()) {
        for (NativeModule module : reactPackage.createNativeModules(host.mReactContext)) {
          host.mReactContext.getNativeModules().put(module.getName(), module);
        }
      }
    }
    host.mReactContext.onHostResume(this);
    FrameLayout rootView = new FrameLayout(this);
    rootView.setContentDescription(getMainComponentName());
    setContentView(rootView);
  }
}
