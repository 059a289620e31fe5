/*
 * Binds a search-result card for a long video to its views and keeps its follow button in step
 * with the server and with web pages. doBindView looks up the child views and attaches listener
 * objects built with this presenter, and onBind then fills the title, description lines, cover,
 * button area and episode tiles from the LongVideoFeed in the injected SearchItem. onBind also
 * reports exposure once per item and once per card. setSeeStatus flips the button at once, asks
 * ActionService to change the follow status, and reverts the button if the request fails. An
 * H5Event subscription updates the button when a web page changes the collect status of the same
 * movie; it is registered in onCreate and removed in onDestroy.
 */
package app.search.longvideo;

import com.smile.gifmaker.R;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.image.KwaiBindableImageView;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.plugin.impl.profile.ProfilePlugin;
import com.yxcorp.plugin.search.entity.SearchItem;
import com.yxcorp.plugin.search.result.widget.SquareFrameLayout;
import com.yxcorp.plugin.search.widget.CoverImageView;
import com.yxcorp.widget.selector.view.SelectShapeLinearLayout;
import com.yxcorp.widget.selector.view.SelectShapeTextView;

import app.utility.StringUtils2;
import app.availability.PluginManager;
import app.core.main.popup.toast.ToastDialog;
import app.core.main.popup.toast.ToastStyle;
import app.profile.param.ProfileParams;
import app.home.permission.ViewInflater;
import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.search.SearchPrefs;
import app.core.search.result.action.CardActionInfo;
import app.core.search.result.api.ActionService;
import search.logger.LinkHelper;
import app.search.result.SearchResultFragment;
import app.core.search.result.data.kbox.feed.AladdinInfo;
import app.core.search.result.data.kbox.feed.BaseFeed2;
import app.core.search.result.data.kbox.feed.EpisodeItem;
import app.core.search.result.data.kbox.feed.LongVideoData;
import app.core.search.result.data.kbox.feed.LongVideoFeed;
import app.core.search.result.data.kbox.feed.TextInfo;
import app.core.search.result.data.log.RealLog;
import app.core.search.result.logger.ShowLogger;
import j.a.b.a.search.SearchClickHelper;
import app.platform.plugin.search.util.TextViewUtils;
import plugin.log.LogHelper;
import app.core.web.event.H5Event;
import app.helper.CommonHelper;
import app.inject.InjectorProvider;
import mvps.Injector;
import app.framework.network.NetworkUtils;
import app.kit.design.component.drawable.shadow.ShadowBackground;
import app.popup.Popup;
import app.proto.search.log.show.ShowEventPackage;
import app.proto.search.log.show.ShowItemPackage;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.google.gson.JsonObject;

@WholeView
public class LongVideoCardPresenter extends SearchClickHelper implements Injector, InjectorProvider {
    /**
     * Injected item that supplies the feed, the real log, the session id and the keyword used by
     * every log call here.
     */
    @Inject
    public SearchItem searchItem;
    /**
     * Injected under the "FRAGMENT" key and passed to each card event log and to
     * EpisodePanelBuilder.
     */
    @Inject(value = "FRAGMENT")
    public SearchResultFragment fragment;

    /**
     * Copied from the feed in onBind and sent as the position argument of every click log.
     */
    public int position;
    public LongVideoFeed feed;
    public LongVideoData feedData;
    /**
     * Filled only for button type 1 when the right button has text, and sent as button_name on
     * right-button clicks; otherwise it keeps its previous value.
     */
    public String buttonText = "";
    /**
     * Taken from the real log in onBind and sent with each follow-status request.
     */
    public String templateName;
    public String title;


    public CoverImageView coverView;
    public TextView titleText;
    public LinearLayout descLayout;

    /**
     * The sub-card and rightBtnView are the two forms of the type-6 button, and updateButtonState
     * shows only one of them at a time.
     */
    public SelectShapeLinearLayout subCardLayout;
    public SelectShapeTextView rightBtnView;
    public KwaiImageView iconView;
    public TextView subCardText;

    /**
     * Used only by button type 1, which hides both type-6 views.
     */
    public LinearLayout rightBtnLayout;
    public LinearLayout episodesLayout;

