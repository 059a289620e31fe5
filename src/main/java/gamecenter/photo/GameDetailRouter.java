/*
 * Opens a game's detail page in GameWebViewActivity, passing one URL extra built from the given
 * URL and optional extra parameters.
 */
package gamecenter.photo;

import android.app.Activity;
import android.content.Intent;

import com.yxcorp.gifshow.gamecenter.GameWebViewActivity;

import app.gamecenter.detail.model.GameDetailModel;
import app.gamecenter.model.GameInfo;

/**
 * Opens a game's detail as its web page.
 */
public final class GameDetailRouter {
    private GameDetailRouter() {
    }

    public static void open(Activity activity, GameDetailModel model, String url, int sourceType, GameInfo gameInfo,
            String extraParams) {
        Intent intent = new Intent(activity, GameWebViewActivity.class);
        // For example, url "a?x=1" with extras "y=2" gives "a?x=1&y=2"; null extras leave the URL
        // unchanged.
        intent.putExtra(GameWebViewActivity.KEY_URL, extraParams == null ? url : url + "&" + extraParams);
        activity.startActivity(intent);
    }
}
