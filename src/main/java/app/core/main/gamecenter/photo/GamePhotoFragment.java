package app.core.main.gamecenter.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.gamecenter.view.GamePhotoViewPager;

import app.game.task.GameTaskParams;
import app.gamecenter.api.GamePhotoSource;
import app.gamecenter.detail.data.GameDataFactory;
import app.gamecenter.detail.model.GameDetailModel;
import app.home.permission.ViewInflater;
import app.page.tab.BaseFragment;
import gamecenter.photo.AbsGamePlayFragment;

/**
 * A game center video tab (tab 4, 6 or 7): its videos one by one in a vertical pager; the video
 * on screen plays, and the pager loads more as it nears its end.
 */
public class GamePhotoFragment extends BaseFragment {
    public GamePhotoViewPager viewPager;
    public GamePhotoPagerAdapter adapter;
    public GameDataFactory data;
    public int tabId;
    public int currentPosition;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return ViewInflater.inflate(inflater, R.layout.game_photo_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabId = getArguments() != null ? getArguments().getInt("key_tab_id", 4) : 4;
        viewPager = view.findViewById(R.id.game_photo_view_pager);
        viewPager.setIsAttached(true);
        GameDetailModel model = viewPager.getGlobalParams();
        model.pageType = tabId;
        model.pageId = tabId;
        model.tabId = tabId;
        data = GameDataFactory.create(new GamePhotoSource(), new GameTaskParams(null, 0, tabId), factory -> onPhotosChanged());
        GameDetailModel.GameDetailState state = new GameDetailModel.GameDetailState(null);
        state.dataKey = data.key;
        model.setState(state);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switchPage(currentPosition, position);
            }
        });
    }

    void onPhotosChanged() {
        if (adapter == null) {
            adapter = new GamePhotoPagerAdapter(getChildFragmentManager(), data.items);
            viewPager.setPhotos(data.items, adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /** The video left stops and leaves its page; the new one enters and plays. */
    void switchPage(int from, int to) {
        currentPosition = to;
        if (adapter == null) {
            return;
        }
        AbsGamePlayFragment old = adapter.pages.get(from);
        if (old != null && from != to) {
            old.stopPlay();
            old.leavePage(false);
        }
        AbsGamePlayFragment page = adapter.pages.get(to);
        if (page != null) {
            page.enterPage(false);
            page.startPlay();
        }
    }

    @Override
    public void onDestroyView() {
        GameDataFactory.release(data.key);
        super.onDestroyView();
    }
}
