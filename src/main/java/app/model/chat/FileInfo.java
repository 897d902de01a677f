/*
 * Holds a file's id, name, url and MIME type, checks no argument, and compares by identity.
 */
package app.model.chat;

public final class FileInfo {
    public final int id;
    public final String name;
    public final String url;
    public final String mimeType;

    public FileInfo(int id, String name, String url, String mimeType) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.mimeType = mimeType;
    }
}
