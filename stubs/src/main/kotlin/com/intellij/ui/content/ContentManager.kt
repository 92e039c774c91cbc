// Stand-in for the IntelliJ Platform's ContentManager (host API): the tabs of a tool window.
package com.intellij.ui.content

interface ContentManager
