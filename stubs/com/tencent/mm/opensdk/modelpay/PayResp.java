// Stand-in for the WeChat OpenSDK's PayResp.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Lacks the SDK's prepayId field.
 */
public class PayResp extends BaseResp {}
