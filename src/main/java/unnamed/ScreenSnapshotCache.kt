package unnamed

/**
 * The latest screen snapshot, read by the automation planners; null when none was taken or the
 * last one was dropped as stale.
 */
object ScreenSnapshotCache {
    @Volatile
    var current: ScreenSnapshot? = null
}
