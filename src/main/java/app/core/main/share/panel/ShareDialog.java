package app.core.main.share.panel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.KwaiDialogFragment;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.platform.share.ShareDispatcher;
import app.platform.share.SharePanel;
import app.share.builder.ShareBuilder;
import app.share.builder.ShareRequest;

/**
 * The share guide: a small panel over the page offering the share's platforms, one button each;
 * a tap shares to that platform.
 */
public class ShareDialog extends KwaiDialogFragment implements SharePanel {
    public GifshowActivity activity;
    public ShareBuilder<?> shareBuilder;
    /** What opened it: 1 a thanos slide page, 2 any other. */
    public int source;
    public ShareDispatcher dispatcher;
    public ShareRequest request;

    /** The app's share panel: the share's channels under its title. */
    public static ShareDialog createPanel(GifshowActivity activity) {
        ShareDialog panel = create(activity, null, 2);
        panel.titleRes = R.string.share_panel_title;
        return panel;
    }

    /** The title over the platforms; 0: the share guide's. */
    public int titleRes;

    public static ShareDialog create(GifshowActivity activity, ShareBuilder<?> shareBuilder, int source) {
        return init(new ShareDialog(), activity, shareBuilder, source);
    }

    protected static <T extends ShareDialog> T init(T dialog, GifshowActivity activity, ShareBuilder<?> shareBuilder,
            int source) {
        dialog.activity = activity;
        dialog.shareBuilder = shareBuilder;
        dialog.source = source;
        dialog.k_2 = 1;
        return dialog;
    }

    @Override
    public void show(ShareDispatcher dispatcher, ShareRequest request) {
        this.dispatcher = dispatcher;
        this.request = request;
        show(activity.getSupportFragmentManager(), "share_guide");
        if (request.panelListener instanceof SharePanel.Listener) {
            ((SharePanel.Listener) request.panelListener).onShow();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_guide_dialog, container, false);
        LinearLayout platforms = view.findViewById(R.id.share_guide_platforms);
        if (titleRes != 0) {
            ((android.widget.TextView) view.findViewById(R.id.share_guide_title)).setText(titleRes);
        }
        for (String channel : request.channels) {
            Button button = new Button(inflater.getContext());
            button.setText(channel);
            button.setTag(channel);
            button.setOnClickListener(v -> onPlatformClick(channel));
            // the platforms stand one under another, each the panel's width, so each shows its whole name
            platforms.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // the panel takes the screen's width: a wrap-content dialog window is only as wide as its title
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void onPlatformClick(String channel) {
        dispatcher.select(channel);
        dispatcher.dispatch();
        dismiss(true);
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        if (request != null && request.panelListener instanceof SharePanel.Listener) {
            ((SharePanel.Listener) request.panelListener).onDismiss();
        }
    }
}
