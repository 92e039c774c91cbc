package com.intellij.cwm.transport

import com.intellij.cwm.remote.transport.calls.CallOptions
import com.intellij.openapi.diagnostic.Logger
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlin.reflect.KClass

/**
 * Runs a session's calls against the lobby over HTTP: an answer outside 2xx becomes [ErrorHttpResponseException],
 * a successful one is parsed into the call's result.
 */
abstract class AbstractTransport(private val session: Session) {
  private val client: HttpClient = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NEVER).build()

  abstract fun buildUri(): URI

  protected fun logger(): Logger = Logger.getInstance(javaClass)

  /** Sends the call and returns its parsed result with the HTTP status. */
  protected fun <T : Any> execute(
    path: String,
    contentType: String,
    method: String,
    body: ByteArray?,
    headers: Map<String, String>,
    responseParser: ResponseParser,
    responseClass: KClass<T>,
    options: CallOptions,
  ): Pair<T, Int> {
    val builder = HttpRequest.newBuilder(buildUri().resolve(path))
      .timeout(options.timeout)
      .header("Content-Type", contentType)
      .method(method, if (body == null) HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofByteArray(body))
    headers.forEach { (name, value) -> builder.header(name, value) }
    val response = client.send(builder.build(), HttpResponse.BodyHandlers.ofByteArray())
    val status = response.statusCode()
    if (status !in 200..299) {
      throw ErrorHttpResponseException(status, response.body().toString(Charsets.UTF_8).ifBlank { "no message" })
    }
    return responseParser.parse(response.body(), responseClass) to status
  }
}
