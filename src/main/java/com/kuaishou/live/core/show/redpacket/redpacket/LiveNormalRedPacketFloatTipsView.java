package com.kuaishou.live.core.show.redpacket.redpacket;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smile.gifmaker.R;

import app.model.RedPacket;

/**
 * A normal red packet's float tip over the live room: its sender's packet; a tap opens it.
 */
public class LiveNormalRedPacketFloatTipsView extends TextView {
    /** Told of a tap on the tip. */
    public interface Listener {
        void onTipClick(LiveNormalRedPacketFloatTipsView view);
    }

    public RedPacket packet;
    public boolean shown;
    private Listener listener;

    public LiveNormalRedPacketFloatTipsView(Context context, RedPacket packet) {
        super(context);
        setId(R.id.live_normal_red_packet_float_tip);
        setBackgroundColor(Color.parseColor("#E53935"));
        setTextColor(Color.WHITE);
        setPadding(24, 12, 24, 12);
        // the tips' column, under the pendant at the room's end, leaves its start side to the auction bubble
        setMaxWidth((int) (200 * getResources().getDisplayMetrics().density));
        setSingleLine(true);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onTipClick(this);
            }
        });
        bind(packet);
    }

    public void bind(RedPacket packet) {
        this.packet = packet;
        String sender = packet.mAuthorUserInfo != null && packet.mAuthorUserInfo.mName != null
                ? packet.mAuthorUserInfo.mName : "";
        setText(getResources().getString(R.string.live_normal_red_packet_tip, sender));
    }

    public RedPacket getNormalRedPacket() {
        return packet;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Shows in the room's tips column (under its pendant, at its end, clear of the auction bubble at
     * its start), over the tips already there; the column scrolls when they are more than it holds.
     */
    public void show() {
        if (shown || !(getContext() instanceof Activity)) {
            return;
        }
        ViewGroup tips = ((Activity) getContext()).findViewById(R.id.live_red_packet_float_tips);
        if (tips == null) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = (int) (4 * getResources().getDisplayMetrics().density);
        tips.addView(this, 0, params);
        shown = true;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        shown = false;
    }
}
