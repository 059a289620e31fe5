package com.yxcorp.gateway.pay.activity;

/* Stand-in for the payment SDK (gateway pay): the base of its pages. */

import android.app.Activity;

public class BaseActivity extends Activity {
}
