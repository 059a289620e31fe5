package app.live.sdk.model;

/**
 * A parameter handed to the live SDK.
 */
public class SdkParam {
}
