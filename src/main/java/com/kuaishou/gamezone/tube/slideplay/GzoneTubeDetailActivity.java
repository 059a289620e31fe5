/*
 * Opens a program's episodes in a vertical pager. start packs the program id, episode number and
 * source into the intent. onCreate reads them into tubeParams, makes fresh session ids and
 * requests the episode list. showEpisodes then fills pager.photos, sets the adapter and jumps to
 * the episode asked for. On a page change, the fragment at the new position starts playing while
 * the others pause and stop. A failed request or an empty list closes the screen.
 */
package com.kuaishou.gamezone.tube.slideplay;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.gamezone.model.response.GzonePhotoListResponse;
import com.kuaishou.gamezone.tube.slideplay.pager.GzoneTubePlayViewPager;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.OldPhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import org.parceler.Parcels;

import java.util.UUID;

import app.biz.feed.game.router.GameZoneRouter;
import app.network.ResponseMapper;
import app.platform.async.AppSchedulers;
import io.reactivex.disposables.Disposable;
import gamezone.tube.slideplay.detail.GameZoneTubeDetailFragment;

/**
 * The game zone's tube (series) page: the program's episodes, one page each in its pager
 * (R.id.viewpager), opened at the episode it was asked for; the episode in view plays.
 */
public class GzoneTubeDetailActivity extends GifshowActivity {
    public static final String KEY_PROGRAM_ID = "programId";
    public static final String KEY_EPISODE_NUMBER = "episodeNumber";
    public static final String KEY_UTM_SOURCE = "utmSource";
    /** The ids of this page's play and page sessions, which its episode pages log. */
    public String playerSession;
    public String pageSession;
    public GzoneTubeDetailParams tubeParams;
    public GzoneTubePlayViewPager pager;
    private Disposable loading;

    /** Which program to open, at which episode, from which page. */
    public static class DetailParams {
        public final GifshowActivity activity;
        public final String programId;
        public final long episodeNumber;
        public final String utmSource;

        public DetailParams(GifshowActivity activity, String programId, long episodeNumber, String utmSource) {
            this.activity = activity;
            this.programId = programId;
            this.episodeNumber = episodeNumber;
            this.utmSource = utmSource;
        }
    }

    public static void start(DetailParams params) {
        Intent intent = new Intent(params.activity, GzoneTubeDetailActivity.class)
                .putExtra(KEY_PROGRAM_ID, params.programId)
                .putExtra(KEY_EPISODE_NUMBER, params.episodeNumber)
                .putExtra(KEY_UTM_SOURCE, params.utmSource);
        params.activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gzone_tube_detail_activity);
        pager = findViewById(R.id.viewpager);
        // New ids are made on every onCreate, so a recreated screen logs under different sessions
        // than before.
        playerSession = UUID.randomUUID().toString();
        pageSession = UUID.randomUUID().toString();
        tubeParams = new GzoneTubeDetailParams();
        tubeParams.mProgramId = getIntent().getStringExtra(KEY_PROGRAM_ID);
        // A missing episode extra reads as 0, which matches only an episode numbered 0; otherwise
        // the pager opens on the first episode.
        tubeParams.mEpisodeNumber = getIntent().getLongExtra(KEY_EPISODE_NUMBER, 0);
        tubeParams.mUtmSource = getIntent().getStringExtra(KEY_UTM_SOURCE);
        // The result is handled on the main thread because showEpisodes touches the pager and the
        // fragment manager; any error finishes the activity.
        loading = ResponseMapper.unwrap(GameZoneRouter.getApi().getTubeEpisodes(tubeParams.mProgramId))
                .observeOn(AppSchedulers.MAIN)
                .subscribe(this::showEpisodes, error -> finish());
    }

    /** One page an episode; the pager opens at the episode asked for (else the first). */
    private void showEpisodes(GzonePhotoListResponse response) {
        int current = 0;
        if (response.mPhotos != null) {
            for (VideoFeed feed : response.mPhotos) {
                feed.afterDeserialize();
                QPhoto photo = new QPhoto(feed);
                if (GameZoneRouter.getProgramInfo(photo) != null
                        && GameZoneRouter.getProgramInfo(photo).mEpisodeNumber == tubeParams.mEpisodeNumber) {
                    // The size before the add is this photo's index: for episodes 1, 2, 3 and an
                    // asked episode 2, current becomes 1. If several photos match, the last one
                    // wins.
                    current = pager.photos.size();
                }
                pager.photos.add(photo);
            }
        }
        // An empty or null photo list leaves nothing to page through, so the screen closes before
        // any adapter is set.
        if (pager.photos.isEmpty()) {
            finish();
            return;
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every GameZoneTubeDetailFragment held by the fragment manager is visited, so
                // pages kept alive off screen are paused and stopped too; only the one whose
                // indexInPager equals the selected position starts.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof GameZoneTubeDetailFragment) {
                        GameZoneTubeDetailFragment page = (GameZoneTubeDetailFragment) fragment;
                        if (page.indexInPager == position) {
                            page.startPlay();
                            page.prepareToPlay();
                        } else {
                            page.pausePlay();
                            page.stopPlay();
                        }
                    }
                }
            }
        });
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                // Both mPhotoIndexByLog and KEY_INDEX_IN_VIEW_PAGER carry the position, so each
                // page knows its slot; the same tubeParams is wrapped for every page.
                OldPhotoDetailParam photoParam = new OldPhotoDetailParam(pager.photos.get(position));
                photoParam.mPhotoIndexByLog = position;
                args.putParcelable("PHOTO", Parcels.wrap(photoParam));
                args.putParcelable("key_tube_detail_params", Parcels.wrap(tubeParams));
                args.putInt("KEY_INDEX_IN_VIEW_PAGER", position);
                args.putString("key_create_type", "create_type_slide");
                GameZoneTubeDetailFragment fragment = new GameZoneTubeDetailFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return pager.photos.size();
            }
        });
        // Runs after the adapter is set, so the pager has pages to move to.
        pager.setCurrentItem(current);
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps showEpisodes from running after the screen is gone if the request is
        // still in flight.
        if (loading != null) {
            loading.dispose();
        }
        super.onDestroy();
    }
}
