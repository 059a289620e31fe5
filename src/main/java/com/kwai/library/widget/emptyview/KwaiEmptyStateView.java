package com.kwai.library.widget.emptyview;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;

/**
 * What an empty or failed tip shows: its Builder sets the tip's description, icon and retry.
 */
public class KwaiEmptyStateView {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public int type;
        public int iconRes;
        public CharSequence description;
        public int descriptionRes;
        public View.OnClickListener retryClickListener;

        public Builder setDescription(int resId) {
            descriptionRes = resId;
            return this;
        }

        /** Applies what was set to a tip view (the text, the icon above it, the retry button). */
        public void applyTo(View tip) {
            TextView text = tip.findViewById(R.id.tips_text);
            if (text != null) {
                if (description != null) {
                    text.setText(description);
                } else if (descriptionRes != 0) {
                    text.setText(descriptionRes);
                }
                if (iconRes != 0) {
                    text.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
                }
            }
            View retry = tip.findViewById(R.id.tips_retry);
            if (retry != null && retryClickListener != null) {
                retry.setOnClickListener(retryClickListener);
            }
        }
    }
}
