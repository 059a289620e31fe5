package app.platform.share.platform.qq;

import sdk.share.platform.qq.QzonePlatform;

/** The share SDK's QzonePlatform under the share guide's name (stand-in: stubs/sdk/share). */
public class QzoneShareProcessor extends QzonePlatform {
}
