package app.core.main.share.target

import app.share.ShareTarget

// The share panel's operations as share targets: ShareEventHandler tells them apart by class.

/** The photo's link copied. */
class CopyLinkTarget : ShareTarget {
    override fun getChannel() = "copyLink"
}

/** The photo's QR code shared. */
class QrCodeShareTarget : ShareTarget {
    override fun getChannel() = "qrCode"
}

/** The photo downloaded. */
class DownloadTarget : ShareTarget {
    override fun getChannel() = "download"
}

/** The photo collected. */
class CollectTarget : ShareTarget {
    override fun getChannel() = "collect"
}

/** The photo reported. */
class ReportTarget : ShareTarget {
    override fun getChannel() = "report"
}

/** Fewer photos like it asked for. */
class ReduceSimilarTarget : ShareTarget {
    override fun getChannel() = "reduceSimilar"
}

/** The author blacklisted. */
class BlacklistTarget : ShareTarget {
    override fun getChannel() = "blacklist"
}
