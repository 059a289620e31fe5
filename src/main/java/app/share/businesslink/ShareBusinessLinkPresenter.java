/*
 * Drives the business-link entrance on a post editing page and keeps the caption in step with the
 * chosen link. doBindView inflates the entrance view into the host page's linkContainer, and
 * onBind then uses that container. It reads a JSON config from preferences and hides the entrance
 * when the config has no dialog items, or shows it, fills its text and logs an exposure. A tap
 * opens the only item's link directly or opens ShareBusinessLinkDialog for several items. On a
 * ShareBusinessLinkEvent it stores the selection, hands it to the host as JSON or null, and
 * rewrites the caption by stripping the hashtags and mentions it inserted for the previous
 * selection and appending the new ones, which it tracks in insertedTags.
 */
package app.share.businesslink;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smile.gifmaker.R;

import butterknife.ButterKnife;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.library.widget.edittext.SafeEditText;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.post.EventBusHelper;
import app.post.ParamsBuilder;
import app.util.CommonUtils;
import app.home.permission.ViewInflater;
import app.serial.FeedGsonConfig;
import app.helper.CommonHelper;
import app.publish.PostHost;
import app.publish.host.PublishHosts.ShareBusinessLinkHost;
import app.tips.EmptyStateBinder;
import app.log.ClientLogger;
import app.link.event.ShareBusinessLinkEvent;
import app.link.event.SelectedLinkInfo;
import app.link.event.SelectedLinkInfo.AtFriend;
import app.share.SharePreferenceHolder;
import app.share.businesslink.model.ShareBusinessLinkConfig;
import app.utility.StringUtils2;
import app.core.utility.Logger;
import app.framework.json.JsonHelper;
import mvps.presenter.PresenterManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareBusinessLinkPresenter extends PresenterManager {

    public FrameLayout entranceContainer;

    public TextView titleView;
    public TextView placeholderView;

    @NonNull
    public PostHost host;

    /**
     * Null when the preference is empty; onBind uses it to decide whether the entrance is shown at
     * all.
     */
    public ShareBusinessLinkConfig shareData;

    /**
     * The latest selection from a ShareBusinessLinkEvent, or null after an event with an empty sub
     * type.
     */
    public SelectedLinkInfo selectedLink;

    /**
     * The exact strings appended to the caption for the current selection, in the order they were
     * added, so the next selection can remove them again.
     */
    public List<String> insertedTags = new ArrayList<>();

    public ShareBusinessLinkPresenter(@NonNull PostHost host) {
        this.host = host;
    }

    @Override
    public void onBind() {
        EventBusHelper.register(this);

        String data = SharePreferenceHolder.preferences.getString("plcProductionEntrance", "");

        shareData = (data != null && !data.isEmpty()) ?
                JsonHelper.fromJson(data, ShareBusinessLinkConfig.class) :
                null;

        // The entrance is enabled only when the config has a dialog with at least one item; the
        // entrance text block is optional.
        boolean isEntranceEnabled = !(shareData == null || shareData.mDialog == null || shareData.mDialog.mItems == null ||
                shareData.mDialog.mItems.size() <= 0);

        if (!isEntranceEnabled)
            entranceContainer.setVisibility(View.GONE);
        else {
            entranceContainer.setVisibility(View.VISIBLE);
            // The listener is attached only in this branch, so onEntranceClick can rely on
            // shareData.mDialog.mItems being non-empty.
            entranceContainer.setOnClickListener(this::onEntranceClick);

            if (shareData.mEntrance != null) {
                titleView.setText(shareData.mEntrance.mTitle);
                placeholderView.setText(shareData.mEntrance.mPlaceHolder);
            }

            String[] subTypes = new String[shareData.mDialog.mItems.size()];
            for (int i = 0; i < shareData.mDialog.mItems.size(); i++) {
                subTypes[i] = shareData.mDialog.mItems.get(i).mSubType;
            }

            String itemsList = Arrays.toString(subTypes);

            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action2 = "RELATE_SERVER_CARD";
            ParamsBuilder paramsBuilder = new ParamsBuilder();
            elementPackage.params =
                    CommonHelper.putAndBuild(itemsList, paramsBuilder.params, "sub_type", paramsBuilder);

            ClientLogger.logEvent(3, elementPackage, null, null, null);
        }
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);

        // Casting through Object compiles for any PostHost, but it throws ClassCastException at
        // runtime unless the host really is a ShareBusinessLinkHost.
        entranceContainer = ((ShareBusinessLinkHost) (Object) host).page.linkContainer;

        View entranceView = ViewInflater.inflate(getContext(), 2131496969);
        // Clearing the container first keeps repeated binds from stacking several entrance views.
        entranceContainer.removeAllViews();
        entranceContainer.addView(entranceView);
        titleView = (TextView) entranceView.findViewById(R.id.ks_business_link_entrance_title);
        placeholderView = (TextView) entranceView.findViewById(R.id.ks_business_link_entrance_placeholder);
    }

    public void onEntranceClick(View view) {
        // Exactly one item opens its scheme directly; two or more open the chooser dialog.
        if (shareData.mDialog.mItems.size() == 1) {
            String serviceId = null;
            String extData = null;
            String itemInfo = null;
            String itemName = null;
            long taskId = 0;

            // The earlier selection's ids are reused only when its sub type matches this item;
            // otherwise the ids stay null and taskId stays 0.
            if (selectedLink != null && StringUtils2.equals(selectedLink.mSubtype, shareData.mDialog.mItems.get(0).mSubType)) {
                serviceId = selectedLink.mServiceId;
                extData = selectedLink.mExtData;
                taskId = selectedLink.mConversionTaskId;
                itemInfo = selectedLink.mItemInfo;
                itemName = selectedLink.mItemName;
            }

            EmptyStateBinder.openLink(getActivity(), shareData.mDialog.mItems.get(0).mScheme,
                    shareData.mDialog.mItems.get(0).mSubType, serviceId, extData, taskId, itemInfo, itemName);
        }
        else
            ShareBusinessLinkDialog.show((GifshowActivity) getActivity(), shareData.mDialog, selectedLink);

        // The click is logged with the same action and sub_type list as the exposure in onBind.
        String[] subTypes = new String[shareData.mDialog.mItems.size()];
        for (int i = 0; i < shareData.mDialog.mItems.size(); i++) {
            subTypes[i] = shareData.mDialog.mItems.get(i).mSubType;
        }

        String itemsList = Arrays.toString(subTypes);

        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "RELATE_SERVER_CARD";
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        elementPackage.params =
                CommonHelper.putAndBuild(itemsList, paramsBuilder.params, "sub_type", paramsBuilder);

        ClientLogger.logEvent(3, elementPackage, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateShareBusinessLinkEvent(ShareBusinessLinkEvent event) {
        // An empty sub type in the event means the link was cleared, so the selection is dropped.
        selectedLink = StringUtils2.isEmpty(event.item.mSubtype) ?
                null : event.item;

        // On clear, the configured placeholder comes back and the host gets null, but the caption
        // keeps its inserted tags.
        if (selectedLink == null) {
            if (shareData.mEntrance != null)
                placeholderView.setText(shareData.mEntrance.mPlaceHolder);

            ((ShareBusinessLinkHost) (Object) host).updateBusinessLink(null);
        }
        else {
            // The selection's meta text replaces the placeholder so the entrance shows what is
            // picked.
            placeholderView.setText(selectedLink.mMetaText);

            ((ShareBusinessLinkHost) (Object) host).updateBusinessLink(FeedGsonConfig.gson.toJson(selectedLink));

            // With no caption editor, originText stays "" and the caption is built from the new
            // tags alone.
            SafeEditText iTextArea = ((ShareBusinessLinkHost) (Object) host).page.captionEditor;
            String originText = "";
            if (iTextArea != null)
                originText = iTextArea.getText().toString();

            SelectedLinkInfo itemInfo = selectedLink;
            List<String> tags = insertedTags;

            // Only the last occurrence of each text is removed, newest first, so identical text the
            // user typed earlier is kept.
            for (int i = tags.size() - 1; i >= 0; i--) {
                String tag = tags.get(i);
                // Example: caption "hi #a #a " with tags ["#a "] finds the last "#a " at index 6
                // and leaves "hi #a ".
                int index = originText.lastIndexOf(tag);
                if (index >= 0)
                    originText = originText.substring(0, index) + originText.substring(index + tag.length());
            }

            // The list now holds nothing; the loops below refill it with this selection's strings.
            tags.clear();

            StringBuilder builder = new StringBuilder(originText);

            List<String> topics = itemInfo.mTopics;
            if (!CommonUtils.isEmpty(topics)) {
                for (String topic : topics) {
                    // A topic of "food" becomes "#food ", built from "#", the topic and a trailing
                    // space.
                    String hashtagText = CommonHelper.joinToBuilder("#", topic, " ").toString();
                    builder.append(hashtagText);
                    tags.add(hashtagText);
                }
            }

            // Mentions are written as @name(O<userId>)
            List<AtFriend> atFriends = itemInfo.mAtFriends;
            if (!CommonUtils.isEmpty(atFriends))
                for (AtFriend user : atFriends) {
                    // A user named Ann with id 42 becomes "@Ann(O42) ", ending in a space like the
                    // hashtags.
                    String atText = CommonHelper.startBuilder("@").append(user.mUserName)
                                    .append("(O").append(user.mUserId).append(")").append(" ").toString();
                    builder.append(atText);
                    tags.add(atText);
                }

            Logger.log("ShareBusinessLinkPresenter", "final text: " + builder.toString());

            // The whole caption is replaced, so any cursor position or selection in the editor is
            // not kept.
            String finalText = builder.toString();
            EditText editText = ((ShareBusinessLinkHost) (Object) host).page.captionEditor;
            if (editText != null)
                editText.setText(finalText);
        }
    }
}
