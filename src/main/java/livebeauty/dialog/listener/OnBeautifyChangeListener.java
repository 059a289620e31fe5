package livebeauty.dialog.listener;

import app.beauty.BeautifyConfig;

/** Told of the beauty the anchor chose (null: none). */
public interface OnBeautifyChangeListener {
    void onBeautifyChanged(BeautifyConfig config);
}
