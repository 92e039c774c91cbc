// Stand-in for the IntelliJ Platform's DataExternalizer (host API): writes and reads one value.
package com.intellij.util.io

import java.io.DataInput
import java.io.DataOutput

interface DataExternalizer<T> {
  fun save(out: DataOutput, value: T)
  fun read(input: DataInput): T
}
