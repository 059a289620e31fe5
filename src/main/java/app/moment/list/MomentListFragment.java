/*
 * Shows a profile user's moments as a paged recycler list. onCreate needs photoParam set first. It
 * builds highlighted title and subtitle strings and a MomentPager whose source, loaders and load
 * options depend on whether the profile belongs to the current user. The pager's source backs
 * getDataSource and the adapter, and it is offered for injection together with the fragment and
 * photo parameters. A per-user CacheHolder is created in onCreate, released on pause or page
 * unselect, and emptied when the view is destroyed.
 */
package app.moment.list;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.library.widget.recyclerview.layoutmanager.NpaLinearLayoutManager;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.plugin.ReminderPlugin;

import app.availability.PluginManager;
import app.helper.CommonHelper;
import app.inject.InjectorProvider;
import app.moment.MomentLoadOptions;
import app.moment.ListPresenter;
import app.moment.cache.CacheHolder;
import app.moment.item.action.ActionPresenter;
import app.moment.list.source.MomentPageSource;
import app.moment.scroll.MomentPagePresenter;
import app.moment.scroll.MomentScrollPresenter;
import app.moment.span.LikeIconSpan;
import mvps.presenter.PresenterManager;
import app.page.RecyclerPageAdapter;
import app.page.presenter.FooterPresenter;
import app.page.presenter.PlaceholderPresenter;
import app.page.presenter.ToolbarPresenter;
import j.a.a.paging.PagedList;
import app.post.GestureDetectorFactory;
import app.profile.PhotoParam;
import app.profile.ProfilePageInfo;
import app.profile.page.PhotoRecyclerFragment;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.common.base.drawable.util.DrawableUtil;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

public class MomentListFragment extends PhotoRecyclerFragment<QPhoto> implements InjectorProvider {

    /**
     * Title and subtitle are built in onCreate from the same two strings, so they start out
     * identical. Each is its own builder and ends with one like-icon span.
     */
    public SpannableStringBuilder titleText;
    public PhotoParam photoParam;
    public SpannableStringBuilder subtitleText;
    public String banText;

    /**
     * Assembled in onCreate. createAdapter, getDataSource, collectInjectables and onPageResult
     * dereference it, so none of them may run before onCreate.
     */
    public MomentPager pageList;

    @Override
    public PresenterManager createPresenters() {
        PresenterManager presenterManager = new PresenterManager();
        presenterManager.add(new ToolbarPresenter());
        presenterManager.add(new MomentPagePresenter(this));
        presenterManager.add(new FooterPresenter(this));
        presenterManager.add(new PlaceholderPresenter());
        presenterManager.add(new TitlePresenter());
        presenterManager.add(new ActionPresenter());
        presenterManager.add(new CountPresenter());
        presenterManager.add(new ListPresenter());
        presenterManager.add(new MomentScrollPresenter());
        return presenterManager;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        ViewGroup recyclerView = getRecyclerView();
        recyclerView.setBackgroundColor(getResources().getColor(2131101969));
    }

    @Override
    public RecyclerPageAdapter<QPhoto> createAdapter() {
        RecyclerPageAdapter<QPhoto> adapter = new MomentAdapter(photoParam,this,pageList);
        adapter.initialized = true;
        return adapter;
    }

    /**
     * Colors the first occurrence of buildTexts and returns the text unstyled when it is absent.
     * Example: "Add moment" with "moment" gives start 4 and end 4 + 6 = 10, so characters 4 to 9
     * are colored.
     */
    public final SpannableStringBuilder buildHighlightedTitle(String titleText, String buildTexts) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(titleText);
        if (!titleText.contains(buildTexts)) {
            return spannableStringBuilder;
        }
        int startIndexText = titleText.indexOf(buildTexts);
        int endIndexText = buildTexts.length() + startIndexText;

        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(GestureDetectorFactory.getHighlightColor(getContext()));
        spannableStringBuilder.setSpan(textColorSpan, startIndexText, endIndexText, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableStringBuilder;
    }

