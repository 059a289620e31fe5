/*
 * Maps each SearchItem's type to one of six view types and builds a layout and presenter tree for
 * each. On bind, it stores the item's position, applies the config's layout helper, runs the base
 * binding, and then adds the tag name, the show log and the row click as the config allows.
 * getExtraItems assembles the tagged objects each item's presenters receive. These are the page's
 * objects plus the fragment, item, delegates, click logger and button subject, with the user or
 * tag when present. The logger, subject and exposure helper are one per adapter, shared by all
 * rows.
 */
package app.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.plugin.search.entity.SearchItem;

import app.inject.TaggedObject;
import search.pymk.ExposureHelper;
import search.pymk.SearchPymkPresenter;
import search.related.card.RelatedUserCardPresenter;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.search.SearchFilterData;
import app.search.list.ResultListConfig;
import app.search.longvideo.LongVideoCardPresenter;
import app.search.photo.scroll.SearchPhotoPresenter;
import app.search.ui.TagFollowPresenter;
import io.reactivex.subjects.PublishSubject;
import mvps.presenter.PresenterManager;
import search.logger.SearchItemClickLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a result page's items: users as rows, photos as cards, tags with their name and follow control,
 * long videos as their cards, section labels. Each item's presenters get the item, the page and its search, and the objects
 * the page hands in.
 */
public class SearchResultAdapter extends RecyclerPageAdapter<SearchItem> {
    /**
     * Chosen by getItemViewType; TYPE_LABEL is the fallback for any type matched by no other test.
     */
    public static final int TYPE_USER = 1;
    public static final int TYPE_PHOTO = 2;
    public static final int TYPE_TAG = 3;
    public static final int TYPE_LABEL = 4;
    public static final int TYPE_RELATED_USER = 5;
    public static final int TYPE_LONG_VIDEO = 6;

    public final ResultListConfig config;
    public final int pageId;
    public final SearchFilterData pageType;
    /**
     * Copied into each item's extras list, so the list itself is not changed here.
     */
    public final List<Object> presenterObjects;
    /** Where the items' buttons (a follow) tell the page they were tapped. */
    public final PublishSubject<Object> feedButtonSubject = PublishSubject.create();
    /**
     * One logger for the whole adapter, handed to every row.
     */
    public final SearchItemClickLogger clickLogger = new SearchItemClickLogger();
    /** Asks a user row to open the users recommended under it. */
    public final ExposureHelper exposureHelper = new ExposureHelper(this);

    public SearchResultAdapter(ResultListConfig config, int pageId, SearchFilterData pageType, List<Object> presenterObjects) {
        this.config = config;
        this.pageId = pageId;
        this.pageType = pageType;
        this.presenterObjects = presenterObjects;
    }