    /**
     * doBindView must have run first, because every view field is used here without a null check.
     * Both early returns leave the views with whatever the last bind put there.
     */
    @Override
    public void onBind() {

        if (!(searchItem.mKBoxItem.mBaseFeed instanceof LongVideoFeed)) {
            return;
        }

        feed = (LongVideoFeed) searchItem.mKBoxItem.mBaseFeed;
        templateName = searchItem.mRealLog.mTemplateName;
        feedData = feed.mData;

        if (feedData == null) {
            return;
        }

        position = feed.getPosition();


        // An empty title leaves both titleText and the title field unchanged. The title field is
        // passed to EpisodePanelBuilder when "more" is tapped.
        if (feedData.mTitle != null && !StringUtils2.isEmpty((CharSequence) feedData.mTitle.mText)) {
            title = feedData.mTitle.mText;
            titleText.setText(title);
        }


        // Cleared first so that a second bind does not append its lines after the old ones.
        descLayout.removeAllViews();
        if (!CommonUtils.isEmptyCollection(feedData.mDesc)) {
            for (int i = 0; i < feedData.mDesc.size(); i++) {
                TextInfo textInfo = feedData.mDesc.get(i);
                if (textInfo != null && !StringUtils2.isEmpty((CharSequence) textInfo.mText)) {
                    TextView textView = new TextView(getContext());
                    LinearLayout.LayoutParams marginLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    marginLayoutParams.topMargin = ResourceHelper.dpToPx(2.0F);
                    textView.setLayoutParams(marginLayoutParams);
                    textView.setTextSize(12);
                    textView.setSingleLine();
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setTextColor(ContextCompat.getColor(getContext(), 2131102360));
                    textView.setText(textInfo.mText);
                    descLayout.addView(textView);
                }
            }
        }


        // The cover URLs are bound only when present, and nothing is changed when there is no
        // cover.
        if (feed.mCover != null) {
            coverView.bindCover(feed.mCover);
            if (feed.mCover.mCoverUrls != null) {
                coverView.coverImageView.bindUrls(feed.mCover.mCoverUrls);
            }
        }

        // Starts from the server's button status; later calls come from the H5 event, from
        // setSeeStatus and from its error path.
        updateButtonState(feedData.mBtnStatus);


        if (!CommonUtils.isEmptyCollection(feedData.mEpisodes)) {
            episodesLayout.setVisibility(View.VISIBLE);
            episodesLayout.removeAllViews();
            List<EpisodeItem> episodeItems = feedData.mEpisodes;
            List<EpisodeItem> episodes;
            // Long lists keep the first two and last three episodes around a "more" placeholder
            if (episodeItems.size() <= 6) {
                episodes = episodeItems;
            } else {
                episodes = new ArrayList<>();
                episodes.add(episodeItems.get(0));
                episodes.add(episodeItems.get(1));
                episodes.add(new EpisodeItem(true));
                episodes.add(episodeItems.get(episodeItems.size() - 3));
                episodes.add(episodeItems.get(episodeItems.size() - 2));
                episodes.add(episodeItems.get(episodeItems.size() - 1));
            }

            for (int i = 0; i < episodes.size(); i++) {
                // Width 0 with height -2 (WRAP_CONTENT); the branch below then sets either a fixed
                // size or a weight.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2);
                SquareFrameLayout squareFrameLayout = new SquareFrameLayout(getContext());
                // Fewer than six tiles get fixed 48dp squares; six tiles, which every shortened
                // list has, share the row by equal weight. Example: 4 episodes give four 48dp
                // tiles, and 9 give six weighted tiles.
                if (episodes.size() < 6) {
                    layoutParams.width = ResourceHelper.dpToPx(48.0F);
                    layoutParams.height = ResourceHelper.dpToPx(48.0F);
                } else {
                    layoutParams.weight = 1;
                }
                // The sixth tile (i = 5) has no right margin, so a full row ends flush; in a
                // shorter row every tile, the last one included, keeps the 11dp margin.
                if (i < 5) {
                    layoutParams.rightMargin = ResourceHelper.dpToPx(11.0F);
                }
                squareFrameLayout.setLayoutParams(layoutParams);

                EpisodeItem episodeItem = episodes.get(i);
                // The listener gets the full episode list, not the shortened one, so the "more"
                // tile can open every episode in EpisodePanelBuilder.
                setClick(squareFrameLayout, new EpisodeClickListener(this,episodeItem,episodeItems));
                // The placeholder made with EpisodeItem(true) is shown as "..." instead of an
                // episode id.
                if (episodeItem.isMore) {
                    squareFrameLayout.setText("...");
                } else {
                    squareFrameLayout.setText(episodeItem.mEpisodeId);
                }
                squareFrameLayout.setImageUrl(episodeItem.mEpisodeIcon);
                episodesLayout.addView(squareFrameLayout);
            }
        } else {
            // Hidden when there are no episodes, so tiles from an earlier bind are not seen.
            episodesLayout.setVisibility(View.GONE);
        }


        // Report the item's first exposure
        if (!searchItem.isShowed()) {
            // One ShowItemPackage is sent. template_id and content are added only when non-empty,
            // and a null item id becomes "".
            if (searchItem != null) {
                RealLog realLog = searchItem.mRealLog;
                if (realLog != null) {
                    BaseFeed2 baseFeed = searchItem.mKBoxItem.mBaseFeed;
                    String templateId = realLog.mTemplateId;
                    String logTemplateName = realLog.mTemplateName;
                    int searchItemType = realLog.mSearchItemType;
                    if (baseFeed != null) {
                        ShowEventPackage showPackage = new ShowEventPackage();
                        showPackage.sessionId = searchItem.mSessionId;
                        showPackage.items = new ShowItemPackage[1];
                        JsonObject extParams = new JsonObject();
                        if (!StringUtils2.isEmpty((CharSequence) templateId)) {
                            extParams.addProperty("template_id", templateId);
                        }
                        if (!StringUtils2.isEmpty((CharSequence) logTemplateName)) {
                            extParams.addProperty("content", logTemplateName);
                        }
                        ShowItemPackage itemPackage = new ShowItemPackage();
                        itemPackage.type = searchItemType;
                        String itemId = baseFeed.getItemId();
                        String id = itemId;
                        if (itemId == null) {
                            id = "";
                        }
                        itemPackage.id = id;
                        itemPackage.keyword = searchItem.mKeywordContext.getMinorKeywordString();
                        itemPackage.position = searchItem.mPosition;
                        itemPackage.extParams = extParams.toString();
                        showPackage.items[0] = itemPackage;
                        ShowLogger.report(showPackage);
                    }
                }
            }
            // Set even when nothing was reported because the log or the feed was null, so the
            // report is not tried again.
            searchItem.mShowed = true;
        }


        // The card-level event uses the feed's own shown flag, separate from the item's flag
        // above, so each flag fires at most once.
        if (searchItem.mKBoxItem == null || feed.isShowed()) {
            return;
        }
        feed.setShowed(true);
        LinkHelper.logCardEvent(true, fragment, searchItem, feed, "LONGVIDEO_CARD");
    }


