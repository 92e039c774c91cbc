/*
 * A request with no parameters: createModel builds a new RdSaveAllRequest, and debugDescription
 * returns text that the companion object decodes once.
 */
package com.jetbrains.thinclient.document.requests

import com.jetbrains.rd.ide.model.RdSaveAllRequest
import com.jetbrains.rdclient.requests.FrontendSimpleRequest

/**
 * Frontend request that sends an [RdSaveAllRequest].
 */
public class FrontendSaveAllRequest public constructor() : FrontendSimpleRequest() {
   override fun debugDescription(): String {
      return debugText
   }

   /**
    * The return type is narrowed to RdSaveAllRequest, which Kotlin allows in overrides, so callers
    * of this class get the concrete model type.
    */
   public override fun createModel(): RdSaveAllRequest {
      val that: RdSaveAllRequest = RdSaveAllRequest()
      return that
   }

   private companion object {
      // Stored XOR-obfuscated; decoded once on class load.
      private val debugText: String = run {
         val key = intArrayOf(26, 104, 69, 44, 92, 84, 35)
         val chars = "".toCharArray()
         for (i in chars.indices) {
            // The mask base is 13 here, so index 1 uses key[1] = 104 and a mask of 13 xor 104 =
            // 101.
            chars[i] = (chars[i].code xor (13 xor key[i % 7])).toChar()
         }
         String(chars).intern()
      }
   }
}
