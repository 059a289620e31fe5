/*
 * Handles share session callbacks for a photo by writing share logs and triggering follow-up
 * actions. Both callbacks first pass the state to logShare, which fills a ShareLogEvent through
 * the overridable fillShareLog, sends it through RealtimeSharePlugin, and adds backend reports for
 * native and valid instant shares. onShareStateChanged then notifies the optional ShareCallback or
 * stores a platform name by share type ordinal, while onShareStateCompleted picks one action id
 * for the target and asks for a SHARE or REPORT survey.
 */
package j.a.a.h.share2

import com.yxcorp.gifshow.entity.QPhoto
import com.yxcorp.gifshow.plugin.LogPlugin
import com.yxcorp.gifshow.plugin.RealtimeSharePlugin
import app.availability.PluginManager
import app.detail.host.ShareAction
import app.live.tab.session.SessionRequester
import app.live.tab.session.ShareState
import app.prefs.provider.FilterPreferences
import app.util.CommonUtils
import app.v2.musicstation.getActionItemIds
import app.v2.musicstation.maybeShowActionSurvey
import app.core.main.share.target.BlacklistTarget
import app.core.main.share.target.CollectTarget
import app.core.main.share.target.CopyLinkTarget
import app.core.main.share.target.DownloadTarget
import app.core.main.share.target.QrCodeShareTarget
import app.core.main.share.target.ReduceSimilarTarget
import app.core.main.share.target.ReportTarget
import app.core.main.share.ShareRequestFactory
import app.core.main.share.message.MessageShareTarget
import app.log.ClientLogger
import app.share.ShareCallback
import app.client.log.model.event.ShareLogEvent
import kotlin.jvm.JvmOverloads

/**
 * listener defaults to null, and every use goes through ?., so a missing listener only disables
 * notifications and share counting.
 */
