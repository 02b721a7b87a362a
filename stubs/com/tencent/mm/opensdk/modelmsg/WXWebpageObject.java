// Stand-in for the WeChat OpenSDK's WXWebpageObject.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject {
  public String webpageUrl;
}
