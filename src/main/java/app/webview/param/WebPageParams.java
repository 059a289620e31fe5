package app.webview.param;

import android.os.Bundle;

/** What a web page is opened with besides its address: the extras of its page. */
public class WebPageParams {
    public final Bundle extras;

    public WebPageParams(Bundle extras) {
        this.extras = extras;
    }
}
