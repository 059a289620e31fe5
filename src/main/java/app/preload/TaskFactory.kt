package app.preload

import com.kwai.video.hodor.IHodorTask

/** Makes one preload task per play source of an item, best source first. */
fun interface TaskFactory<T> {
    fun create(item: T): List<IHodorTask>
}
