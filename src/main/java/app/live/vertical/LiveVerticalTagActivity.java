package app.live.vertical;

import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.live.core.show.audience.vertical.model.LiveVerticalTabResponse$TabsData;

/**
 * The page of one tab of a vertical's live square (LiveVerticalTagFragment): the tab of the extras
 * "scene" and "tabValue" (its "name"), the streams seen last ("lastLiveStreamIds").
 */
public class LiveVerticalTagActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        if (savedInstanceState == null) {
            LiveVerticalTabResponse$TabsData tab = new LiveVerticalTabResponse$TabsData();
            tab.mScene = intExtra("scene");
            tab.mTabValue = intExtra("tabValue");
            tab.mName = getIntent().getStringExtra("name");
            tab.mTotalTabsCount = 1;
            Bundle args = new Bundle();
            args.putSerializable("key_tabs_data", tab);
            args.putString("key_live_stream_ids", getIntent().getStringExtra("lastLiveStreamIds"));
            LiveVerticalTagFragment fragment = new LiveVerticalTagFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.page_container, fragment).commitNow();
        }
    }

    /** An extra given as a number or as its text. */
    private int intExtra(String name) {
        Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(name);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
