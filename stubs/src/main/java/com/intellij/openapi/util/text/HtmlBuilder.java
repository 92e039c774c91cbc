// Stand-in for the IntelliJ Platform's HtmlBuilder (host API): builds an HTML fragment from escaped text.
package com.intellij.openapi.util.text;

public final class HtmlBuilder {
  private final StringBuilder html = new StringBuilder();

  public HtmlBuilder append(String text) {
    html.append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
    return this;
  }

  public HtmlBuilder br() {
    html.append("<br/>");
    return this;
  }

  public HtmlChunk.Element wrapWith(HtmlChunk.Element parent) {
    return parent.child(HtmlChunk.raw(html.toString()));
  }

  @Override
  public String toString() { return html.toString(); }
}