    @Override
    public int getItemViewType(int position) {
        // The tests run in order and the first match wins. USER and PYMK_USER become user rows,
        // and PHOTO, LIVE_STREAM and ATLAS become photo cards.
        SearchItem.ItemType type = getItem(position).mItemType;
        if (type == SearchItem.ItemType.USER || type == SearchItem.ItemType.PYMK_USER) {
            return TYPE_USER;
        }
        if (type == SearchItem.ItemType.PHOTO || type == SearchItem.ItemType.LIVE_STREAM || type == SearchItem.ItemType.ATLAS) {
            return TYPE_PHOTO;
        }
        // Guarded against null, so an item without a type falls through to a label.
        if (type != null && type.isTag()) {
            return TYPE_TAG;
        }
        if (type == SearchItem.ItemType.RELATED_USER) {
            return TYPE_RELATED_USER;
        }
        if (type == SearchItem.ItemType.LONG_VIDEO) {
            return TYPE_LONG_VIDEO;
        }
        return TYPE_LABEL;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        PresenterManager presenter;
        View view;
        if (viewType == TYPE_USER) {
            view = inflater.inflate(R.layout.search_result_user_item, parent, false);
            presenter = new SearchUserItemPresenter();
            // Each user row's recommendation presenter shares the adapter's single exposure
            // helper.
            presenter.add(new SearchPymkPresenter(exposureHelper));
        } else if (viewType == TYPE_PHOTO) {
            view = inflater.inflate(R.layout.search_result_photo_item, parent, false);
            // Photo cards nest SearchPhotoItemPresenter under SearchPhotoPresenter, so both bind
            // the same item.
            presenter = new SearchPhotoPresenter();
            presenter.add(new SearchPhotoItemPresenter());
        } else if (viewType == TYPE_TAG) {
            view = inflater.inflate(R.layout.search_result_tag_item, parent, false);
            presenter = new TagFollowPresenter();
        } else if (viewType == TYPE_RELATED_USER) {
            view = inflater.inflate(R.layout.search_result_related_card, parent, false);
            presenter = new RelatedUserCardPresenter();
        } else if (viewType == TYPE_LONG_VIDEO) {
            view = inflater.inflate(R.layout.search_result_longvideo_card, parent, false);
            presenter = new LongVideoCardPresenter();
        } else {
            view = inflater.inflate(R.layout.search_result_label_item, parent, false);
            presenter = new SearchLabelItemPresenter();
        }
        return new PresenterViewHolder(view, presenter);
    }

    @Override
    public void onBindViewHolder(PresenterViewHolder holder, int position, List<Object> payloads) {
        SearchItem item = getItem(position);
        // 1-based, as the items' logs and the user rows' refresh count them
        item.mPosition = position + 1;
        // Runs before the base binding, so it acts on the view before the presenters fill it.
        if (config.layoutHelper != null) {
            config.layoutHelper.apply(holder.itemView, item);
        }
        super.onBindViewHolder(holder, position, payloads);
        // Set after the base binding, so it overrides whatever a presenter wrote to this view. Tag
        // items must carry a non-null mTag.
        if (getItemViewType(position) == TYPE_TAG) {
            ((TextView) holder.itemView.findViewById(R.id.search_tag_name)).setText(item.mTag.mName);
        }
        // Logged on every bind, so a row scrolled back into view logs its show again.
        if (config.enableItemLog && config.itemLogger != null) {
            config.itemLogger.logShow(item, position);
        }
        // Long video cards get no row click. Other rows get a fresh listener on each bind,
        // capturing that bind's item and position.
        if (config.enableItemClick && config.clickHandler != null && getItemViewType(position) != TYPE_LONG_VIDEO) {
            holder.itemView.setOnClickListener(v -> {
                if (config.itemLogger != null) {
                    // The click is logged before the handler runs.
                    config.itemLogger.logClick(item, position);
                }
                config.clickHandler.onItemClick(item);
            });
        }
    }

    @Override
    public ArrayList<Object> getExtraItems(int position, PresenterViewHolder holder) {
        SearchItem item = getItem(position);
        // A new list on each call, so the additions below never touch the page's shared list.
        ArrayList<Object> extras = new ArrayList<>(presenterObjects);
        extras.add(new TaggedObject("FRAGMENT", config.fragment));
        extras.add(new TaggedObject("SEARCH_ITEM", item));
        extras.add(new TaggedObject("SEARCH_FRAGMENT_DELEGATE", config.delegate));
        // The same fragment is offered under both "FRAGMENT" and "SEARCH_RESULT_DELEGATE".
        extras.add(new TaggedObject("SEARCH_RESULT_DELEGATE", config.fragment));
        extras.add(new TaggedObject("SEARCH_ITEM_CLICK_LOGGER", clickLogger));
        extras.add(new TaggedObject("SEARCH_FEED_BUTTON_SUBJECT", feedButtonSubject));
        // Added only when present, so presenters of other items find no user or tag.
        if (item.mUser != null) {
            extras.add(new TaggedObject("SEARCH_USER", item.mUser));
        }
        if (item.mTag != null) {
            extras.add(new TaggedObject("SEARCH_TAG", item.mTag));
        }
        return extras;
    }
}
