package com.kuaishou.tuna_core.webview;

import com.yxcorp.gifshow.webview.KwaiWebViewActivity;

/** The web page of a commercial link (a coupon's page), with the link rules its extras give. */
public class CommercialWebActivity extends KwaiWebViewActivity {
}
