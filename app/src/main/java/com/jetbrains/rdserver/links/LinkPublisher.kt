package com.jetbrains.rdserver.links

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.jetbrains.rd.util.reactive.Property

/** The links by which clients join this backend, published for whoever shows them. */
@Service
class LinkPublisher {
  companion object {
    @JvmStatic
    fun getInstance(): LinkPublisher = service()
  }

  /** (ssh link, Gateway link) once published. */
  val links: Property<Pair<String, String>?> = Property(null)

  fun publishLinks(sshLink: String, jbLink: String) {
    links.set(sshLink to jbLink)
  }
}
