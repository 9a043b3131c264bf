/*
 * Callback for reporting that a file could not be found.
 */
package zip.unzip.file.reader;

public interface FileNotFound {
    public void FileNotFound(String file);
}
