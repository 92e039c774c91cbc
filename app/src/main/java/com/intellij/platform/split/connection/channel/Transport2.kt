package com.intellij.platform.split.connection.channel

import com.intellij.platform.split.connection.channel.frame.Frame
import com.intellij.platform.split.connection.channel.frame.Message2
import com.jetbrains.rd.util.lifetime.Lifetime

/** A transport of frames: send frames, receive messages, and advise on the frames and errors it reads. */
interface Transport2 {
  fun start()
  fun send2(frame: Frame)
  suspend fun receive(): Message2
  fun advise(lifetime: Lifetime, filter: (Frame) -> Boolean, handler: (Frame) -> Unit)
  fun adviseErrors(lifetime: Lifetime, handler: (Throwable) -> Unit)
  fun close()
}
