/*
 * Test helper that copies the sample database folder into a given directory and opens that copy's
 * HR.offlinedb through the node factory, so a test can change the files without touching the
 * sample.
 */
package oracle.jdevimpl.offlinedb;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;

import oracle.ide.model.NodeFactory;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;

/**
 * Opens a copy of the sample offline database stubs/sample, so that tests may change it.
 */
class SampleDB {

    static OfflineDBObjectProvider open(File dir) throws IOException {
        // The sample path is relative to the working directory. Files.copy does not overwrite, so
        // copying into a folder that already holds a copy fails.
        copy(new File("stubs/sample"), dir);
        return (OfflineDBObjectProvider)NodeFactory.findOrCreate(url(new File(dir, "HR.offlinedb")));
    }

    static URL url(File file) throws IOException {
        return file.toURI().toURL();
    }

    static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    private static void copy(File from, File to) throws IOException {
        to.mkdirs();
        // Recurses into subfolders, so the object files under HR are copied too.
        for (File file : from.listFiles()) {
            if (file.isDirectory()) {
                copy(file, new File(to, file.getName()));
            } else {
                Files.copy(file.toPath(), new File(to, file.getName()).toPath());
            }
        }
    }
}
