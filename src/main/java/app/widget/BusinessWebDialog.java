/*
 * Shows a web page inside a dialog fragment, with a count line stacked above it. newInstance
 * stores the address in the fragment's arguments, and onCreateView builds the layout and loads
 * that address. updateCount fills in and reveals the count line, and it only works after the views
 * exist.
 */
package app.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.KwaiDialogFragment;

import com.yxcorp.gifshow.webview.view.KwaiWebView;

/** A business page's web form over the page (its "url" argument), with the count the form reports. */
public class BusinessWebDialog extends KwaiDialogFragment {
    /**
     * The arguments key that newInstance writes and getUrl reads.
     */
    public static final String KEY_URL = "url";
    public TextView countView;
    public KwaiWebView webView;

    /**
     * The address goes into the arguments bundle, so it survives the fragment being recreated by
     * the system.
     */
    public static BusinessWebDialog newInstance(String url) {
        BusinessWebDialog dialog = new BusinessWebDialog();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_URL, url);
        dialog.setArguments(arguments);
        return dialog;
    }

    public String getUrl() {
        // Returns null when the fragment has no arguments, for example when it was built without
        // newInstance.
        return getArguments() == null ? null : getArguments().getString(KEY_URL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        countView = new TextView(inflater.getContext());
        // The count stays hidden until updateCount first runs.
        countView.setVisibility(View.GONE);
        layout.addView(countView);
        webView = new KwaiWebView(inflater.getContext());
        // A height of 0 with weight 1 lets the web view take all height the count line leaves.
        layout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        webView.loadUrl(getUrl());
        return layout;
    }

    public void updateCount(int count) {
        // Before onCreateView runs, countView is null, so an early count is dropped, not kept.
        if (countView != null) {
            countView.setText(String.valueOf(count));
            countView.setVisibility(View.VISIBLE);
        }
    }
}
