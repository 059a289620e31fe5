/*
 * Binds one chorus-list row from the injected MelodyChorusModel: the author's name, a duet-count
 * label, and avatars of followed singers (three on small screens, five otherwise). doBindView
 * fills the view fields, and onCreate gathers the five avatar views into an array. onBind fills
 * the row and wires the cover and chorus buttons. Tapping the cover opens the photo detail page,
 * or closes the page when the row is the list's own source photo. Tapping chorus starts a chorus
 * and, on success, updates the model and the row in place; the presenter listens on the default
 * EventBus between onBind and onUnbind.
 */
package ktv.tune.chorus.presenter;

import com.smile.gifmaker.R;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kuaishou.android.model.music.Music;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.camera.ktv.record.chorus.ChorusUtils;
import com.yxcorp.gifshow.camera.ktv.tune.detail.MelodyDetailActivity;
import com.yxcorp.gifshow.camera.ktv.tune.ranklistv2.MelodyRankListV2Activity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiBindableImageView;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.plugin.impl.detail.DetailBasePlugin;

import app.post.ResourceHelper;
import app.business.KtvMusicUtil;
import app.availability.PluginManager;
import app.feed.util.FeedInfo;
import app.page.tab.BaseFragment;
import ktv.tune.detail.fragment.ChorusListFragment;
import ktv.tune.model.MelodyChorusModel;
import ktv.logger.ChorusFollowLogger;
import ktv.logger.MelodyRecordLogger;
import app.core.util.DeviceUtils;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 合唱列表条目：作者名、合唱数和关注的合唱者头像
 */
public class ChorusCountPresenter extends PresenterManager implements Injector, InjectorProvider {
  /**
   * Host fragment; when it is a ChorusListFragment it supplies the set of already-reported
   * positions and the source photo id.
   */
  @Inject("FRAGMENT")
  public BaseFragment fragment;

  @Inject
  public MelodyChorusModel model;

  /**
   * Zero-based row index; logging adds one to make it 1-based, while navigation passes it
   * unchanged.
   */
  @Inject("ADAPTER_POSITION")
  public ValueHolder<Integer> adapterPosition;

  /**
   * Number of avatar slots in use, 3 on small screens and 5 otherwise, recomputed on every bind.
   */
  public int avatarCount;
  /**
   * The five avatar views in slot order; only the first avatarCount entries are shown, hidden or
   * filled.
   */
  public KwaiImageView[] avatarViews;
  public View coverView;
  public KwaiImageView avatar1;
  public KwaiImageView avatar2;
  public KwaiImageView avatar3;
  public KwaiImageView avatar4;
  public KwaiImageView avatar5;
  public TextView nameText;
  public TextView duetCountText;
  public View actionView;
  /**
   * Author of the bound photo, set in onBind; after a successful chorus this user is appended to
   * the followed singers.
   */
  public User user;
  /**
   * Id of the photo's music, passed to the detail page; it keeps its previous value when the photo
   * has no music.
   */
  public String musicId;
  public Music music;


  @Nullable
  public View chorusTipView;

  /**
   * Gates onGotoChorus: the tip mask is shown only while this is true.
   */
  public boolean showChorusTip;

  @Override
  public void onCreate() {
    // The array copies the current field values, so avatar1 to avatar5 must already be bound;
    // reassigning a field later does not change the array.
    avatarViews = new KwaiImageView[]{avatar1, avatar2, avatar3, avatar4, avatar5};
  }

