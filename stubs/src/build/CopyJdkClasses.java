// Build helper: copies JDK-internal classes (from the running JDK's jrt image) into a directory, so that kotlinc,
// which has no --add-exports, finds them on the classpath; at run time the JDK's own classes are loaded.
import java.net.URI;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public class CopyJdkClasses {
  public static void main(String[] args) throws Exception {
    Path target = Path.of(args[0]);
    FileSystem jrt = FileSystems.getFileSystem(URI.create("jrt:/"));
    for (int i = 1; i < args.length; i++) {
      String moduleAndClass = args[i];
      Path out = target.resolve(moduleAndClass.substring(moduleAndClass.indexOf('/') + 1));
      Files.createDirectories(out.getParent());
      Files.copy(jrt.getPath("/modules/" + moduleAndClass), out, StandardCopyOption.REPLACE_EXISTING);
    }
  }
}
