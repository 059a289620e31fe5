/*
 * Shows a corona work over its serial's episodes. onCreate reads the arguments and builds the
 * detail context, the recycler's list loads episodes through a serial list, and a header holds the
 * work. The header's presenters are bound on view creation, with the context among the injected
 * objects. The player starts once the presenters are bound, pauses with the page and is released
 * when the fragment is destroyed.
 */
package com.yxcorp.gifshow.corona.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.corona.CoronaDetailLogger;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;

import java.util.List;

import app.corona.detail.ui.CoronaDetailFollowPresenter;
import app.corona.detail.ui.CoronaShootTriggerPresenter;
import app.corona.feeds.CoronaWorkAdapter;
import app.home.permission.ViewInflater;
import app.inject.TaggedObject;
import app.page.RecyclerPageAdapter;
import app.page.tab.RecyclerFragment;
import com.yxcorp.gifshow.corona.detail.serial.data.SerialEpisodeList;
import corona.detail.player.CoronaDetailPlayerPresenter;
import j.a.a.paging.PagedList;
import mvps.presenter.PresenterManager;

/**
 * A corona work's detail page: the work playing on top (its author with a follow button, a
 * take-same button) over the serial's episodes.
 */
public class CoronaDetailFragment extends RecyclerFragment<QPhoto> {
    public static final String ARG_PHOTO = "photo";
    public static final String ARG_START_PARAM = "start_param";

    public QPhoto photo;
    public CoronaDetailStartParam startParam;
    public CoronaDetailContext detailContext;
    public View headerView;
    public PresenterManager detailPresenters;

    public static CoronaDetailFragment newInstance(QPhoto photo, CoronaDetailStartParam startParam) {
        CoronaDetailFragment fragment = new CoronaDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_PHOTO, photo);
        arguments.putSerializable(ARG_START_PARAM, startParam);
        // Arguments survive re-creation, so the work and start param reach onCreate again after a
        // restore.
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photo = (QPhoto) getArguments().getSerializable(ARG_PHOTO);
        startParam = (CoronaDetailStartParam) getArguments().getSerializable(ARG_START_PARAM);
        // A page opened with no start param behaves as if opened from the feeds, dark, with
        // serials.
        if (startParam == null) {
            startParam = new CoronaDetailStartParam();
        }
        detailContext = new CoronaDetailContext(photo, startParam, new CoronaDetailLogger(() -> this));
    }

    @Override
    public PagedList<?, QPhoto> onCreatePageList() {
        // Episodes are asked for with the page source the start param names, for example 2 when
        // the page was opened from an author's profile.
        return new SerialEpisodeList(photo, startParam.mSource);
    }

    @Override
    public RecyclerPageAdapter<QPhoto> onCreateAdapter() {
        return new CoronaWorkAdapter(startParam);
    }

    /** The header that shows the work comes before the episodes load, so their tips show under it. */
    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        headerView = ViewInflater.inflate(getRecyclerView(), R.layout.corona_detail_header, false);
        headerAdapter.addHeaderView(headerView, null);
    }

    /** The work's own presenters, on the header that shows the work. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) headerView.findViewById(R.id.corona_detail_caption)).setText(photo.getCaption());
        ((TextView) headerView.findViewById(R.id.corona_detail_profile_click)).setText(photo.getUserName());
        ((KwaiImageView) headerView.findViewById(R.id.corona_detail_cover)).bindUrls(photo.getCoverThumbnailUrls());
        detailPresenters = new PresenterManager();
        detailPresenters.add(new CoronaDetailPlayerPresenter());
        detailPresenters.add(new CoronaDetailFollowPresenter());
        detailPresenters.add(new CoronaShootTriggerPresenter());
        // Presenters are created on the header and bound to the inject objects, which include the
        // detail context built in onCreate; the player starts only after they are bound.
        detailPresenters.create(headerView);
        detailPresenters.bind(getInjectObjects().toArray());
        detailContext.playerModule.start();
    }

    @Override
    public void onDestroyView() {
        // The presenters are null if the view was never fully created, so they are destroyed only
        // when present, and before the base view goes away.
        if (detailPresenters != null) {
            detailPresenters.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public List<Object> getInjectObjects() {
        List<Object> objects = super.getInjectObjects();
        // Adding the context here puts the photo, player, start param and logger within reach of
        // every presenter bound with these objects, alongside the fragment tagged "FRAGMENT".
        objects.add(detailContext);
        objects.add(new TaggedObject("FRAGMENT", this));
        return objects;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses whenever the page leaves the foreground.
        detailContext.playerModule.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only when the fragment itself goes, not with its view, so a
        // recreated view starts the same player module again.
        detailContext.playerModule.releasePlayer();
    }
}
