// Stand-in for the IntelliJ Platform's ProjectViewPane (host API): the project view's "Project" pane; its tree
// holds the project directory's folders and files by name.
package com.intellij.ide.projectView.impl

import com.intellij.openapi.project.Project
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.JTree
import javax.swing.tree.DefaultMutableTreeNode

class ProjectViewPane(val project: Project) {
  val tree: JTree = JTree(node(Path.of(project.basePath!!)))

  private fun node(path: Path): DefaultMutableTreeNode = DefaultMutableTreeNode(path.fileName.toString()).apply {
    if (Files.isDirectory(path)) Files.list(path).use { files -> files.sorted().forEach { add(node(it)) } }
  }
}
