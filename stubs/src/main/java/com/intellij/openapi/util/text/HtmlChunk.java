// Stand-in for the IntelliJ Platform's HtmlChunk (host API).
package com.intellij.openapi.util.text;

import java.util.ArrayList;
import java.util.List;

/** An HTML fragment: raw text or an element wrapping children. */
public abstract class HtmlChunk {
  public static HtmlChunk raw(String html) { return new Raw(html); }

  public static Element div(String style) { return new Element("div", "style=\"" + style + "\""); }

  public static Element html() { return new Element("html", null); }

  public Element wrapWith(Element parent) { return parent.child(this); }

  public static final class Raw extends HtmlChunk {
    private final String html;

    Raw(String html) { this.html = html; }

    @Override
    public String toString() { return html; }
  }

  public static final class Element extends HtmlChunk {
    private final String tag;
    private final String attributes;
    private final List<HtmlChunk> children = new ArrayList<>();

    Element(String tag, String attributes) {
      this.tag = tag;
      this.attributes = attributes;
    }

    public Element child(HtmlChunk chunk) {
      Element copy = new Element(tag, attributes);
      copy.children.addAll(children);
      copy.children.add(chunk);
      return copy;
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder("<").append(tag);
      if (attributes != null) sb.append(' ').append(attributes);
      sb.append('>');
      for (HtmlChunk c : children) sb.append(c);
      return sb.append("</").append(tag).append('>').toString();
    }
  }
}
