package com.yxcorp.gifshow.webview.api;

/** How a web page is shown (full screen, half screen, ...), as the page last asked. */
public class WebViewDisplayModeManager {
    private String displayMode;

    public WebViewDisplayModeManager(String displayMode) {
        this.displayMode = displayMode;
    }

    public String getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(String displayMode) {
        this.displayMode = displayMode;
    }
}
