package com.bradalix.tanxing.wxapi;

/**
 * WeChat starts this activity with its answer to a payment.
 */
public class WXPayEntryActivity extends WXEntryActivity {}
