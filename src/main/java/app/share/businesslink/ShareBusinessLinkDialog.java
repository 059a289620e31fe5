/*
 * Shows a bottom dialog that lists business link items from a DialogConfig, hosted inside a
 * ContainerDialogFragment that gets this fragment through its fragmentProvider. show() hides the
 * soft keyboard, builds the content, sizes the container to half the screen height and displays
 * it. While its view exists, the fragment listens on the event bus and closes the container when
 * any ShareBusinessLinkEvent arrives. When the view is created it fills the title and subtitle,
 * binds a one-column list through LinkAdapter, and logs an exposure event with the item sub types
 * and whether a link was already selected.
 */
package app.share.businesslink;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smile.gifmaker.R;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.post.DrawableUtils;
import app.post.EventBusHelper;
import app.post.ParamsBuilder;
import app.home.permission.ViewInflater;
import app.dialog.ContainerDialogFragment;
import app.log.ClientLogger;
import app.link.event.ShareBusinessLinkEvent;
import app.link.event.SelectedLinkInfo;
import app.share.businesslink.model.ShareBusinessLinkConfig.DialogConfig;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.helper.CommonHelper;
import app.page.tab.BaseFragment;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareBusinessLinkDialog extends BaseFragment {

    public ImageView closeButton;
    public TextView titleView;
    public TextView subTitleView;
    public RecyclerView itemList;

    /**
     * This container is what is actually on screen, so both the close button and incoming events
     * dismiss it rather than this fragment.
     */
    public ContainerDialogFragment dialog;

    @NonNull
    public DialogConfig dialogInfo;

    @Nullable
    public SelectedLinkInfo selectedLink;

    public ShareBusinessLinkDialog(
            @NonNull ContainerDialogFragment dialog, @NonNull DialogConfig info, @Nullable SelectedLinkInfo selected) {
        this.dialog = dialog;
        this.dialogInfo = info;
        this.selectedLink = selected;
    }

    public static void show(@NonNull GifshowActivity activity, @NonNull DialogConfig info,
                            @Nullable SelectedLinkInfo selected) {
        ContainerDialogFragment dialog = new ContainerDialogFragment();

        // The keyboard stays hidden while the dialog is up, and the dismissListener set below
        // switches it back to unspecified on close.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        ShareBusinessLinkDialog content = new ShareBusinessLinkDialog(dialog, info, selected);
        // The provider always returns this one instance, so the config and selection passed to the
        // constructor reach the fragment the container shows.
        dialog.fragmentProvider = () -> content;
        // Integer division: a 2400 px screen gives a 1200 px dialog, and a 2401 px screen also
        // gives 1200 px.
        dialog.setHeight(ScreenUtils.getScreenHeight(activity) / 2);
        dialog.show(activity.getSupportFragmentManager(), "ShareBusinessLinkDialog");
        // Restore the default soft input mode once the dialog closes
        dialog.dismissListener = dialogInterface -> activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Registration is paired with the unregister in onDestroyView, so events are handled only
        // while the view exists.
        EventBusHelper.register(this);
        View rootView = ViewInflater.inflate(inflater, 2131496967, viewGroup, false);
        closeButton = (ImageView) rootView.findViewById(R.id.link_dialog_close);
        titleView = (TextView) rootView.findViewById(R.id.link_list_dialog_title);
        subTitleView = (TextView) rootView.findViewById(R.id.link_list_dialog_subtitle);
        itemList = (RecyclerView) rootView.findViewById(R.id.link_list_recycler_view);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateShareBusinessLinkEvent(ShareBusinessLinkEvent event) {
        // dismissAllowingStateLoss does not throw if the activity state has already been saved,
        // which can happen when an event arrives late.
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        closeButton.setImageDrawable(DrawableUtils.getTintedDrawable(2131237249,
                2131101585));
        closeButton.setOnClickListener(v -> dialog.dismissAllowingStateLoss());

        titleView.setText(dialogInfo.mTitle);
        subTitleView.setText(dialogInfo.mSubTitle);
        // With a span count of 1, the grid lays items out as a single vertical column.
        itemList.setLayoutManager(new GridLayoutManager(getContext(), 1));
        itemList.setAdapter(new LinkAdapter(getActivity(), dialogInfo, selectedLink));

        // Collects each item's sub type in list order; for sub types "a" and "b", Arrays.toString
        // gives "[a, b]", and no items gives "[]".
        String[] subTypes = new String[dialogInfo.mItems.size()];
        for (int i = 0; i < dialogInfo.mItems.size(); i++) {
            subTypes[i] = dialogInfo.mItems.get(i).mSubType;
        }

        String itemsList = Arrays.toString(subTypes);
        // True only when show() received a non-null selection.
        boolean isHitAnySelectedLinks = selectedLink != null;

        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "RELATE_SERVER_POPUP";

        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.params.put("sub_type", StringUtils2.emptyIfNull(itemsList));

        // "TRUE" or "FALSE" is passed together with the relate_type key, next to the sub_type
        // entry placed in the builder's params above.
        elementPackage.params = CommonHelper.putAndBuild(isHitAnySelectedLinks ?
                "TRUE" : "FALSE", paramsBuilder.params, "relate_type", paramsBuilder);

        ClientLogger.logEvent(3, elementPackage, null, null, null);
    }

}
