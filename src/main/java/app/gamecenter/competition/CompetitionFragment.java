/*
 * Shows a competition page: onViewCreated wraps the video adapter in a HeaderFooterAdapter, wires
 * a CompetitionCardPresenter to the header views, and asks the CompetitionHeaderViewModel to load
 * by competition id and game id. Each new page info rebinds the card and refreshes the list, whose
 * rows come from the view model's feedItems. Scrolling feeds the negated total scroll to
 * headerLiveData. The card listens on the EventBus only while the view exists.
 */
package app.gamecenter.competition;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.entity.QPhoto;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.common.core.recycler.adapter.HeaderFooterAdapter;
import app.framework.router.UriRouter;
import app.gamecenter.competition.card.CompetitionCardPresenter;
import app.gamecenter.competition.viewmodel.CompetitionHeaderViewModel;
import app.page.tab.BaseFragment;
import app.singleton.SingletonRegistry;

/**
 * A competition's page (by its id, or a game's competition, as the game's page shows it in a
 * tab): its header card (titles, background, the official account to follow, a title that shows
 * once the header has scrolled away) over the competition's videos; a tap on a video opens it.
 */
public class CompetitionFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public CompetitionCardPresenter card;
    public CompetitionHeaderViewModel viewModel;
    /**
     * Sum of the list's vertical scroll deltas; scrolling down 30 then up 10 leaves 20.
     */
    public int scrolled;

    @Override
    public int getLayoutResId() {
        return R.layout.competition_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the id is null and the view model receives null as well.
        String competitionId = getArguments() != null ? getArguments().getString("competitionId") : null;
        recyclerView = view.findViewById(R.id.competition_feed_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        FeedAdapter adapter = new FeedAdapter();
        // Empty header and footer lists; the card gets this wrapper as its viewHelper.
        HeaderFooterAdapter pagePresenter = new HeaderFooterAdapter(adapter, new ArrayList<>(), new ArrayList<>());
        recyclerView.setAdapter(pagePresenter);
        viewModel = ViewModelProviders.of(this).get(CompetitionHeaderViewModel.class);
        card = new CompetitionCardPresenter();
        card.fragment = this;
        card.viewHelper = pagePresenter;
        card.competitionId = competitionId;
        card.headerBackground = view.findViewById(R.id.competition_header_background);
        // header and headerBackground refer to the same view.
        card.header = card.headerBackground;
        card.collapsedTitle = view.findViewById(R.id.competition_collapsed_title);
        // First bind with null info so the card is set up before any page info arrives.
        card.bindCard(this, recyclerView, viewModel, null);
        // Paired with the unregister in onDestroyView, so the card hears events only while this
        // view exists.
        EventBus.getDefault().register(card);
        // Observed with the view's lifecycle owner, so the observer stops with the view and a
        // recreated view attaches a fresh one.
        viewModel.pageInfoLiveData.observe(getViewLifecycleOwner(), info -> {
            card.bindCard(this, recyclerView, viewModel, info);
            adapter.notifyDataSetChanged();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
                scrolled += dy;
                // Negated so the header follows the list upward: after scrolling 120 pixels down
                // the value is -120.
                viewModel.headerLiveData.setValue(-scrolled);
            }
        });
        // Requested last, once the card, observer and scroll listener are in place.
        viewModel.load(competitionId, getArguments() != null ? getArguments().getString("ARG_GAME_ID") : null);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(card);
        super.onDestroyView();
    }

    /** The competition's videos, by caption; a tap opens the video's page. */
    class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.competition_feed_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Rows map one to one onto the view model's feedItems.
            QPhoto photo = viewModel.feedItems.get(position).mPhoto;
            ((TextView) holder.itemView).setText(photo.getCaption());
            holder.itemView.setOnClickListener(v -> {
                // Resolves a work URI built from the photo id through the router; when nothing
                // resolves, the tap does nothing.
                Intent intent = SingletonRegistry.get(UriRouter.class)
                        .resolveIntent(getActivity(), Uri.parse("kwai://work/" + photo.getPhotoId()));
                if (intent != null) {
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows feedItems, so notifyDataSetChanged after each page info picks
            // up the new size.
            return viewModel.feedItems.size();
        }
    }
}
