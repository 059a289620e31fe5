package app.preload

/**
 * How the pageable preloaders work: when they may start, and one strategy per page ahead of the
 * selected one, tried in order.
 */
data class PreloadConfig(
    val global: GlobalPreloadConfig = GlobalPreloadConfig(),
    val strategies: List<PreloadStrategy> = listOf(PreloadStrategy())
)

data class GlobalPreloadConfig(
    /** When the app started, in milliseconds since the epoch. */
    val appLaunchTime: Long = 0L,
    /** How long after the app's start preloading may begin. */
    val delayMillis: Long = 0L,
    val wifiOnly: Boolean = false
)

data class PreloadStrategy(
    /** The page preloaded, counted from the selected one. */
    val offset: Int = 1,
    val preloadBytes: Long = 512L * 1024,
    val priority: Int = 0
)
