/*
 * Shows the magic face grid for the record page and routes every choice through apply. On view
 * creation the grid is filled from the loader and marked with the face the shared selection holder
 * already has; later responses arrive on the event bus. apply updates the grid, the holder, the
 * parent record page, the edition button and any subscribed callback, in that order. Teardown
 * leaves the bus before the helpers and presenters are released.
 */
package com.yxcorp.gifshow.magic.ui.magicemoji;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.model.MagicEmoji;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.live.tab.icon.RecordType;
import app.magic.data.selection.MagicFaceSelection;
import app.magic.data.selection.SelectionHolder;
import app.magic.edition.MagicEditionPresenter;
import app.magic.event.MagicEditionEvent;
import app.magic.event.MagicFaceSelectEvent;
import app.main.core.camera.record.base.RecordFragmentContext;
import app.main.feature.model.magicemoji.MagicEmojiResponse;
import app.main.feature.util.magic.MagicEmojiLoader;
import app.page.tab.BaseFragment;
import j.a.a.listeners.ResultCallback;
import j.a.a.listeners.ResultConsumer;
import mvps.presenter.PresenterManager;
import ui.magic.collect.MagicFaceCollectionHelper;

/**
 * The record page's magic face panel: the server's faces, each in a cell that downloads it when
 * tapped; the face tapped last is applied on the page once it is there. The panel's collect button
 * keeps the selected face in the viewer's collection; its edition button shows for the viewer's
 * own kmoji.
 */
public class MagicEmojiFragment extends BaseFragment implements MagicFaceAdapter.OnMagicFaceSelectedListener,
        MagicFaceAdapter.OnMagicFaceDownloadedListener, ResultConsumer<MagicEmoji.MagicFace> {
    /**
     * Key under which this panel's selection is stored in and read from the shared holder.
     */
    public static final String SOURCE = "camera";

    public MagicFaceAdapter adapter;
    public final PresenterManager presenter = new PresenterManager();
    public MagicFaceCollectionHelper collectionHelper;
    /** Told of each face applied (the live push page's panel hears it so). */
    public ResultCallback<MagicEmoji.MagicFace> resultCallback;

    @Override
    public int getLayoutResId() {
        return R.layout.magic_emoji_fragment;
    }

    public RecordType getRecordType() {
        Fragment page = getParentFragment();
        // Outside a record page the panel is treated as a video recording.
        return page instanceof RecordFragmentContext ? ((RecordFragmentContext) page).getLiveSource() : RecordType.VIDEO;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.magic_face_list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new MagicFaceAdapter(SOURCE);
        adapter.selectedListener = this;
        adapter.onMagicFaceSelectedListener = this;
        // Restores the face already chosen for this source, so reopening the panel keeps its
        // highlight.
        MagicEmoji.MagicFace current = SelectionHolder.EventDispatcher.INSTANCE.get(SOURCE);
        adapter.selectedId = current == null ? null : current.mId;
        // Fills the list from the loader before the adapter is attached; a null response shows an
        // empty grid.
        showFaces(MagicEmojiLoader.getResponse(0));
        list.setAdapter(adapter);
        // The edition presenter starts knowing whether the current face is a kmoji show item; it
        // runs through create, bind and start in order, and onDestroyView undoes it with stop then
        // destroy.
        presenter.add(new MagicEditionPresenter(MagicEmoji.MagicFace.isKmojiShowItem(current)));
        presenter.create(view);
        presenter.bind(this);
        presenter.start();
        collectionHelper = new MagicFaceCollectionHelper(current, getContext(), getRecordType());
        collectionHelper.setStub(view.findViewById(R.id.magic_collect_stub));
        // Registered last, so no bus event reaches the panel before the adapter and helper exist.
        EventBus.getDefault().register(this);
    }

    public void showFaces(MagicEmojiResponse response) {
        // Copies the list, so the adapter never shares the response's own list.
        adapter.setList(response == null || response.mMagicFaces == null
                ? new ArrayList<>() : new ArrayList<>(response.mMagicFaces));
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MagicEmojiResponse response) {
        showFaces(response);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MagicFaceSelectEvent event) {
        // Only records the face globally; the panel's own highlight is changed by apply.
        MagicFaceSelection.lastSelected = event.magicFace;
    }

    @Override
    public void onSelected(View view, MagicEmoji.MagicFace face) {
        apply(face);
    }

    @Override
    public void onMagicFaceSelected(Context context, MagicEmoji.MagicFace face) {
        apply(face);
    }

    /** Selects the face in the panel and applies it on the page (none: the page's face goes). */
    public void apply(MagicEmoji.MagicFace face) {
        adapter.selectedId = face == null ? null : face.mId;
        if (face == null) {
            // the collect button goes with the face
            EventBus.getDefault().post(new MagicFaceSelectEvent(null));
        }
        adapter.notifyDataSetChanged();
        // Stored in the holder under the same key onViewCreated reads, so the next panel opens on
        // this face.
        SelectionHolder.EventDispatcher.INSTANCE.dispatch(SOURCE, face);
        // Only a record page parent applies the face; any other parent is reached only through the
        // callback below.
        if (getParentFragment() instanceof RecordFragmentContext) {
            ((RecordFragmentContext) getParentFragment()).applyMagicFace(face);
        }
        // Posted for every face, null included, so the edition button shows or hides as kmoji
        // items come and go.
        EventBus.getDefault().post(new MagicEditionEvent(MagicEmoji.MagicFace.isKmojiShowItem(face)));
        if (resultCallback != null) {
            resultCallback.onResult(face);
        }
    }

    @Override
    public void subscribe(ResultCallback<MagicEmoji.MagicFace> resultCallback) {
        // Keeps a single callback; a new subscribe replaces the old one, and null stops the calls.
        this.resultCallback = resultCallback;
    }

    @Override
    public void onDestroyView() {
        // Unregistered first, so no event reaches a panel whose views are being torn down.
        EventBus.getDefault().unregister(this);
        // the collect popup by the panel's button goes with the panel
        collectionHelper.inflate();
        collectionHelper.onDestroyView();
        presenter.stop();
        presenter.destroy();
        adapter.destroyBindings();
        super.onDestroyView();
    }
}
