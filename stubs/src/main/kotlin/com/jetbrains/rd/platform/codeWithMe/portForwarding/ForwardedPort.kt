// Stand-in for rd platform's ForwardedPort (outside code): a port forwarded between backend and frontend.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

interface ForwardedPort {
  /** The port the forwarding serves: the backend's for direct ports, the frontend's for reverse ones. */
  val targetPortNumber: Int
  /** The port on the other side, once it is assigned. */
  val counterpartPortNumber: Int?
  val labels: Set<String>
  val configuration: PortConfiguration
  val presentation: PortPresentation
}
