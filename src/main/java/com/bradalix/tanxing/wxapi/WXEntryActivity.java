/*
 * Receives WeChat's answer intent and hands it through the SDK to onResp. onResp emits an RCTEvent
 * that depends on the answer type, settles the static WxModule.promise, and closes the activity.
 */
package com.bradalix.tanxing.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.bradalix.tanxing.RCTEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** WeChat starts this with its answer to a login or share; it settles WxModule.promise. */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WXAPIFactory.createWXAPI(this, WxModule.APP_ID).handleIntent(getIntent(), this);
  }

  @Override
  public void onResp(BaseResp resp) {
    // Any failure, including a user cancel (errCode -2), rejects with the code as text, for
    // example "-2", plus errStr, and emits no event.
    if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
      WxModule.promise.reject(String.valueOf(resp.errCode), resp.errStr);
    } else if (resp instanceof SendAuth.Resp) {
      // Only a login answer carries a code; the code goes both to the login event and to the
      // promise.
      String code = ((SendAuth.Resp) resp).code;
      new RCTEvent().login(code);
      WxModule.promise.resolve(code);
    } else {
      if (resp instanceof PayResp) {
        new RCTEvent().pay();
      } else {
        new RCTEvent().sendMsgToWxSuc();
      }
      // Payment and share answers carry no data, so the promise resolves with null.
      WxModule.promise.resolve(null);
    }
    // Runs on every path, so the activity never stays on screen after WeChat's answer.
    finish();
  }
}
