/*
 * A request with no parameters: createModel builds a new RdRefreshRequest on each call, and
 * debugDescription returns text that the companion decodes once.
 */
package com.jetbrains.thinclient.document.requests

import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.model.RdRequest
import com.jetbrains.rdclient.requests.FrontendSimpleRequest

/**
 * Frontend request that sends an [RdRefreshRequest].
 */
public class FrontendRefreshRequest public constructor() : FrontendSimpleRequest() {
   override fun debugDescription(): String {
      return debugText
   }

   public override fun createModel(): RdRequest {
      val that: RdRefreshRequest = RdRefreshRequest()
      return that
   }

   private companion object {
      // Stored XOR-obfuscated; decoded once on class load.
      private val debugText: String = run {
         val key = intArrayOf(101, 50, 53, 10, 1, 16, 29)
         val chars = "".toCharArray()
         for (i in chars.indices) {
            // The mask is 14 xor key[i % 7], so the key repeats every seven characters. For
            // example, index 8 uses key[1] = 50, giving a mask of 14 xor 50 = 60.
            chars[i] = (chars[i].code xor (14 xor key[i % 7])).toChar()
         }
         // intern returns the pooled instance for equal text.
         String(chars).intern()
      }
   }
}
