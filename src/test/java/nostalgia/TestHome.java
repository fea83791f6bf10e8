package nostalgia;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Points user.home at a new empty folder under target/, so tests never touch the real
 * ~/.nostalgiafm. Call it before the first configuration or data singleton is asked for.
 */
public class TestHome {
    public static File fresh(String name) throws IOException {
        File home = new File("target/home/" + name).getAbsoluteFile();
        if (home.exists()) {
            try (Stream<java.nio.file.Path> paths = Files.walk(home.toPath())) {
                paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        }
        home.mkdirs();
        System.setProperty("user.home", home.getPath());
        return home;
    }
}
