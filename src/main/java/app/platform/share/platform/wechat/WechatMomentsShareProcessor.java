package app.platform.share.platform.wechat;

import sdk.share.platform.wechat.WechatMomentsPlatform;

/** The share SDK's WechatMomentsPlatform under the share guide's name (stand-in: stubs/sdk/share). */
public class WechatMomentsShareProcessor extends WechatMomentsPlatform {
}
