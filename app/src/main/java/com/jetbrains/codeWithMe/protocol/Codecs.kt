package com.jetbrains.codeWithMe.protocol

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import kotlin.reflect.KClass

/** Encodes the protocol's messages as JSON and decodes the answers. */
class Codecs private constructor(private val gson: Gson) {
  fun encode(value: Any): ByteArray = gson.toJson(value).toByteArray(Charsets.UTF_8)

  fun <T : Any> decode(bytes: ByteArray, type: KClass<T>): T {
    val text = bytes.toString(Charsets.UTF_8)
    return try {
      gson.fromJson(text, type.java) ?: throw JsonParseException("Empty ${type.simpleName}")
    }
    catch (e: JsonParseException) {
      throw IllegalArgumentException("Malformed ${type.simpleName}: ${e.message}", e)
    }
  }

  companion object {
    private val INSTANCE = Codecs(GsonBuilder().disableHtmlEscaping().create())

    @JvmStatic
    fun instance(): Codecs = INSTANCE
  }
}
