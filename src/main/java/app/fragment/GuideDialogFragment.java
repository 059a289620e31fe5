package app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A guide mask over the whole page: a tap on it calls clickCallback and closes it.
 */
public class GuideDialogFragment extends BaseGuideDialogFragment {
    public View.OnClickListener clickCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout mask = new FrameLayout(inflater.getContext());
        mask.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        mask.setOnClickListener(v -> {
            if (clickCallback != null) {
                clickCallback.onClick(v);
            }
            dismissAllowingStateLoss();
        });
        return mask;
    }
}
