package com.tencent.beacon.event;

/**
 * Stand-in for the location SDK's event that the device has been located (the SDK is a device
 * service not had here); its subscribers then read the located place from the app's config.
 */
public class LocationSuccessEvent {
}
