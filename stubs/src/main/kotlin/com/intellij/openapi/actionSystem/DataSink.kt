// Stand-in for the IntelliJ Platform's DataSink and DataSnapshot (host API): a UI's data, set eagerly or lazily
// by data providers and read by actions.
package com.intellij.openapi.actionSystem

interface DataSnapshot {
  operator fun <T : Any> get(key: DataKey<T>): T?
}

interface DataSink {
  operator fun <T : Any> set(key: DataKey<T>, data: T?)
  fun <T : Any> lazy(key: DataKey<T>, data: () -> T?)
  fun <T : Any> lazyNull(key: DataKey<T>)

  companion object {
    /** A sink whose data is read back by key: eager values as set, lazy ones computed on each read. */
    @JvmStatic
    fun collecting(): CollectingDataSink = CollectingDataSink()
  }
}

class CollectingDataSink : DataSink, DataSnapshot, DataContext {
  private val values = LinkedHashMap<String, () -> Any?>()

  override fun <T : Any> set(key: DataKey<T>, data: T?) {
    if (data != null) values.putIfAbsent(key.name) { data }
  }

  override fun <T : Any> lazy(key: DataKey<T>, data: () -> T?) {
    values.putIfAbsent(key.name, data)
  }

  override fun <T : Any> lazyNull(key: DataKey<T>) {
    values.putIfAbsent(key.name) { null }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T : Any> get(key: DataKey<T>): T? = values[key.name]?.invoke() as T?

  override fun getData(dataId: String): Any? = values[dataId]?.invoke()
}
