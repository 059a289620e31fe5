/*
 * TextView that keeps two strings, the player's part and an app-supplied part, and redraws the
 * whole text whenever either changes, with the player part on top.
 */
package com.kwai.framework.player.debugtools.debuginfo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.kwai.framework.player.core.PlayerDebugInfo;
import com.kwai.video.player.IKwaiMediaPlayer;

/** Shows a player's debug information and what the app adds to it. */
public class HostKwaiPlayerDebugInfoView extends TextView {
    private String extraAppInfo = "";
    private String playerInfo = "";

    public HostKwaiPlayerDebugInfoView(Context context) {
        super(context);
    }

    public HostKwaiPlayerDebugInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExtraAppInfo(String extraAppInfo) {
        // null becomes empty, so render never shows the word "null".
        this.extraAppInfo = extraAppInfo == null ? "" : extraAppInfo;
        render();
    }

    public void bindPlayerInfo(PlayerDebugInfo info) {
        playerInfo = info == null ? "" : info.toString();
        render();
    }

    public void updatePlayerInfo(PlayerDebugInfo info) {
        bindPlayerInfo(info);
    }

    public void updateDebugInfo(IKwaiMediaPlayer player) {
        // A shorter summary read straight from the SDK player; it replaces whatever bindPlayerInfo
        // set.
        playerInfo = player == null ? "" : "source=" + player.getDataSource() + "\nposition="
                + player.getCurrentPosition() + "/" + player.getDuration();
        render();
    }

    private void render() {
        // Both parts are always redrawn, so updating one keeps the other shown.
        setText(playerInfo + "\n" + extraAppInfo);
    }
}
