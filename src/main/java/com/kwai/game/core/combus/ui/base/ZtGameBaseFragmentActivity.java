package com.kwai.game.core.combus.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

import androidx.fragment.app.Fragment;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.activity.GameCenterActivityCallback;
import app.log.ClientLogger;

/**
 * The game center's screen: it shows the game center page whose fragment class its "KEY_FRAGMENT"
 * extra names (one of PAGES), with its other extras as the page's arguments; its link
 * kwai://gamecenter shows the game center.
 */
public class ZtGameBaseFragmentActivity extends GifshowActivity implements GameCenterActivityCallback {
    public static final String KEY_FRAGMENT = "KEY_FRAGMENT";
    /** The pages this screen shows: other apps can open it, so it creates no other class. */
    static final List<String> PAGES = Arrays.asList(app.gamecenter.homepage.GameDetailFragment.class.getName(),
            app.gamecenter.videopublish.GameVideoPublishFragment.class.getName(),
            app.gamecenter.competition.CompetitionFragment.class.getName(),
            gamecenter.host.GameCenterTabHostFragment.class.getName());

    public Fragment fragment;
    /** The game center page shown last. */
    public Fragment currentPage;

    /** Opens a game center page of the fragment class with the arguments. */
    public static void start(Context context, Class<? extends Fragment> fragmentClass, Bundle arguments) {
        Intent intent = new Intent(context, ZtGameBaseFragmentActivity.class);
        if (arguments != null) {
            intent.putExtras(arguments);
        }
        intent.putExtra(KEY_FRAGMENT, fragmentClass.getName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        if (savedInstanceState == null) {
            String name = getIntent().getStringExtra(KEY_FRAGMENT);
            if (!PAGES.contains(name)) {
                name = null;
            }
            if (name == null && getIntent().getData() != null && "gamecenter".equals(getIntent().getData().getHost())) {
                // the game center's link (kwai://gamecenter) opens its host
                name = gamecenter.host.GameCenterTabHostFragment.class.getName();
            }
            Bundle arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            try {
                fragment = (Fragment) Class.forName(name).newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no game center page " + name, e);
            }
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.page_container, fragment).commitNow();
        }
    }

    @Override
    public void onNewFragmentAttached(Fragment fragment) {
        currentPage = fragment;
    }

    @Override
    public void logPageEnter(int type) {
        ClientLogger.enterPage(currentPage);
    }
}
