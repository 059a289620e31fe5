/*
 * Shows a web view dialog whose url and pixel height travel in the fragment's arguments, so they
 * survive fragment recreation; onCreateView builds a full-width web view of that height and loads
 * the url.
 */
package app.base.gifshow.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.KwaiDialogFragment;

import com.yxcorp.gifshow.webview.view.KwaiWebView;

/**
 * A web page over the page, as high as asked ("height", px), its address the "url" argument.
 */
public class WebDialogFragment extends KwaiDialogFragment {
    public static final String KEY_URL = "url";
    public static final String KEY_HEIGHT = "height";
    public KwaiWebView webView;

    public static WebDialogFragment newInstance(String url, int height) {
        WebDialogFragment dialog = new WebDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_URL, url);
        arguments.putInt(KEY_HEIGHT, height);
        dialog.setArguments(arguments);
        return dialog;
    }

    /**
     * Needs the arguments newInstance sets; without them getArguments() is null.
     */
    public String getUrl() {
        return getArguments().getString(KEY_URL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh web view each time the view is created; the field holds the latest one.
        webView = new KwaiWebView(inflater.getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getArguments().getInt(KEY_HEIGHT)));
        webView.loadUrl(getUrl());
        return webView;
    }
}
