// Stand-in for the IntelliJ Platform's Weighted (host API): the order of a page among its siblings.
package com.intellij.openapi.options.ex;

public interface Weighted {
  int getWeight();
}
