// Stand-in for the WeChat OpenSDK's SendMessageToWX.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendMessageToWX {
  public static class Req {
    public String transaction;
    public WXMediaMessage message;
    /**
     * Lacks the SDK's WXScene constants.
     */
    public int scene;
  }

  public static class Resp extends BaseResp {}
}
