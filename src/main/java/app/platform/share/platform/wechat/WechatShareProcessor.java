package app.platform.share.platform.wechat;

import sdk.share.platform.wechat.WechatFriendPlatform;

/** The share SDK's WechatFriendPlatform under the share guide's name (stand-in: stubs/sdk/share). */
public class WechatShareProcessor extends WechatFriendPlatform {
}
