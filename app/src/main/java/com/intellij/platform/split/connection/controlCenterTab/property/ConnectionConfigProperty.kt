package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** A connection option edited in the widget as text ([value]), parsed to [T]; empty text means the default. */
sealed class ConnectionConfigProperty<T>(val name: String, initialText: String) {
  val value: IProperty<String> = Property(initialText)

  abstract fun parsed(): T?

  /** Calls [handler] with the text property whenever the text changes. */
  open fun subscribeOnChange(lifetime: Lifetime, handler: (IProperty<String>) -> Unit) {
    value.change.advise(lifetime) { handler(value) }
  }
}

/** A duration option: a number in the chosen [unit]. */
class ConnectionConfigDurationProperty(name: String, initialText: String, initialUnit: DurationUnit) :
  ConnectionConfigProperty<Duration>(name, initialText) {
  val unit: IProperty<DurationUnit> = Property(initialUnit)

  override fun parsed(): Duration? = value.value.toLongOrNull()?.toDuration(unit.value)

  override fun subscribeOnChange(lifetime: Lifetime, handler: (IProperty<String>) -> Unit) {
    super.subscribeOnChange(lifetime, handler)
    unit.change.advise(lifetime) { handler(value) }
  }
}

/** A whole-number option shown with its [suffix] (a unit such as "bytes"). */
class ConnectionConfigIntProperty(name: String, initialText: String, val suffix: String) :
  ConnectionConfigProperty<Int>(name, initialText) {
  override fun parsed(): Int? = value.value.toIntOrNull()
}
