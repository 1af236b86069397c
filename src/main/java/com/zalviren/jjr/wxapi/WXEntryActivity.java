package com.zalviren.jjr.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调入口，由 WXCallbackActivity 处理回调
 */
public class WXEntryActivity extends WXCallbackActivity {
}
