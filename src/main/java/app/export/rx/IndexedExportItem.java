package app.export.rx;

import com.yxcorp.gifshow.models.QMedia;

import app.export.asset.ExportAsset;

/**
 * An export item with its place among the template's slots.
 */
public class IndexedExportItem extends ExportItem {
    public Integer index;

    public IndexedExportItem(QMedia media, ExportAsset asset) {
        super(media, asset);
    }
}
