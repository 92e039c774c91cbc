// Stand-in for the IntelliJ Platform's ClientId.asContextElement() extension (host API): the client id as a
// coroutine context element.
package com.intellij.codeWithMe

import kotlin.coroutines.CoroutineContext

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun ClientId.asContextElement(): CoroutineContext = ClientId.Element(this)
