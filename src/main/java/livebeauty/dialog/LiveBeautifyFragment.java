/*
 * Builds two choices, no beauty and the default beauty, from the layout. It marks the current
 * choice by asking beautifyCallback. A tap goes through choose, which tells beautifyHelper, posts
 * the event on the default EventBus and then dismisses the dialog. Both beautifyCallback and
 * beautifyHelper must be set before the view is created or tapped.
 */
package livebeauty.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.KwaiDialogFragment;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.smile.gifmaker.R;

import org.greenrobot.eventbus.EventBus;

import app.beauty.BeautifyConfig;
import app.edit.beauty.BeautifyChangedEvent;
import app.live.tab.icon.RecordType;
import livebeauty.dialog.listener.OnBeautifyChangeListener;
import livecore.beauty.LiveBeautyHelper;

/**
 * The anchor's beauty panel: no beauty, or the live's beauty; the one on is marked. A choice tells
 * the push's beauty helper, is posted as a BeautifyChangedEvent and closes the panel.
 */
public class LiveBeautifyFragment extends KwaiDialogFragment {
    public RecordType recordType;
    public OnBeautifyChangeListener beautifyHelper;
    public boolean beautyEnabled;
    public boolean faceEnabled;
    public ClientContent.LiveStreamPackage liveStreamPackage;
    public BeautifyCallback beautifyCallback;

    public void setRecordType(RecordType recordType) {
        this.recordType = recordType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_beautify_fragment, container, false);
        View none = view.findViewById(R.id.live_beautify_none);
        View beauty = view.findViewById(R.id.live_beautify_default);
        // A null config means no beauty, so only the none view is highlighted. Any non-null config
        // highlights the default view, whatever its id.
        BeautifyConfig current = beautifyCallback.getBeautifyConfig();
        (current == null ? none : beauty).setBackgroundColor(0xFFFF80AB);
        none.setOnClickListener(v -> choose(null));
        // Each tap builds a fresh config carrying DEFAULT_BEAUTIFY_ID.
        beauty.setOnClickListener(v -> choose(LiveBeautyHelper.getDefaultBeautify()));
        return view;
    }

    /**
     * Passing null means no beauty. The helper is told before the event is posted, and
     * dismissAllowingStateLoss closes the dialog even after the activity's state is saved.
     */
    public void choose(BeautifyConfig config) {
        beautifyHelper.onBeautifyChanged(config);
        EventBus.getDefault().post(new BeautifyChangedEvent(config));
        dismissAllowingStateLoss();
    }

    /** Tells the panel which beauty the push has. */
    public interface BeautifyCallback {
        BeautifyConfig getBeautifyConfig();
    }
}
