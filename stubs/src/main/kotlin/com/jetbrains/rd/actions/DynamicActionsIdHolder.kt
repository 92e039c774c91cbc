// Stand-in for JetBrains rd's DynamicActionsIdHolder (outside code): ids for actions that have none
// registered, stable for as long as the action lives.
package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.components.Service
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicInteger

@Service
class DynamicActionsIdHolder {
  private val ids = Collections.synchronizedMap(WeakHashMap<AnAction, String>())
  private val next = AtomicInteger()

  fun getOrCreateId(action: AnAction): String = ids.getOrPut(action) { "dynamic-${next.incrementAndGet()}-${action.javaClass.simpleName}" }
}
