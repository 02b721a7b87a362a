// Stand-in for the WeChat OpenSDK's API and app: answers reach this app's wxapi entry activities.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

public class IWXAPI {
  private final Context mContext;
  private String mAppId;

  IWXAPI(Context context, String appId) {
    mContext = context;
    mAppId = appId;
  }

  /**
   * Only stores the id; the SDK also registers the app with WeChat.
   */
  public boolean registerApp(String appId) {
    mAppId = appId;
    return true;
  }

  public boolean isWXAppInstalled() {
    return mContext.getPackageManager().getInstalledPackages(0).stream()
        .anyMatch(info -> info.packageName.equals("com.tencent.mm"));
  }

  /**
   * Answers at once in-process, where the SDK opens WeChat and the answer comes later from the
   * user.
   */
  public boolean sendReq(Object req) {
    if (!isWXAppInstalled()) {
      return false;
    }
    BaseResp resp = new SendMessageToWX.Resp();
    String entry = ".wxapi.WXEntryActivity";
    if (req instanceof SendAuth.Req) {
      SendAuth.Resp auth = new SendAuth.Resp();
      auth.code = UUID.randomUUID().toString();
      auth.state = ((SendAuth.Req) req).state;
      resp = auth;
    } else if (req instanceof PayReq) {
      // Only the registered app's payments get an answer, never paid.
      if (!((PayReq) req).appId.equals(mAppId)) {
        return true;
      }
      resp = new PayResp();
      resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
      resp.errStr = "user cancelled";
      entry = ".wxapi.WXPayEntryActivity";
    }
    String packageName = mContext.getPackageName();
    mContext.startActivity(new Intent().setClassName(packageName, packageName + entry)
        .putExtra("_wxapi_resp", resp).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    return true;
  }

  public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
    handler.onResp((BaseResp) intent.getSerializableExtra("_wxapi_resp"));
    return true;
  }
}
