package com.jetbrains.rdserver.projectView

import com.jetbrains.codeWithMe.model.RdProjectViewNavigation
import com.jetbrains.rd.ide.model.RdFileId
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.swing.JTree
import javax.swing.tree.DefaultMutableTreeNode

class BackendProjectViewPaneBindingTest {
  private val failures = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
  private val scope = CoroutineScope(SupervisorJob() + CoroutineExceptionHandler { _, e -> failures.add(e) })

  // demo
  // ├── src
  // │   └── main
  // │       ├── App.kt
  // │       └── Util.kt
  // └── README.md
  private val tree = JTree(DefaultMutableTreeNode("demo").apply {
    add(DefaultMutableTreeNode("src").apply {
      add(DefaultMutableTreeNode("main").apply {
        add(DefaultMutableTreeNode("App.kt"))
        add(DefaultMutableTreeNode("Util.kt"))
      })
    })
    add(DefaultMutableTreeNode("README.md"))
  })
  private val binding = BackendProjectViewPaneBinding(tree, scope)

  @AfterEach
  fun cancel() = scope.cancel()

  @Test
  fun `expands down to a path, a file and navigates to it`() = runBlocking {
    // rows: 0 demo, 1 src, 2 main, 3 App.kt, 4 Util.kt, 5 README.md
    assertEquals(3, binding.expandByPath("src/main/App.kt").await())
    assertEquals(4, binding.expandById(RdFileId("src/main/Util.kt")).await())
    binding.navigate(RdProjectViewNavigation(RdFileId("README.md"), requestFocus = false)).join()
    assertEquals(listOf(5), tree.selectionRows!!.toList())
  }

  @Test
  fun `unknown paths are not expanded and rows out of range are refused`() = runBlocking {
    assertEquals(-1, binding.expandByPath("src/test/Missing.kt").await())
    binding.navigate(RdProjectViewNavigation(RdFileId("nowhere.txt"), requestFocus = true)).join()
    assertTrue(tree.isSelectionEmpty)
    assertEquals(3, tree.rowCount) // demo, src, README.md: nothing was expanded

    binding.expand(42).join()
    assertTrue(failures.single() is IllegalArgumentException)
  }
}
