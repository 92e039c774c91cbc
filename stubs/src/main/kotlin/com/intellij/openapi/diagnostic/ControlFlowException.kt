// Stand-in for the IntelliJ Platform's ControlFlowException marker (host API).
package com.intellij.openapi.diagnostic

interface ControlFlowException
