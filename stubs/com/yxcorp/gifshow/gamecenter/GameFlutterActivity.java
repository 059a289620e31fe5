package com.yxcorp.gifshow.gamecenter;

import android.os.Bundle;
import android.widget.TextView;

import com.yxcorp.gifshow.activity.GifshowActivity;

import io.flutter.plugin.common.MethodChannel;

import app.gamecenter.bridge.GameCenterMethodHandler;
import app.post.EventBusHelper;

/**
 * Stand-in for the game center's Flutter page (the Flutter engine, a host program, can't be had
 * here): no Dart page runs, so it shows the page's name; its method channel is answered by the
 * app's GameCenterMethodHandler, as the page's calls would be.
 */
public class GameFlutterActivity extends GifshowActivity {
    public static final String KEY_PAGE = "flutter_page";
    public static final String KEY_PARAMS = "flutter_params";
    public static final String CHANNEL = "kwai/gamecenter";

    public final MethodChannel channel = new MethodChannel(CHANNEL);
    public GameCenterMethodHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView page = new TextView(this);
        page.setText(getIntent().getStringExtra(KEY_PAGE));
        setContentView(page);
        handler = new GameCenterMethodHandler();
        handler.helper.channel = channel;
        channel.setMethodCallHandler(handler);
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(handler);
        super.onDestroy();
    }
}
