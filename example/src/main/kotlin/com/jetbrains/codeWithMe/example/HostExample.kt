package com.jetbrains.codeWithMe.example

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.extensions.ExtensionBean
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.extensions.ExtensionsArea
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.openapi.startup.StartupActivity
import com.intellij.openapi.util.Disposer
import com.intellij.serviceContainer.ComponentManagerImpl
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.connection.ClientConnection
import com.jetbrains.rdserver.connection.ConnectionHost
import com.jetbrains.rdserver.connection.ConnectionTransport
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import kotlinx.coroutines.runBlocking
import kotlin.system.exitProcess
import org.w3c.dom.Element
import java.nio.file.Files
import java.nio.file.Path
import javax.xml.parsers.DocumentBuilderFactory

/**
 * Plays the IDE's part, and no more: creates the application, registers what META-INF/plugin.xml declares,
 * runs the starter named by the first argument (premain, then start) and opens a project directory given last.
 */
class HostExample {
  val application = ApplicationImpl()
  private val projectServices = ArrayList<Pair<String, String>>()
  /** Per-client application services (client="…"): (interface, implementation). */
  private val clientAppServices = ArrayList<Pair<String, String>>()
  /** Per-client project services (client="…"): (interface, implementation, preload). */
  private val clientProjectServices = ArrayList<Triple<String, String, Boolean>>()
  private val projectListeners = ArrayList<Pair<String, String>>()

