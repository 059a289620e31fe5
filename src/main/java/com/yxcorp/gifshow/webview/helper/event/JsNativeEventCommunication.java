package com.yxcorp.gifshow.webview.helper.event;

/**
 * The events a web page and the app tell each other through the page's bridge.
 */
public class JsNativeEventCommunication {
}
