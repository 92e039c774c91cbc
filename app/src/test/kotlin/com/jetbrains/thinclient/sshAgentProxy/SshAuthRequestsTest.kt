package com.jetbrains.thinclient.sshAgentProxy

import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class SshAuthRequestsTest {
  @Test
  fun `the SSH access dialog is obfuscated and fails at load`() {
    val requester = SshRequesterProcessInfo(4242, "/usr/bin/git", "git fetch origin", null)
    val error = assertThrows<ExceptionInInitializerError> { SshAuthRequests(CoroutineScope(Dispatchers.Default)).askUser(requester, null) }
    println("SshAuthRequestDialog: ${error.cause}")
  }
}
