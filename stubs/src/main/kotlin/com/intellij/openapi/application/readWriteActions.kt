// Stand-in for the IntelliJ Platform's read/write actions (host API): one application-wide read-write lock.
package com.intellij.openapi.application

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

object ApplicationLock {
  val lock = ReentrantReadWriteLock()
}

fun <T> runReadAction(action: () -> T): T = ApplicationLock.lock.read(action)

fun <T> writeIntentReadAction(action: () -> T): T = ApplicationLock.lock.write(action)

suspend fun <T> edtWriteAction(action: () -> T): T = withContext(Dispatchers.EDT) { ApplicationLock.lock.write(action) }
