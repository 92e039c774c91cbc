// Stand-in for the IntelliJ Platform's rd bridge IPropertyViewWithFlow (host API): a property view that is also a flow.
package com.intellij.openapi.rd

import com.jetbrains.rd.util.reactive.IPropertyView
import kotlinx.coroutines.flow.Flow

interface IPropertyViewWithFlow<T> : IPropertyView<T> {
  fun asFlow(): Flow<T>
}
