package app.share.builder.platform.wechat;

import sdk.share.platform.wechat.WechatFriendPlatform;

/** The share SDK's WechatFriendPlatform under the name the topic cards' share gives it (stand-in: stubs/sdk/share). */
public class WechatShareApi extends WechatFriendPlatform {
}
