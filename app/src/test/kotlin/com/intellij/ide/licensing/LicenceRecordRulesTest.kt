package com.intellij.ide.licensing

import com.intellij.ide.licensing.registry.Property2
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.util.Date

/**
 * The licence classes that run without the (empty) string tables: a licence-server record counts only until it
 * expires, and the JSON visitor picks a property only inside the object it is asked about.
 */
class LicenceRecordRulesTest {
  @Test
  fun `a licence record stops counting when it expires, one without an expiry never counts, an empty one is refused`() {
    val now = System.currentTimeMillis()
    val valid = RemoteSessionProxy("licence text", "user", 0L, Date(now), Date(now + 60_000))
    val expired = RemoteSessionProxy("licence text", "user", 0L, Date(now - 120_000), Date(now - 60_000))

    assertTrue(valid.isActive(0L))
    assertFalse(valid.isClosed(0L))
    assertFalse(expired.isActive(0L))
    assertTrue(expired.isClosed(0L))
    assertFalse(expired.isEnabled(0, 0.toChar(), 0))
    assertFalse(RemoteSessionProxy("licence text", "user", 0L, Date(now), null).isActive(0L))
    assertThrows<MissingFileException> { RemoteSessionProxy(" ", "user", 0L, null, null) }
  }

  @Test
  fun `the visitor takes the property only inside its context object and stops there`() {
    val visitor = CacheKey("licenseId", 0L, Property2("licenses"))

    visitor.increment(0L, null)                                  // the document
    assertTrue(visitor.invokeProperty(0L, "licenseId", "top-level"))
    visitor.increment(0L, "other")
    assertTrue(visitor.invokeProperty(0L, "licenseId", "elsewhere"))
    visitor.decrement(null, 0L)
    visitor.increment(0L, "licenses")
    assertFalse(visitor.invokeProperty(0L, "licenseId", "ABC-123"))  // found: the walk stops
    assertEquals("ABC-123", visitor.value)

    val topLevel = CacheKey("licenseId", 0L, null)
    topLevel.increment(0L, null)
    topLevel.increment(0L, "licenses")
    assertTrue(topLevel.invokeProperty(0L, "licenseId", "nested"))
    assertNull(topLevel.value)
  }
}
