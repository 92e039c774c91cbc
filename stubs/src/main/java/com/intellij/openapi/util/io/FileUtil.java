// Stand-in for the IntelliJ Platform's FileUtil (host API): file helpers, temp files and safe file names.
package com.intellij.openapi.util.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

public final class FileUtil {
  private FileUtil() {}

  /** Deletes a file or a directory with its contents; true when nothing is left. */
  public static boolean delete(File file) {
    Path path = file.toPath();
    if (!Files.exists(path)) return true;
    try (Stream<Path> walk = Files.walk(path)) {
      for (Path p : (Iterable<Path>) walk.sorted(Comparator.reverseOrder())::iterator) {
        Files.deleteIfExists(p);
      }
      return true;
    }
    catch (IOException e) {
      return false;
    }
  }

  public static File createTempFile(String prefix, String suffix, boolean deleteOnExit) throws IOException {
    File file = File.createTempFile(prefix.length() < 3 ? (prefix + "___").substring(0, 3) : prefix, suffix);
    if (deleteOnExit) file.deleteOnExit();
    return file;
  }

  /** The name with characters that aren't safe in file names replaced by '_'. */
  public static String sanitizeFileName(String name) {
    String result = name.replaceAll("[^\\p{L}\\p{N}._\\- ]", "_");
    return result.isEmpty() ? "_" : result;
  }
}
