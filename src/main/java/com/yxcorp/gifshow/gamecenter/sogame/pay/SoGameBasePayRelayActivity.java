package com.yxcorp.gifshow.gamecenter.sogame.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yxcorp.gateway.pay.api.PayManager;
import com.yxcorp.gifshow.activity.GifshowActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.sogame.pay.PayFinishEvent;

/**
 * Pays a game's order: opens the payment page with the order (its "payContent", an address or
 * JSON with "url" and "orderId") and tells the game how it ended (PayFinishEvent, code 1 paid).
 * Opened by a game's pay request (the intent's "data": payContent and uniqueSeq) or by a
 * play-station game's page.
 */
public class SoGameBasePayRelayActivity extends GifshowActivity {
    public String uniqueSeq;
    public String orderId;

    public static void start(Activity activity, boolean landscape, String data) {
        Intent intent = new Intent(activity, SoGameBasePayRelayActivity.class);
        intent.putExtra("landscape", landscape);
        intent.putExtra("payContent", data);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String content = getIntent().getStringExtra("payContent");
        String data = getIntent().getStringExtra("data");
        if (data != null) {
            JSONObject request = parse(data);
            content = request.optString("payContent");
            uniqueSeq = request.optString("uniqueSeq");
        }
        JSONObject order = parse(content);
        String url = order.length() > 0 ? order.optString("url") : String.valueOf(content);
        orderId = order.optString("orderId");
        boolean landscape = getIntent().getBooleanExtra("landscape",
                "com.yxcorp.gifshow.intent.ACTION_PAY_HORIZONTAL".equals(getIntent().getAction()));
        startActivityForResult(PayManager.getInstance().buildPayWebViewIntent(this, url, landscape), 1);
    }

    static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int errorCode = data == null ? PayManager.UNPAID : data.getIntExtra("errorCode", PayManager.UNPAID);
        EventBus.getDefault().post(new PayFinishEvent(uniqueSeq, resultCode == RESULT_OK && errorCode == 0 ? 1 : errorCode,
                resultCode == RESULT_OK ? "paid" : "not paid", orderId));
        finish();
    }
}
