// Stand-in for the IntelliJ Platform's SmartList (host API): a list that is small when it holds one element.
package com.intellij.util;

import java.util.ArrayList;

public class SmartList<E> extends ArrayList<E> {
  public SmartList() { super(1); }
}
