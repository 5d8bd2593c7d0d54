/*
 * Stand-in for cn.leancloud.LCFile (LeanCloud's file upload, not served here). saveInBackground
 * stores a copy of the file on this machine, at leancloud/_File/<objectId>/<name> under the app's
 * files dir, records it as a _File object (name, url, size) and gives the copy's file: URL as
 * getUrl, where the service would give its download URL.
 */
package cn.leancloud;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;

public class LCFile extends LCObject {
    private final String name;
    private final File source;
    private String url;

    public LCFile(String name, File file) {
        super("_File");
        this.name = name;
        this.source = file;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public Observable<LCFile> saveInBackground() {
        return Observable.fromCallable(() -> {
            File dir = new File(classDir(), assignObjectId());
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File stored = new File(dir, name);
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(stored)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            url = stored.toURI().toString();
            put("name", name);
            put("url", url);
            put("size", stored.length());
            save();
            return this;
        });
    }
}
