// Stand-in for the IntelliJ Platform's remote managed cache build parameters (host API).
package com.intellij.platform.managed.cache

data class RemoteManagedCacheBuildParams(val serdeVersion: Int)
