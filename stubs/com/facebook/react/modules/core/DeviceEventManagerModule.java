// Stand-in for React Native's DeviceEventManagerModule.
package com.facebook.react.modules.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public class DeviceEventManagerModule {
  public static class RCTDeviceEventEmitter {
    private final List<BiConsumer<String, Object>> mListeners = new CopyOnWriteArrayList<>();

    public void addListener(BiConsumer<String, Object> listener) {
      mListeners.add(listener);
    }

    /**
     * Calls Java listeners synchronously; React Native forwards events to JavaScript.
     */
    public void emit(String eventName, Object data) {
      mListeners.forEach(listener -> listener.accept(eventName, data));
    }
  }
}
