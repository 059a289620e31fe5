package app.share.builder.platform.qq;

import sdk.share.platform.qq.QQFriendPlatform;

/** The share SDK's QQFriendPlatform under the name the topic cards' share gives it (stand-in: stubs/sdk/share). */
public class ItemCache extends QQFriendPlatform {
}