    /**
     * Appends one placeholder character covered by a LikeIconSpan, built from a tinted drawable
     * with a -2 dp offset and 4 dp padding, so each call adds one icon.
     */
    public final void appendLikeIcon(SpannableStringBuilder stringBuilder) {
        Drawable drawable = DrawableUtil.getTintedDrawable(getContext(), 2131236617, 2131101598);
        int dy = ScreenUtils.dpToPx(getContext(), -2.0f);
        int padding = ScreenUtils.dpToPx(getContext(), 4.0f);
        // A drawable draws inside its bounds, so they are set here to 6 dp wide by 12 dp tall at
        // the origin before the span uses it.
        drawable.setBounds(0, 0, ScreenUtils.dpToPx(getContext(), 6.0f) + 0, ScreenUtils.dpToPx(getContext(), 12.0f) + 0);
        LikeIconSpan likeIconSpan = new LikeIconSpan(drawable, "p", dy, padding, 0);
        // Example: a 10-character builder gives start 10 and, after the append, end 11, so the
        // span covers only the new character.
        int startIndexText = stringBuilder.length();
        // placeholder character that the icon span replaces
        stringBuilder.append("p");
        int endIndexText = stringBuilder.length();
        stringBuilder.setSpan(likeIconSpan, startIndexText, endIndexText, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void setPhotoParam(PhotoParam photoParam) {
        this.photoParam = photoParam;
    }

    /**
     * point indexes pageList.source. That item is added, paging through pageHelper is switched
     * back on, and the adapter is refreshed to show it.
     */
    public void onPageResult(Integer point) throws Exception {
        addItem(pageList.source.get(point));
        pageHelper.setEnabled(true);
        dataAdapter.refresh();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new NpaLinearLayoutManager(getContext());
    }

    @Override
    public PagedList<?, QPhoto> getDataSource() {
        return pageList.source.getCurrent();
    }

    public void notifyAdapterChanged() {
        if (!isAdded()){
            return;
        }
        photoParam.user.notifyChanged();
    }

    @Override
    public int getLayoutResId() {
        return 2131496568;
    }

    @Override
    public Object getObjectByTag(String s) {
        return null;
    }
    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        Map<Class, Object> map = super.getObjectsByTag(s);
        map.put(MomentListFragment.class, null);
        return map;
    }

    @Override
    public List<Object> collectInjectables() {
        // Objects offered for injection. This needs photoParam set, since photoParam.extra is read
        // here, and pageList is non-null only after onCreate.
        return Lists.newArrayList(new Object[]{this, photoParam, photoParam.extra, pageList});
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String jumpName2;
        String jumpName3;

        // Another user's profile with the reminder mix off uses one string as both title and
        // highlight, so the whole title is colored. The owner's profile, or the mix being on, uses
        // a separate highlight string.
        if (!CommonHelper.containsCurrentUserId(photoParam.user.mId)
            && !PluginManager.get(ReminderPlugin.class).isReminderMixEnabled()){
            jumpName2 = getString(2131696302);
            jumpName3 = jumpName2;
        }else {
            jumpName2 = getString(2131696303);
            jumpName3 = getString(2131697503);
        }

        titleText = buildHighlightedTitle(jumpName2,jumpName3);
        subtitleText = buildHighlightedTitle(jumpName2, jumpName3);

        // Each builder gets its own icon. The subtitle is not a copy of the title, so appending to
        // one leaves the other unchanged.
        appendLikeIcon(subtitleText);
        appendLikeIcon(titleText);

        PhotoParam photoParam1 = photoParam;
        MomentPager momentPager = new MomentPager();
        momentPager.source = new MomentPageSource(photoParam1.user.getId(),photoParam1.profileInfo.mMomentParam);
        momentPager.owner = this;
        int type = photoParam1.profileInfo.mPhotoTabId == 5 ? 0 : 1;
        MomentLoadOptions loadOptions = new MomentLoadOptions();
        loadOptions.useCache = true;
        loadOptions.useDiff = true;
        loadOptions.sourceType = type;
        loadOptions.pageSize = 62;
        momentPager.config = loadOptions;
        // Same ownership check as the title choice: the owner gets the private loader pair, others
        // the public pair, whose refresher also receives photoParam.
        if (CommonHelper.containsCurrentUserId(photoParam1.user.mId)){
            momentPager.firstLoader = new PrivatePageLoader(momentPager);
            momentPager.nextLoader = new PrivateRefresher(momentPager);
            momentPager.config.cacheKey = 30210;
            momentPager.config.loadMode = 1;
        }else {
            momentPager.firstLoader = new PublicPageLoader(momentPager);
            momentPager.nextLoader = new PublicRefresher(momentPager,photoParam1);
            momentPager.config.cacheKey = 4;
            momentPager.config.loadMode = 2;
        }
        // pageList is set before the observer and result subscription are attached, so anything
        // they call back into finds it non-null.
        pageList = momentPager;
        momentPager.source.addObserver(new PageObserver(this));
        ProfilePageInfo profileInfo = photoParam.profileInfo;
        if (profileInfo != null){
            banText = StringUtils2.trimToEmpty(profileInfo.mBanText);
        }
        pageList.resultObservable.subscribe(new PageResultConsumer(this));
        // The cache is keyed by the profile user's id.
        cacheHolder = new CacheHolder(photoParam.user.getId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CacheHolder cacheHolder = this.cacheHolder;
        // Only the contents are emptied. The holder itself is created in onCreate, not with the
        // view, so it is reused if the view is recreated.
        cacheHolder.items.clear();
        cacheHolder.ids.clear();
    }

    public CacheHolder cacheHolder;

    @Override
    public void onPageUnSelect() {
        super.onPageUnSelect();
        cacheHolder.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        cacheHolder.release();
    }
}
