package com.yxcorp.gifshow.activity;

import android.content.Intent;
import android.os.Bundle;

import app.framework.router.UriRouter;

/**
 * Opens the app's screen for the URI it was started with (a link from outside), then closes.
 */
public class UriRouterActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent() == null ? null : new UriRouter().createIntent(this, getIntent().getData());
        if (intent != null) {
            startActivity(intent);
        }
        finish();
    }
}
