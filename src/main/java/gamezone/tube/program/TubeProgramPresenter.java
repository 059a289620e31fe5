/*
 * Binds one tube program card; doBindView must run before onCreate, because onCreate clips the
 * cover container that doBindView looks up. onBind sizes the cover as an itemWidth square, loads
 * the cover URLs, fills the name, recommend title and episode, and registers on the EventBus.
 * While bound, ProgramEpisodeEvent posts for the same program id update the stored last episode
 * number. onCardClick passes that number along when it logs the click and opens the tube detail
 * activity. onUnbind unregisters, and the tag lookups hand out a TubeProgramInjector.
 */
package gamezone.tube.program;

import com.smile.gifmaker.R;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.gamezone.tube.slideplay.GzoneTubeDetailActivity;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.gamezone.model.GameZoneTubeModels;
import com.yxcorp.gifshow.image.KwaiBindableImageView;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.post.ResourceHelper;
import app.biz.feed.game.router.GameZoneRouter;
import gamezone.tube.ProgramEpisodeEvent;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TubeProgramPresenter extends PresenterManager implements Injector, InjectorProvider {
    public TextView episodeView;
    public KwaiImageView coverImage;
    public TextView programNameView;
    public View coverContainer;
    public TextView recommendTitleView;

    @Inject
    public GameZoneTubeModels.GameZoneProgramInfo programInfo;
    /**
     * The card's adapter position, reported in the click log.
     */
    @Inject("ADAPTER_POSITION")
    public int adapterPosition;
    /**
     * Width in pixels applied to the cover container and to both sides of the cover image.
     */
    @Inject("ITEM_WIDTH")
    public int itemWidth;
    /**
     * Passed unchanged into the detail-page params on click.
     */
    @Inject("UTM_SOURCE")
    public String utmSource;

    @Override
    public void doBindView(View view) {

        ButterKnife.bind(this, view);

        episodeView = view.findViewById(R.id.episode);
        coverImage = view.findViewById(R.id.cover_image);
        programNameView = view.findViewById(R.id.title);
        coverContainer = view.findViewById(R.id.view_item_tube_program_cover);
        recommendTitleView = view.findViewById(R.id.tv_play_time);
        // The click listener goes on the same view that is stored as coverContainer.
        ProgramClickListener clickListener = new ProgramClickListener(this);
        View clickView = view.findViewById(R.id.view_item_tube_program_cover);
        if (clickView != null) {
            clickView.setOnClickListener(clickListener);
        }

    }


    @Override
    public void onBind() {
        // Setting the params directly makes the cover an itemWidth square: an itemWidth of 300
        // gives a 300x300 image inside a container 300 wide.
        this.coverContainer.getLayoutParams().width = this.itemWidth;
        ((ImageView) this.coverImage).getLayoutParams().width = this.itemWidth;
        ((ImageView) this.coverImage).getLayoutParams().height = this.itemWidth;

        ((KwaiBindableImageView) this.coverImage).bindUrls(this.programInfo.mCoverUrls);
        this.programNameView.setText(this.programInfo.mProgramName);
        this.recommendTitleView.setText(this.programInfo.mRecommendTitle);
        this.episodeView.setText(this.programInfo.mEpisodeName);


        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate() {
        // Outline clipping needs API 21 (Lollipop), so older devices show the cover unclipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.coverContainer.setOutlineProvider(new CoverOutlineProvider(this));
            this.coverContainer.setClipToOutline(true);
        }

    }

    @Override
    public Object getObjectByTag(String tag) {
        // Each "injector" request builds a new TubeProgramInjector; any other tag gives null.
        if (tag.equals("injector")) {
            return new TubeProgramInjector();
        } else {
            return null;
        }
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objects = new HashMap<>();
        // The map holds only the TubeProgramPresenter.class key, valued null for any tag other
        // than "injector".
        if (tag.equals("injector")) {
            objects.put(TubeProgramPresenter.class, new TubeProgramInjector());
            return objects;
        } else {
            objects.put(TubeProgramPresenter.class, null);
            return objects;
        }
    }

    @Override
    public void onUnbind() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProgramEpisodeEvent event) {
        // Stores the event's episode number on the injected program info, so the next onCardClick
        // passes it to the detail page; the event's programId must be non-null.
        if (event.programId.equals(this.programInfo.mProgramId)) {
            this.programInfo.mLastEpisodeNumber = event.episodeNumber;
        }

    }

    public void onCardClick(View view) {
        GameZoneTubeModels.GameZoneProgramInfo programInfo = this.programInfo;
        int position = this.adapterPosition;
        // The click is logged with a series package built from the program and its position,
        // before and regardless of whether navigation happens.
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "CLICK_GAMELIVE_TODAY_SEE_PHOTO";
        ClientContentWrapper.ContentWrapper contentWrapper = new ClientContentWrapper.ContentWrapper();
        contentWrapper.seriesPackage = GameZoneRouter.buildSeriesPackage(programInfo, position);
        GameZoneRouter.reportEvent(1, elementPackage, null, contentWrapper);
        // Navigation happens only when the host is a GifshowActivity that ResourceHelper.isActive
        // reports as active.
        if (getActivity() instanceof GifshowActivity && ResourceHelper.isActive(this.getActivity()))
            GzoneTubeDetailActivity.start(GameZoneRouter.buildDetailParams((GifshowActivity) this.getActivity(), this.programInfo.mProgramId, this.programInfo.mLastEpisodeNumber, this.utmSource));

    }
}
