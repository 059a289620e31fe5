package app.share.builder.platform.qq;

import sdk.share.platform.qq.QzonePlatform;

/** The share SDK's QzonePlatform under the name the topic cards' share gives it (stand-in: stubs/sdk/share). */
public class QzoneShareApi extends QzonePlatform {
}
