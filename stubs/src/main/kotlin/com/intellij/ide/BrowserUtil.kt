// Stand-in for the IntelliJ Platform's BrowserUtil (host API): opens a URL in the user's browser; without one,
// the stand-in logs and keeps the URL.
package com.intellij.ide

import com.intellij.openapi.diagnostic.Logger
import java.util.concurrent.CopyOnWriteArrayList

object BrowserUtil {
  val opened: MutableList<String> = CopyOnWriteArrayList()

  @JvmStatic
  fun browse(url: String) {
    Logger.getInstance(BrowserUtil::class.java).info("Opening $url in the browser")
    opened.add(url)
  }
}