@Deprecated(message = "请使用KsPhotoListener")
open class ShareEventHandler @JvmOverloads constructor(p: String?, private val listener: ShareCallback? = null) :
    SessionRequester.NoOpRequester() {
    /**
     * Sets shareInfo from the builder ShareInfoProvider returns for the photo, or to null when it
     * returns none; subclasses may override to add fields before logShare sends the event.
     */
    open fun fillShareLog(photo: QPhoto, log: ShareLogEvent) {
        val builder = ShareInfoProvider.fromPhoto(photo)
        log.shareInfo = builder?.build()
    }

    override fun onShareStateChanged(s: ShareState?) {
        logShare(s)
        s?.let {
            // 按分享类型的序号匹配
            when ((s.target.getShareType() as Enum<*>).ordinal) {
                2, 22 -> {
                    listener?.notifyChanged()
                }
                17 -> {
                    // Increments only when a listener is present.
                    listener?.shareCount++
                }
                39, 40, 41, 42, 43, 47 -> {
                    // The platform name may be null when the target has no share option.
                    val key = s.target.getShareOption()?.getPlatformName()
                    FilterPreferences.preferences.edit().putString("ShareGuidePlatform", key).apply()
                }
            }

            // This check is independent of the ordinal match, so a native target whose type
            // ordinal is 2 or 22 notifies the listener twice.
            if (s.target.isNativeShare) {
                listener?.notifyChanged()
            }
        }

    }

    override fun onShareStateCompleted(s: ShareState?) {
        logShare(s)

        // The first matching branch wins. values stays null when the state is null, when both
        // action lists are empty, or when no target/action pair matches.
        val values = s?.let {
            // A null action list is treated as empty, so the contains checks below never see null.
            val actions = getActionItemIds(ShareAction.SHARE) ?: emptyList()
            val reportActions = getActionItemIds(ShareAction.REPORT) ?: emptyList()
            if (!CommonUtils.isEmptyCollection(actions) || !CommonUtils.isEmptyCollection(reportActions)) {
                when {
                    s.target is MessageShareTarget && actions.contains("SHARE_TO_MESSAGE") -> {
                        "SHARE_TO_MESSAGE"
                    }
                    // Native share is tested before the class-specific targets that follow, so a
                    // native CopyLinkTarget yields "SHARE" when both ids are listed.
                    s.target.isNativeShare && actions.contains("SHARE") -> {
                        "SHARE"
                    }
                    s.target is CopyLinkTarget && actions.contains("COPY_LINK") -> {
                        "COPY_LINK"
                    }
                    s.target is QrCodeShareTarget && actions.contains("QR_CODE") -> {
                        "QR_CODE"
                    }
                    s.target is DownloadTarget && actions.contains("DOWNLOAD") -> {
                        "DOWNLOAD"
                    }
                    s.target is CollectTarget && actions.contains("COLLECT") -> {
                        "COLLECT"
                    }
                    // Report-type targets are matched against reportActions.
                    s.target is ReportTarget && reportActions.contains("REPORT_PHOTO") -> {
                        "REPORT_PHOTO"
                    }
                    s.target is ReduceSimilarTarget && reportActions.contains("REDUCE_SIMILAR_PHOTO") -> {
                        "REDUCE_SIMILAR_PHOTO"
                    }
                    s.target is BlacklistTarget && reportActions.contains("BLACKLIST") -> {
                        "BLACKLIST"
                    }
                    else -> {
                        null
                    }
                }
            } else {
                null
            }
        }

        // A null state or target fails every is-check and goes to the SHARE survey with a QPhoto
        // built from a null feed; only report, reduce-similar and blacklist targets use REPORT.
        // Example: a ReportTarget with REPORT_PHOTO absent from the report list gives values null
        // and still asks for a REPORT survey.
        if (s?.target !is ReportTarget &&
            s?.target !is ReduceSimilarTarget &&
            s?.target !is BlacklistTarget
        ) {
            maybeShowActionSurvey(
                QPhoto(s?.builder?.feed),
                ShareAction.SHARE,
                values
            )
        } else {
            maybeShowActionSurvey(
                QPhoto(s?.builder?.feed),
                ShareAction.REPORT,
                values
            )
        }
    }

    /**
     * 埋点
     */
    private fun logShare(s: ShareState?) {
        // Without a target there is nothing to classify, so no log is written.
        if (s == null || s.target == null) {
            return
        }

        val builder = s.builder
        val photo = QPhoto(builder.feed)
        val userShareClientLog = ShareLogEvent()
        fillShareLog(photo, userShareClientLog)
        // processPhotoShareParams runs before logShareNew so the event carries the state's
        // parameters when it is sent.
        PluginManager.getPlugin(RealtimeSharePlugin::class.java)
            .processPhotoShareParams(userShareClientLog, s)
        PluginManager.getPlugin(RealtimeSharePlugin::class.java).logShareNew(userShareClientLog, true)
        if (s.target.isNativeShare) {

            // 后台日志
            val triple = s.params
            val id = s.shareId
            ClientLogger.report(
                ShareRequestFactory.create(
                    photo.mEntity,
                    triple.shareUrl,
                    triple.reportUrlParams,
                    2,
                    s.platformType,
                    triple.source,
                    triple.mode,
                    id
                ), null
            )
            // A native target must expose a share option here, since !! throws otherwise; the
            // option URL falls back to an empty string.
            val option = s.target.getShareOption()!!
            PluginManager.getPlugin(LogPlugin::class.java).logOldShareEvent(
                photo.mEntity,
                triple.shareUrl,
                triple.option?.getUrl() ?: "",
                s.platformType,
                option.getChannel(),
                option.getAddWatermark(),
                id
            )
        } else if (s.target.isInstantShare && s.isValid) {

            // 后台日志
            val params = s.params
            // Instant shares are reported only when the state is valid, taking the URL and report
            // parameters from the builder's platform data for the option rather than from
            // s.params, and sending no share id.
            val option = s.target.getShareOption()!!
            val platformData = builder.getSharePlatformData(option)
            ClientLogger.report(
                ShareRequestFactory.create(
                    photo.mEntity,
                    platformData.mShareUrl,
                    platformData.mShareReportUrlParams,
                    2,
                    2,
                    params.source,
                    params.mode,
                    null
                ), null
            )
        }
    }

}
