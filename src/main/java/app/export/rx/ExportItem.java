package app.export.rx;

import com.yxcorp.gifshow.models.QMedia;

import app.export.asset.ExportAsset;

/**
 * A media file and the template slot it is exported into.
 */
public class ExportItem {
    public final QMedia media;
    public final ExportAsset asset;

    public ExportItem(QMedia media, ExportAsset asset) {
        this.media = media;
        this.asset = asset;
    }
}
