package app.live.gzone.banner;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import java.util.ArrayList;
import java.util.List;

import app.home.permission.ViewInflater;
import app.inject.TaggedObject;
import app.live.core.client.base.context.LiveContext;
import app.live.gzone.banner.model.PromotionGame;
import app.page.PositionGetter;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.post.ResourceHelper;
import app.utility.ScreenUtils;
import io.reactivex.subjects.PublishSubject;
import mvps.presenter.PresenterManager;

/**
 * The promotion panel: the room's promoted games, one GameBannerPresenter card each, under the
 * viewer's unlocked promotion activities. A reloaded game list takes the list's place; the close
 * button takes the panel away. In landscape the panel stands at the right, 375dp wide; else at
 * the bottom, the screen's width and 60% of its height.
 */
public class PromotionPanelPresenter extends PresenterManager {
    /** The panel's width, which its cards size their banners by. */
    public static int panelWidth;

    @Inject
    public GameBannerFragment fragment;
    @Inject
    public LiveContext liveContext;
    @Inject("PROMOTION_GAME_LIST")
    public List<PromotionGame> gameList;
    @Inject("PROMOTION_ACTIVITY_LIST")
    public List<String> activityList;
    @Inject("PROMOTION_GAME_LIST_UPDATE_SUBJECT")
    public PublishSubject<List<PromotionGame>> gameListUpdateSubject;

    public RecyclerView gameListView;
    public TextView activitiesView;
    public GameCardAdapter adapter;

    @Override
    public void doBindView(View view) {
        gameListView = view.findViewById(R.id.live_gzone_promotion_game_list);
        activitiesView = view.findViewById(R.id.live_gzone_promotion_activities);
        view.findViewById(R.id.live_gzone_promotion_close).setOnClickListener(v -> fragment.dismiss(4));
    }

    @Override
    public void onBind() {
        boolean landscape = fragment.pageContext.slideHorizontally;
        panelWidth = landscape ? ResourceHelper.dpToPx(375f) : ScreenUtils.getScreenWidth(getActivity());
        int height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT
                : getActivity().getResources().getDisplayMetrics().heightPixels * 3 / 5;
        getRootView().setLayoutParams(new FrameLayout.LayoutParams(panelWidth, height,
                landscape ? Gravity.END : Gravity.BOTTOM));

        if (activityList == null || activityList.isEmpty()) {
            activitiesView.setVisibility(View.GONE);
        } else {
            activitiesView.setVisibility(View.VISIBLE);
            activitiesView.setText(getContext().getString(R.string.live_gzone_promotion_activities, String.join(", ", activityList)));
        }

        adapter = new GameCardAdapter(liveContext);
        adapter.setList(new ArrayList<>(gameList));
        gameListView.setLayoutManager(new LinearLayoutManager(getContext()));
        gameListView.setAdapter(adapter);
        disposables.add(gameListUpdateSubject.subscribe(games -> {
            adapter.setList(new ArrayList<>(games));
            adapter.notifyDataSetChanged();
        }));
    }

    @Override
    public void onUnbind() {
        // the cards are unbound and let go of their download listeners with the adapter
        gameListView.setAdapter(null);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new PromotionPanelPresenterInjector() : null;
    }

    /** The panel's cards: each a GameBannerPresenter bound with its game, the room and its place. */
    public static class GameCardAdapter extends RecyclerPageAdapter<PromotionGame> {
        public final LiveContext liveContext;

        public GameCardAdapter(LiveContext liveContext) {
            this.liveContext = liveContext;
        }

        @Override
        public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
            return new PresenterViewHolder(ViewInflater.inflateItem(parent, R.layout.live_gzone_promotion_game_card),
                    new GameBannerPresenter());
        }

        @Override
        public ArrayList<Object> getExtraItems(int position, PresenterViewHolder holder) {
            ArrayList<Object> extras = new ArrayList<>();
            extras.add(liveContext);
            extras.add(new TaggedObject("ADAPTER_POSITION_GETTER", (PositionGetter) holder::getAdapterPosition));
            return extras;
        }
    }
}
