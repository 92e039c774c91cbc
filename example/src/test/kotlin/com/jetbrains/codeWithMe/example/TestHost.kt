package com.jetbrains.codeWithMe.example

/** One host per test JVM: the application, plugin.xml's registrations and extension points are global. */
object TestHost {
  val host: HostExample by lazy { HostExample() }
}
