package com.kit.sharing.platform.qq;

import sdk.share.platform.qq.QQFriendPlatform;

/** The share SDK's QQ chat platform under the pipeline's name (stand-in: stubs/sdk/share). */
public class QqFriendPlatform extends QQFriendPlatform {
}