  @Override
  public void onBind() {
    // Registered before the early return below so it always pairs with the unregister in onUnbind.
    EventBus.getDefault().register(this);
    avatarCount = DeviceUtils.isSmallScreen(getContext()) ? 3 : 5;
    user = FeedInfo.getUser(model.mPhoto);
    // Without a photo or author the row's texts, listeners and avatars are not updated on this
    // bind.
    if (model.mPhoto == null || user == null) {
      return;
    }
    User user = FeedInfo.getUser(model.mPhoto);
    nameText.setText(user.getDisplayName());
    coverView.setOnClickListener(v -> onCoverClick(v));
    music = FeedInfo.getMusic(model.mPhoto);
    if (music != null) {
      musicId = music.mId;
    }
    actionView.setOnClickListener(v -> onChorusClick(v));
    List<User> followingSingers = model.mFollowingSingers;
    int singerCount = followingSingers == null ? 0 : followingSingers.size();
    // Slots below max show followed singers in list order, and the rest up to avatarCount are
    // hidden; e.g. avatarCount 5 with 2 singers shows slots 0 and 1 and hides 2 to 4. Slots past
    // avatarCount are not touched, and a null singer binds a null URL.
    int max = Math.min(avatarCount, singerCount);
    for (int i = 0; i < avatarCount; i++) {
      if (i >= max) {
        avatarViews[i].setVisibility(View.GONE);
      } else {
        avatarViews[i].setVisibility(View.VISIBLE);
        ((KwaiBindableImageView)avatarViews[i]).bindUrl(followingSingers.get(i) == null ? null : followingSingers.get(i).getAvatar());
      }
    }

    duetCountText.setText(getDuetCountText());
    // 每个位置只上报一次
    if (fragment instanceof ChorusListFragment && model.mPhoto != null) {
      // Rank-list page only: the 1-based position is logged once per fragment, tracked in its
      // reportedPositions, so rebinding a row after scrolling does not log it again.
      if (getActivity() instanceof MelodyRankListV2Activity) {
        if (!((ChorusListFragment) fragment).reportedPositions.contains(adapterPosition.get() + 1)) {
          KtvMusicUtil.logChorusShow(FeedInfo.getMusic(model.mPhoto), FeedInfo.getPhotoId(model.mPhoto), FeedInfo.isChorus(model.mPhoto), 0, model.mDuetCounts, adapterPosition.get() + 1, "chorus_list", "");
          ((ChorusListFragment) fragment).reportedPositions.add(adapterPosition.get() + 1);
        }
      }
    }
  }

  /**
   * With avatarCount 5, a count of 0 gives ktv_duet_0; a count of 12 with no followed singers
   * gives ktv_duet_n with the formatted count. A count of 3 with 3 followed singers gives
   * ktv_duet_n with plain "3"; a count of 12 with 2 followed singers gives ktv_duet_1n.
   */
  private String getDuetCountText() {
    long duetCounts = model.mDuetCounts;
    ArrayList<User> singers = model.mFollowingSingers;
    int chorusCount = singers == null ? 0 : singers.size();
    if (duetCounts == 0) {
      return getContext().getString(R.string.ktv_duet_0);
    } else if (chorusCount == 0) {
      return getContext().getString(R.string.ktv_duet_n, KtvMusicUtil.formatCount(duetCounts));
    } else {
      if (duetCounts <= avatarCount && chorusCount == duetCounts) {
        return getContext().getString(R.string.ktv_duet_n, String.valueOf(duetCounts));
      } else {
        return getContext().getString(R.string.ktv_duet_1n, KtvMusicUtil.formatCount(duetCounts));
      }
    }
  }

  @Override
  public void onUnbind() {
    EventBus.getDefault().unregister(this);
  }

  /**
   * ButterKnife binding runs first, then each view is looked up by id; the tip mask may be absent
   * from the layout, hence the nullable field.
   */
  @Override
  public void doBindView(View rootView) {
    ButterKnife.bind(this, rootView);
    chorusTipView = rootView.findViewById(R.id.duet_tip_mask);
    avatar5 = (KwaiImageView) rootView.findViewById(R.id.item_chorus_avatar5);
    duetCountText = (TextView)rootView. findViewById(R.id.item_duet_count);
    actionView = rootView.findViewById(R.id.action_chorus);
    avatar4 = (KwaiImageView) rootView.findViewById(R.id.item_chorus_avatar4);
    avatar1 =  (KwaiImageView)rootView.findViewById(R.id.item_chorus_avatar1);
    nameText = (TextView)rootView.findViewById(R.id.user_name);
    coverView = rootView.findViewById(R.id.cover);
    avatar2 = (KwaiImageView) rootView.findViewById(R.id.item_chorus_avatar2);
    avatar3 = (KwaiImageView) rootView.findViewById(R.id.item_chorus_avatar3);
  }

