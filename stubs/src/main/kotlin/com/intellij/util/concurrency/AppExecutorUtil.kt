// Stand-in for the IntelliJ Platform's AppExecutorUtil (host API): the application's shared thread pool.
package com.intellij.util.concurrency

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AppExecutorUtil {
  private val service: ExecutorService = Executors.newCachedThreadPool { r -> Thread(r, "ApplicationPool").apply { isDaemon = true } }

  private val scheduled: ScheduledExecutorService =
    Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "ApplicationScheduledPool").apply { isDaemon = true } }

  @JvmStatic
  fun getAppExecutorService(): ExecutorService = service

  @JvmStatic
  fun getAppScheduledExecutorService(): ScheduledExecutorService = scheduled
}
