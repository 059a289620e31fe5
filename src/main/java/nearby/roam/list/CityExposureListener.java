/*
 * Reports a city exposure through RoamLogger each time a city list row is attached to the window.
 * Header and footer rows are skipped. The adapter position is turned into an item index by
 * subtracting the presenter's header count.
 */
package nearby.roam.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.page.list.BaseDownloadAdapter;
import app.common.core.recycler.adapter.HeaderFooterAdapter;
import app.nearby.roam.data.CityListItem;
import app.nearby.roam.log.RoamLogger;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * 城市列表 item 出现时上报城市曝光
 */
public class CityExposureListener implements RecyclerView.OnChildAttachStateChangeListener {
  public final CityListPresenter owner;

  public CityExposureListener(CityListPresenter panelView) {
    this.owner = panelView;
  }

  @Override
  public void onChildViewAttachedToWindow(@Nonnull View view) {
    HeaderFooterAdapter presenter = owner.pagePresenter;
    // Header and footer rows have no CityListItem, so they are left out before any index lookup.
    if (presenter.isHeaderOrFooter(owner.layoutManager.getPosition(view))) return;
    int position = owner.layoutManager.getPosition(view);
    List<CityListItem> items = ((BaseDownloadAdapter) owner.adapter).items;
    // Adapter position 0 is never reported, even when it is not a header.
    if (position > 0 && !items.isEmpty()) {
      int offset = owner.pagePresenter == null ? 0 : owner.pagePresenter.getHeaderCount();
      // Adapter positions include the headers. For example, position 3 with one header maps to
      // items[2].
      int idx = position - offset;
      CityListItem data = items.get(idx);
      if (data != null && data.city != null) {
        RoamLogger.logCityShow(data.city, "城市列表");
      }
    }
  }

  @Override
  public void onChildViewDetachedFromWindow(@NonNull View view) {
  }
}
