package app.platform.share.platform.qq;

import sdk.share.platform.qq.QQFriendPlatform;

/** The share SDK's QQFriendPlatform under the share guide's name (stand-in: stubs/sdk/share). */
public class ItemCache extends QQFriendPlatform {
}