    /**
     * pageBtnState 1 is the followed state and any other value is the unfollowed one. Only button
     * types 6 and 1 change views; for any other type the views keep their previous visibility.
     */
    public final void updateButtonState(int pageBtnState) {

        if (feedData.mBtnType == 6) {
            if (pageBtnState == 1) {
                rightBtnView.setVisibility(View.VISIBLE);
                subCardLayout.setVisibility(View.GONE);
                // setAladdinText leaves the old text in place when the button has no text.
                setAladdinText(feedData.mRightBtn, rightBtnView);
            } else {
                rightBtnView.setVisibility(View.GONE);
                subCardLayout.setVisibility(View.VISIBLE);
                setAladdinText(feedData.mRightBtn, subCardText);
                // The unfollowed form shows the sub-card with its icon and text styled by
                // applyButtonStyle.
                LinkHelper.applyButtonStyle(subCardLayout, iconView, subCardText, 3, 2131237048, true);
            }
            rightBtnLayout.setVisibility(View.GONE);

        } else if (feedData.mBtnType == 1) {
            // Type 1 ignores pageBtnState and shows the icon-and-text layout whenever a right
            // button exists.
            if (feedData.mRightBtn != null) {
                KwaiImageView rightIconView = rightBtnLayout.findViewById(R.id.bar_action_gif_button_icon);
                TextView rightBtnText = rightBtnLayout.findViewById(R.id.right_btn);
                CommonUtils.bindIconAndText(rightIconView, rightBtnText, feedData.mRightBtn);
                TextViewUtils.setTextWithColor(rightBtnText, feedData.mRightBtn.mAladdinText, 2131102539);

                if (feedData.mRightBtn.mAladdinText != null) {
                    buttonText = feedData.mRightBtn.mAladdinText.mText;
                }

                rightBtnLayout.setVisibility(View.VISIBLE);
                LinkHelper.applyButtonStyle(rightBtnLayout, rightIconView, rightBtnText, 3, -1, true);

                rightBtnView.setVisibility(View.GONE);
                subCardLayout.setVisibility(View.GONE);
            } else {
                rightBtnLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate() {
        // Paired with the unregister in onDestroy; without it the event bus would keep delivering
        // H5 events to a destroyed presenter.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
    }



    /**
     * Delivered on the main thread because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchStatusFromH5(H5Event event) {
        if (event == null || !event.mType.equals("h5_channel_collect")) {
            return;
        }

        // mData is parsed as JSON, and events for another movie id, or any that arrive before
        // onBind has set feedData, are ignored.
        CollectStatusMessage message = new Gson().fromJson(event.mData, CollectStatusMessage.class);
        if (message == null || feedData == null || !feedData.mStringId.equals(message.mMovieId)) {
            return;
        }

        // Only a FOLLOW message with isCollect set shows the followed state; every other message
        // type or flag shows the unfollowed one.
        if (message.mType.equals("FOLLOW") && message.isCollect) {
            updateButtonState(1);
        } else {
            updateButtonState(0);
        }
    }



    /**
     * btnType 1 comes from onCancelSeeClick and sends follow status 0; any other value comes from
     * onWantSeeClick and sends 1. The button changes before the request. When mKBoxItem is null
     * the method returns after that change, so no request is sent.
     */
    public final void setSeeStatus(int btnType) {
        int followStatus;
        if (btnType == 1) {
            LogHelper.logClick(searchItem, 49, feedData.mStringId, position, "");
            updateButtonState(0);

            if (searchItem.mKBoxItem == null) {
                return;
            }
            LinkHelper.logCardEvent(false, fragment, searchItem, feed, "LONGVIDEO_CANCEL_SEE_SUBCARD");
            followStatus = 0;
        } else {
            LogHelper.logClick(searchItem, 48, feedData.mStringId, position, "");
            updateButtonState(1);

            if (searchItem.mKBoxItem == null) {
                return;
            }
            LinkHelper.logCardEvent(false, fragment, searchItem, feed, "LONGVIDEO_WANT_SEE_SUBCARD");
            followStatus = 1;
        }

        ActionService actionService = LogHelper.getActionService();

        // Success is handled by CollectStatusCallback with the status sent. On error the opposite
        // state is shown: a failed follow (1) shows state 0, and a failed unfollow shows state 1.
        CommonHelper.mapObservable(actionService.updateFollowStatus(feedData.mBtnType, followStatus, templateName, feedData.mStringId)).subscribe(new CollectStatusCallback(this,followStatus), throwable -> updateButtonState(followStatus == 1 ? 0 : 1));
    }



    /**
     * Writes only when the info, its text object and the target view are all non-null and the text
     * is non-empty; otherwise the view keeps its text.
     */
    public final void setAladdinText(AladdinInfo aladdinInfo, TextView aladdinTextView) {
        if (aladdinInfo != null && aladdinInfo.mAladdinText != null && !StringUtils2.isEmpty((CharSequence) aladdinInfo.mAladdinText.mText) && aladdinTextView != null) {
            aladdinTextView.setText(aladdinInfo.mAladdinText.mText);
        }
    }


    @Override
    public Object getObjectByTag(String tagName) {
        // A new LongVideoInjector is made on each "injector" lookup; any other tag gives null.
        return tagName.equals("injector") ? new LongVideoInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tagName) {
        // The map always holds exactly one key, this class, whose value is null for tags other
        // than "injector".
        Map<Class, Object> map = new HashMap<>();

        if (tagName.equals("injector")) {
            map.put(LongVideoCardPresenter.class, new LongVideoInjector());
        } else {
            map.put(LongVideoCardPresenter.class, null);
        }

        return map;
    }

    @Override
    public void doBindView(View rootView) {
        // The fields below are also set by explicit lookups, so they are filled whether or not
        // ButterKnife binds them.
        ButterKnife.bind(this, rootView);

        titleText = rootView.findViewById(R.id.search_result_longvideo_title_text);
        coverView = rootView.findViewById(R.id.search_result_longvideo_cover_view);
        descLayout = rootView.findViewById(R.id.search_result_longvideo_desc_layout);
        subCardLayout = rootView.findViewById(R.id.search_result_longvideo_right_sub_card);
        iconView = rootView.findViewById(R.id.search_result_longvideo_subcard_left_icon);
        subCardText = rootView.findViewById(R.id.search_result_longvideo_subcard_left_text);
        rightBtnView = rootView.findViewById(R.id.search_result_longvideo_right_btn_view);
        rightBtnLayout = rootView.findViewById(R.id.search_result_longvideo_right_btn_layout);
        episodesLayout = rootView.findViewById(R.id.search_result_longvideo_episode_layout);

        setClickById(rightBtnView, new RightBtnClickListener(this), R.id.search_result_longvideo_right_btn_view);
        setClickById(subCardLayout, new SubCardClickListener(this), R.id.search_result_longvideo_right_sub_card);

        // A tap anywhere else on the card goes to the root view's listener, which is separate from
        // the three button listeners.
        rootView.setOnClickListener(new LinkClickListener(this));

        rightBtnLayout.setOnClickListener(new ButtonClickListener(this));
    }


    /**
     * A non-empty link URL on the toast takes priority; otherwise the user's own profile opens on
     * the collect tab. The activity must be of the cast type.
     */
    public static void onLinkClick(CardActionInfo.ToastInfo toast, Activity activity, View view) {
        if (!StringUtils2.isEmpty((CharSequence) toast.mLinkUrl)) {
            LinkHelper.openUrl(activity, toast.mLinkUrl);
            return;
        }

        ProfileParams profileParams = new ProfileParams();
        profileParams.showCollectTab = true;
        PluginManager.get(ProfilePlugin.class).startMyProfileActivity((GifshowActivity) activity, profileParams);
    }

    /**
     * isRightBtn chooses between the right button's link and the card's jump URL. When the chosen
     * URL is empty the method returns before any log or navigation. The right-button path reads
     * mRightBtn without a null check.
     */
    public void onRightBtnClick(boolean isRightBtn) {
        if (isRightBtn) {
            if (!StringUtils2.isEmpty((CharSequence) feedData.mRightBtn.mLinkUrl)) {
                // The button name goes only to the card event; the click log gets it as a plain
                // argument.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("button_name", buttonText);
                LogHelper.logClick(searchItem, 39, feedData.mStringId, position, buttonText);

                if (searchItem.mKBoxItem != null) {
                    LinkHelper.logCardEvent(false, fragment, searchItem, feed, "LONGVIDEO_BUTTON_SUBCARD", jsonObject);
                }

            } else {
                return;
            }
        } else if (StringUtils2.isEmpty((CharSequence) feedData.mJumpUrl)) {
            return;
        } else {
            LogHelper.logClick(searchItem, 1, feedData.mStringId, position, "");

            if (searchItem.mKBoxItem != null) {
                LinkHelper.logCardEvent(false, fragment, searchItem, feed, "LONGVIDEO_CARD");
            }
        }

        // Runs only after one of the two logging branches above has run.
        LinkHelper.openUrl(getActivity(), isRightBtn ? feedData.mRightBtn.mLinkUrl : feedData.mJumpUrl);
    }

    /**
     * The placeholder opens the panel with the full episode list, the card title and the movie id,
     * and it logs "more". Any other tile opens its own URL and logs its episode id.
     */
    public void onEpisodeClick(EpisodeItem episodeItem, List<EpisodeItem> episodeItems, View view) {
        if (episodeItem.isMore) {
            new EpisodePanelBuilder(getActivity(), fragment, episodeItems, title, feedData.mStringId).show();
            LogHelper.logEpisodeClick(searchItem, feedData.mStringId, position, "more");
            return;
        }

        LinkHelper.openUrl(getActivity(), episodeItem.mEpisodeUrl);
        LogHelper.logEpisodeClick(searchItem, feedData.mStringId, position, episodeItem.mEpisodeId);
    }



    public void onCancelSeeClick(View view) {
        // Code 1 makes setSeeStatus unfollow; onWantSeeClick passes 0 to follow.
        setSeeStatus(1);
    }

    public void onWantSeeClick(View view) {
        setSeeStatus(0);
    }

    public void showCollectTip(int seeStatus, CardActionInfo cardActionInfo) throws Exception {
        // Stored count of how often the collect tip has been shown, read from SearchPrefs with a
        // default of 0.
        int collectTime = SearchPrefs.preferences.getInt("longVideoCollectTime", 0);

        // The collect tip is shown at most three times
        if (collectTime < 3 && seeStatus == 1 && cardActionInfo.mBottomToast != null) {
            Activity activity = getActivity();
            CardActionInfo.ToastInfo bottomToast = cardActionInfo.mBottomToast;

            // The dialog is skipped when the activity is gone or closing, but the count below
            // still goes up.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                // Full width (-1 is MATCH_PARENT), dismissed after 3000 ms or on an outside touch,
                // and outside touches still reach the views below. Its content comes from
                // FollowedTipViewCallback.
                ToastDialog toastDialog = new ToastDialog(activity);
                toastDialog.setWidth(-1);
                toastDialog.style = ToastStyle.DEFAULT;
                toastDialog.applyStyle();
                toastDialog.showDuration = 3000L;
                toastDialog.autoDismiss = true;
                toastDialog.dismissOnOutsideTouch = true;
                toastDialog.cancelable = true;
                toastDialog.outsideTouchPassThrough = true;
                toastDialog.visibilityListener = null;
                toastDialog.viewStateCallback = new FollowedTipViewCallback(this,activity,bottomToast);
                toastDialog.show();
            }

            CommonHelper.savePrefInt(SearchPrefs.preferences, "longVideoCollectTime", collectTime + 1);
        } else if (!StringUtils2.isEmpty((CharSequence) cardActionInfo.mBtnToast)) {
            // Reached when the tip limit is used up, when the state is not a follow, or when there
            // is no bottom toast.
            CommonUtils.createToastWithType((CharSequence) cardActionInfo.mBtnToast, 0);
        }
    }

    /**
     * Builds the tip view: the feed's cover image, the toast's title and subtitle, and a collect
     * button with a shadow background.
     */
    public View createCoverView(Activity activity, CardActionInfo.ToastInfo toast, Popup popup, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View toastLayout = ViewInflater.inflate(layoutInflater, 2131496772, viewGroup, false);
        View collectBtn = toastLayout.findViewById(R.id.unpin_button_layout);

        KwaiBindableImageView imageView = toastLayout.findViewById(R.id.subscribe_success_image);
        if (feed.mCover != null && feed.mCover.mCoverUrls != null) {
            imageView.bindUrls(feed.mCover.mCoverUrls);
        }

        ((TextView) toastLayout.findViewById(R.id.title_text)).setText(toast.mToast);
        ((TextView) toastLayout.findViewById(R.id.subtitle_text)).setText(toast.mSubToast);

        int buttonWidth = ResourceHelper.getDimensionPixelSize(2131165789);
        int buttonHeight = ResourceHelper.getDimensionPixelSize(2131165734);
        int buttonTextSize = ResourceHelper.getDimensionPixelSize(2131165808);
        int startColor = ContextCompat.getColor(activity, 2131099899);
        // The background's alpha is 255 when NetworkUtils reports enabled and 0 otherwise.
        int alpha = NetworkUtils.isEnabled() ? 255 : 0;

        ShadowBackground background = new ShadowBackground(1, buttonTextSize, ContextCompat.getColor(activity, 2131099898), startColor, alpha, buttonWidth, 0, buttonHeight);
        collectBtn.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(collectBtn, background);

        // The collect button's listener gets the toast and the activity, so a tap can act on the
        // toast's data.
        setClickById(toastLayout, new CollectBtnClickListener(toast,activity),R.id.unpin_button_layout);
        return toastLayout;
    }

}
