// Stand-in for the IntelliJ Platform's HierarchicalConfigurable (host API): a page placed under a parent page by id.
package com.intellij.openapi.options.ex;

import com.intellij.openapi.options.Configurable;

public interface HierarchicalConfigurable extends Configurable {
  String getId();

  String getParentId();

  /** The page with [configurable] added as a child (the page itself if there is none). */
  HierarchicalConfigurable addChild(Configurable configurable);
}