  public void onCoverClick(View view) {
    BaseFeed photo = model.mPhoto;
    // This exit path skips all logging and navigation below.
    if (fragment instanceof ChorusListFragment && ((ChorusListFragment) fragment).sourcePhotoId.equals(photo.getId())) {
      // 点击的是当前合唱列表对应的作品时直接退出页面
      getActivity().finish();
      return;
    }
    if (getActivity() instanceof MelodyDetailActivity) {
      MelodyRecordLogger.logMusicAction(((MelodyDetailActivity) getActivity()).melodyModel.mMusic, 805);
    }
    if (getActivity() instanceof MelodyRankListV2Activity) {
      KtvMusicUtil.logChorusClick(FeedInfo.getMusic(photo), FeedInfo.getPhotoId(photo), FeedInfo.isChorus(photo), 0, model.mDuetCounts, adapterPosition.get() + 1, "chorus_list");
    }
    // Logged on every page, with the 1-based position.
    MelodyRecordLogger.logPhotoClick(model.mPhoto, (int)adapterPosition.get() + 1);
    int[] location = new int[2];
    coverView.getLocationOnScreen(location);
    DetailBasePlugin detailBasePlugin;
    detailBasePlugin = PluginManager.get(DetailBasePlugin.class);
    DetailBasePlugin.NavigateParams extraInfo = new DetailBasePlugin.NavigateParams();
    // Zero-based row index, unlike the 1-based value logged above.
    extraInfo.position = adapterPosition.get();
    extraInfo.sourceType = 1;
    extraInfo.musicId = musicId;
    // Opens the detail page for result with request code 0, passing the cover view and the screen
    // width as both size arguments.
    detailBasePlugin
            .navigatePhotoDetailForResult((GifshowActivity) getActivity(), 0, new QPhoto(photo), null, extraInfo, coverView, ResourceHelper.getScreenWidth(),
                    ResourceHelper.getScreenWidth());
  }

  public void onChorusClick(View view) {
    if (getActivity() == null) {
      return;
    }
    ChorusFollowLogger.logChorusClick(fragment, model.mPhoto);
    // The callback runs with true when the chorus action succeeds; any other result leaves the row
    // unchanged.
    KtvMusicUtil.startChorus((GifshowActivity) getActivity(), model.mPhoto, true, null, action -> {
      if (action) {
        // Only chorus photos update the row and model.
        if (!FeedInfo.isChorus(model.mPhoto)) {
          return;
        }
        if (model.mFollowingSingers == null) {
          model.mFollowingSingers = new ArrayList<>();
        }
        // The model is changed in place, so the added singer and count survive a rebind of this
        // row.
        model.mFollowingSingers.add(user);
        model.mDuetCounts += 1;
        duetCountText.setText(getDuetCountText());
        // Picks the slot for the new avatar: with avatarCount 5 and the list grown to 3, slot 2 is
        // shown; once the list reaches 5 or more, the last slot, 4, is rebound.
        int index = (model.mFollowingSingers.size() < avatarCount ? model.mFollowingSingers.size(): avatarCount);
        avatarViews[index -1].setVisibility(View.VISIBLE);
        ((KwaiBindableImageView)avatarViews[index - 1]).bindUrl(user.getAvatar());
      }
    }, false);
  }

  /**
   * Gives the injection framework a new ChorusCountPresenterInjector for the "injector" tag and
   * null for any other tag.
   */
  @Override
  public Object getObjectByTag(String name) {
    if (name.equals("injector")) {
      return new ChorusCountPresenterInjector();
    }
    return null;
  }

  /**
   * Same lookup keyed by this class; other tags map the class to null rather than returning an
   * empty map.
   */
  @Override
  public Map<Class, Object> getObjectsByTag(String name) {
    Map<Class, Object> map = new HashMap<>();
    if (name.equals("injector")) {
      map.put(ChorusCountPresenter.class, new ChorusCountPresenterInjector());
    } else {
      map.put(ChorusCountPresenter.class, null);
    }
    return map;
  }


  /**
   * Reacts to a chorus event on the main thread by revealing the tip mask, when enabled and
   * present in the layout.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGotoChorus(ChorusUtils.ChorusEvent event) {
    if (showChorusTip && chorusTipView != null) {
      chorusTipView.setVisibility(View.VISIBLE);
    }
  }
}
