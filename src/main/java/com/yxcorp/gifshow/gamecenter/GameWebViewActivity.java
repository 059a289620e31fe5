package com.yxcorp.gifshow.gamecenter;

import com.yxcorp.gifshow.webview.KwaiWebViewActivity;

/**
 * A game center web page on its own screen (its "KEY_URL" extra).
 */
public class GameWebViewActivity extends KwaiWebViewActivity {
}
