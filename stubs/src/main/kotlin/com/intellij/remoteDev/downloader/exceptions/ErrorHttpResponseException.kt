// Stand-in for the IntelliJ Platform's ErrorHttpResponseException (host API): an HTTP answer with an error status.
package com.intellij.remoteDev.downloader.exceptions

import java.io.IOException

class ErrorHttpResponseException(val responseCode: Int, val presentableMessage: String) :
  IOException("HTTP $responseCode: $presentableMessage")
