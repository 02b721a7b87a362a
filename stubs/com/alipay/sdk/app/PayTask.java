// Stand-in for the Alipay SDK's PayTask: every payment answers unpaid, resultStatus "6001".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;

public class PayTask {
  public PayTask(Activity activity) {}

  /**
   * orderInfo and the loading flag are ignored; the SDK's payV2 sends the order.
   */
  public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
    return Collections.singletonMap("resultStatus", "6001");
  }
}
