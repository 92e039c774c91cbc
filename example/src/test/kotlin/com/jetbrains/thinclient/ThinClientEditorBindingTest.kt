package com.jetbrains.thinclient

import com.intellij.ide.rpc.BIND_EDITOR_TO_BACKEND
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolder
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.util.ThreeState
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.rdclient.editors.FrontendTextControlBindingPolicy
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ThinClientEditorBindingTest {
  private class TestEditor : Editor, UserDataHolder by UserDataHolderBase() {
    override val project: Project? = null
  }

  @Test
  fun `editors of backend documents are bound, others are left to other policies`() {
    TestHost.host
    val policy = FrontendTextControlBindingPolicy.EP_NAME.extensionList.single()
    val backendEditor = TestEditor().apply { putUserData(BIND_EDITOR_TO_BACKEND, true) }
    val localEditor = TestEditor()
    assertEquals(ThreeState.YES, policy.shouldBind(backendEditor))
    assertEquals(ThreeState.UNSURE, policy.shouldBind(localEditor))
    assertTrue(FrontendTextControlBindingPolicy.shouldBind(backendEditor))
    assertFalse(FrontendTextControlBindingPolicy.shouldBind(localEditor))
  }
}
