// Stand-in for the host IDE's offline database: the IDE's file access by URL.
package oracle.ide.net;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;

public class URLFileSystem {

    /**
     * True when the file exists and its owner-write permission bit is set (File.canWrite is always
     * true for root).
     */
    public static boolean canWrite(URL url) {
        File file = toFile(url);
        try {
            return file.exists()
                && Files.getPosixFilePermissions(file.toPath()).contains(PosixFilePermission.OWNER_WRITE);
        } catch (IOException e) {
            return false;
        }
    }

    public static String getName(URL url) {
        return toFile(url).getName();
    }

    public static String getSystemDisplayName(URL url) {
        return toFile(url).getPath();
    }

    public static File toFile(URL url) {
        try {
            return new File(url.toURI());
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("Not a file URL: " + url, e);
        }
    }
}
