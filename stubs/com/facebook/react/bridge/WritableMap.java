// Stand-in for React Native's WritableMap.
package com.facebook.react.bridge;

/**
 * Only putString of React Native's put methods.
 */
public class WritableMap extends ReadableMap {
  public void putString(String key, String value) {
    put(key, value);
  }
}
