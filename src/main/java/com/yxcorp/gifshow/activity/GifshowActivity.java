package com.yxcorp.gifshow.activity;

import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

/**
 * The app's base activity.
 */
public class GifshowActivity extends RxFragmentActivity {
}
