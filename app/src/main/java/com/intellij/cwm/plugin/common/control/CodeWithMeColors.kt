package com.intellij.cwm.plugin.common.control

import kotlin.math.absoluteValue

/** The colours participants are told apart by: [BUCKET_COUNT] buckets, each used by one participant if possible. */
object CodeWithMeColors {
  const val BUCKET_COUNT: Int = 8

  /**
   * The bucket for [userName]: the one its name hashes to, else the next free one; when all are taken the
   * hashed one is shared.
   */
  fun calculateColorBucketForUser(userName: String, occupiedColorBuckets: Collection<Int>): Int {
    val preferred = userName.hashCode().absoluteValue % BUCKET_COUNT
    return (0 until BUCKET_COUNT).map { (preferred + it) % BUCKET_COUNT }.firstOrNull { it !in occupiedColorBuckets } ?: preferred
  }
}
