// Stand-in for the IntelliJ Platform's SVGLoader (host API).
package com.intellij.util;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Reads an SVG; the stand-in renders none, so an empty image of a default size. */
public final class SVGLoader {
  private SVGLoader() {}

  public static Image load(URL url, float scale) throws IOException {
    try (InputStream in = url.openStream()) {
      return load(in, scale);
    }
  }

  public static Image load(InputStream stream, float scale) throws IOException {
    stream.readAllBytes();
    int size = Math.max(1, Math.round(16 * scale));
    return new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
  }
}
