// Stand-in for the WeChat OpenSDK's WXMediaMessage.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
  /**
   * Typed WXWebpageObject; the SDK uses IMediaObject.
   */
  public WXWebpageObject mediaObject;
  public String title;
  public String description;
  public byte[] thumbData;

  public WXMediaMessage(WXWebpageObject object) {
    mediaObject = object;
  }
}
