// Stand-in for the WeChat OpenSDK's BaseResp.
package com.tencent.mm.opensdk.modelbase;

import java.io.Serializable;

/**
 * Lacks the SDK's transaction and openId fields.
 */
public abstract class BaseResp implements Serializable {
  public interface ErrCode {
    int ERR_OK = 0;
    int ERR_USER_CANCEL = -2;
  }

  public int errCode;
  public String errStr;
}
