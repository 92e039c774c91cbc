package com.jetbrains.rdserver.unattendedHost

import com.intellij.diagnostic.IdePerformanceListener
import com.intellij.ide.AppLifecycleListener
import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

/** Tells whether the backend's UI is frozen; registered when the IDE frame is created. */
class UnattendedHostUiDiagnosticsService : AppLifecycleListener {
  companion object {
    private val backendUnresponsive = Property(false)

    val isBackendUnresponsive: IPropertyView<Boolean> get() = backendUnresponsive

    fun setBackendUnresponsive(value: Boolean) {
      backendUnresponsive.set(value)
    }
  }

  override fun appFrameCreated(commandLineArgs: List<String>) = register()

  fun register() {
    val app = ApplicationManager.getApplication()
    app.messageBus.connect(app).subscribe(IdePerformanceListener.TOPIC, UnattendedHostUiDiagnosticsServiceRegisterClosure())
  }
}
