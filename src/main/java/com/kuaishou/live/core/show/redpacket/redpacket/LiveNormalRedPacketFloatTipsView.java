package com.kuaishou.live.core.show.redpacket.redpacket;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

    /** Shows over the activity's content, at its top end, under the other tips. */
    public void show() {
        if (shown || !(getContext() instanceof Activity)) {
            return;
        }
        ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        params.topMargin = 240;
        // under the tips already shown
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof LiveNormalRedPacketFloatTipsView) {
                params.topMargin += 72;
            }
        }
        content.addView(this, params);
        shown = true;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        shown = false;
    }
}
