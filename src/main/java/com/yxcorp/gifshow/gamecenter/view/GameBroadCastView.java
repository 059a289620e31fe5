package com.yxcorp.gifshow.gamecenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.gamecenter.model.GameBroadcastItem;

/**
 * A game video's broadcast: the line last added (the view's tag is its item), each added line
 * told to the listener.
 */
public class GameBroadCastView extends TextView {
    /** Hears each line added. */
    public interface OnItemChangeListener {
        void onItemAdded(GameBroadcastItem item);
    }

    public OnItemChangeListener itemChangeListener;

    public GameBroadCastView(Context context) {
        super(context);
    }

    public GameBroadCastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        itemChangeListener = listener;
    }

    public void addItem(GameBroadcastItem item) {
        setTag(item);
        setText((item.userInfo != null ? item.userInfo.mUserName + " " : "") + item.text);
        if (itemChangeListener != null) {
            itemChangeListener.onItemAdded(item);
        }
    }
}
