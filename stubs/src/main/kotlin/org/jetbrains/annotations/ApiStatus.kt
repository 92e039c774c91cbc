// Stand-in for JetBrains' org.jetbrains.annotations.ApiStatus (outside code): API status markers, no behaviour.
package org.jetbrains.annotations

class ApiStatus private constructor() {
  @Retention(AnnotationRetention.BINARY) annotation class Internal
  @Retention(AnnotationRetention.BINARY) annotation class Experimental
  @Retention(AnnotationRetention.BINARY) annotation class Obsolete
  @Retention(AnnotationRetention.BINARY) annotation class OverrideOnly
  @Retention(AnnotationRetention.BINARY) annotation class NonExtendable
  @Retention(AnnotationRetention.BINARY) annotation class ScheduledForRemoval(val inVersion: String = "")
}
