package app.share.builder.platform.wechat;

import sdk.share.platform.wechat.WechatMomentsPlatform;

/** The share SDK's WechatMomentsPlatform under the name the topic cards' share gives it (stand-in: stubs/sdk/share). */
public class WechatMomentsShareApi extends WechatMomentsPlatform {
}
