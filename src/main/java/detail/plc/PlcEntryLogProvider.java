/*
 * Writes the PLC entry's show and click logs under the name "plc_entry", each with the style type,
 * the presenter's photo id and the style info's biz type; clicks also carry the tapped area.
 */
package detail.plc;

import com.kuaishou.android.model.mix.PlcEntryStyleInfo;

import app.log.ClientLogger;
import base.detail.plc.entry.PlcEntryLogInterface;

/** Logs a detail page's PLC entry shown and tapped, with its photo and biz type. */
public class PlcEntryLogProvider implements PlcEntryLogInterface {
    public final PlcEntryPresenter presenter;
    public final PlcEntryStyleInfo styleInfo;

    public PlcEntryLogProvider(PlcEntryPresenter presenter, PlcEntryStyleInfo styleInfo) {
        this.presenter = presenter;
        this.styleInfo = styleInfo;
    }

    @Override
    public void logShow(int styleType) {
        // Reads presenter.photo at log time, so it must be set before any show or click is logged.
        ClientLogger.logShowEvent("plc_entry", styleType, presenter.photo.getPhotoId(), styleInfo.mBizType);
    }

    @Override
    public void logClick(int styleType, String area) {
        ClientLogger.logClickEvent("plc_entry", styleType, presenter.photo.getPhotoId(), styleInfo.mBizType, area);
    }
}
