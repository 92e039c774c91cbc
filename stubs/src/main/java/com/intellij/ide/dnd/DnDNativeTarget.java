// Stand-in for the IntelliJ Platform's DnDNativeTarget (host API): a drop target for data from outside the IDE.
package com.intellij.ide.dnd;

import java.awt.datatransfer.Transferable;

public interface DnDNativeTarget {
  /** What the platform hands a drop target for a drag from another application. */
  interface EventInfo {
    Transferable getTransferable();
  }
}
