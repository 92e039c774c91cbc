package com.jetbrains.thinclient.connection

import com.intellij.openapi.progress.util.ProgressWindow
import com.intellij.platform.ide.bootstrap.hideSplash

// Hides the splash screen as soon as any progress window is created in this process.
class SplashProgressListener : ProgressWindow.Listener {
    @Suppress("removal")
    override fun progressWindowCreated(pw: ProgressWindow) {
        hideSplash()
    }
}