  init {
    ApplicationManager.setApplication(application)
    ProjectManager.getInstance().opener = { openProject(it) }
    val descriptors = javaClass.classLoader.getResources("META-INF/plugin.xml")
    for (url in descriptors) {
      url.openStream().use { loadPlugin(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it).documentElement) }
    }
  }

  private fun loadPlugin(root: Element) {
    for (section in root.children()) {
      when (section.tagName) {
        "extensions" -> {
          val ns = section.getAttribute("defaultExtensionNs")
          for (ext in section.children()) {
            val attrs = ext.attributes()
            when (ext.tagName) {
              "applicationService" -> if (attrs["client"] != null) clientAppServices.add(attrs.serviceInterface() to attrs.getValue("serviceImplementation"))
              else application.registerService(attrs.serviceInterface(), attrs.getValue("serviceImplementation"))
              "projectService" -> if (attrs["client"] != null) {
                clientProjectServices.add(Triple(attrs.serviceInterface(), attrs.getValue("serviceImplementation"), attrs["preload"] == "true"))
              }
              else projectServices.add(attrs.serviceInterface() to attrs.getValue("serviceImplementation"))
              else -> {
                val className = attrs["implementation"] ?: attrs["instance"] ?: attrs["implementationClass"] ?: attrs["class"]
                ExtensionsArea.register("$ns.${ext.tagName}", ExtensionBean(attrs) { create(application, className!!) })
              }
            }
          }
        }
        "applicationListeners" -> for (listener in section.children()) {
          val className = listener.getAttribute("class")
          application.messageBus.registerDeclaredListener(listener.getAttribute("topic"), lazy { create(application, className) })
        }
        "projectListeners" -> for (listener in section.children()) {
          projectListeners.add(listener.getAttribute("topic") to listener.getAttribute("class"))
        }
        "actions" -> for (action in section.children()) {
          val attrs = action.attributes()
          ExtensionsArea.register("com.intellij.action", ExtensionBean(attrs) { create(application, attrs.getValue("class")) })
        }
      }
    }
  }

  /** Runs the starter registered under [args]`[0]` as the IDE does: premain, then start. */
  fun runStarter(args: List<String>) {
    val starter = ApplicationStarter.findStarter(args.first()) ?: error("No starter registered for '${args.first()}'")
    starter.premain(args)
    runBlocking {
      if (starter is ModernApplicationStarter) starter.start(args) else starter.main(args)
    }
  }

  /** Opens [dir] as a project: its services, listeners and start-up activities. */
  fun openProject(dir: Path): Project {
    val project = ProjectImpl(application, dir)
    projectServices.forEach { (iface, impl) -> project.registerService(iface, impl) }
    projectListeners.forEach { (topic, className) -> project.messageBus.registerDeclaredListener(topic, lazy { create(project, className) }) }
    ProjectManager.getInstance().projectOpened(project)
    runBlocking {
      for (activity in ExtensionPointName<Any>("com.intellij.postStartupActivity").extensionList) {
        when (activity) {
          is ProjectActivity -> activity.execute(project)
          is StartupActivity -> activity.runActivity(project)
        }
      }
    }
    return project
  }

  private fun create(container: ComponentManagerImpl, className: String): Any =
    container.instantiate(Class.forName(className, true, javaClass.classLoader))

  /** Invokes the action registered under [id] as the IDE does: update, then perform if enabled and visible. */
  fun performAction(id: String, dataContext: DataContext = DataContext.EMPTY_CONTEXT): Presentation {
    val action = ActionManager.getInstance().getAction(id) ?: error("No action $id")
    val event = AnActionEvent(dataContext, action.templatePresentation.clone(), "HostExample")
    action.update(event)
    if (event.presentation.isEnabledAndVisible) action.actionPerformed(event)
    return event.presentation
  }

  /**
   * Plays a client that has connected over one live transport, as the connection layer reports it: its application
   * session and its sessions with [projects]. Disposing [disposable] disconnects it.
   */
  fun connectClient(id: String, type: ClientType, disposable: Disposable, vararg projects: Project): RemoteAppSessionImpl {
    val lifetime = LifetimeDefinition()
    Disposer.register(disposable) { lifetime.terminate() }
    val connections = ConnectionHost(lifetime)
    val appSession = RemoteAppSessionImpl(ClientId(id), type, Protocol(id, lifetime), connections)
    clientAppServices.forEach { (iface, impl) -> appSession.registerService(iface, impl) }
    ClientSessionsManager.registerAppSession(appSession, disposable)
    for (project in projects) {
      val projectSession = RemoteProjectSessionImpl(appSession, project, Solution(project.name))
      for ((iface, impl, preload) in clientProjectServices) {
        projectSession.registerService(iface, impl)
        if (preload) projectSession.preloadOnStart(Class.forName(iface, false, javaClass.classLoader))
      }
      ClientSessionsManager.registerProjectSession(projectSession, disposable)
    }
    appSession.initialize(lifetime)
    val transport = ConnectionTransport()
    connections.addConnection(ClientConnection("$id-wire", transport))
    transport.attach(lifetime.createNested())
    return appSession
  }
}

private fun Element.children(): List<Element> =
  (0 until childNodes.length).map { childNodes.item(it) }.filterIsInstance<Element>()

private fun Element.attributes(): Map<String, String> =
  (0 until attributes.length).associate { attributes.item(it).nodeName to attributes.item(it).nodeValue }

private fun Map<String, String>.serviceInterface(): String = this["serviceInterface"] ?: getValue("serviceImplementation")

fun main(args: Array<String>) {
  if (args.isEmpty()) {
    System.err.println("usage: HostExample <starter id> [starter arguments…] [project directory]")
    return
  }
  val host = HostExample()
  try {
    host.runStarter(args.toList())
  }
  catch (e: Throwable) {
    System.err.println("Starter '${args[0]}' failed: $e" + (e.cause?.let { "\n  caused by: $it" } ?: ""))
    exitProcess(1)
  }
  val projectDir = args.last().let { Path.of(it) }.takeIf { args.size > 1 && Files.isDirectory(it) && host.application.exitRequested == null &&
                                                           ProjectManager.getInstance().openProjects.isEmpty() }
  if (projectDir != null) {
    val project = host.openProject(projectDir)
    println("Opened project ${project.name}")
  }
  // as the IDE does, the process ends with the code the application exited with
  if (host.application.exitCode != 0) exitProcess(host.application.exitCode)
}
