/*
 * Stand-in for cn.leancloud.LCObject (LeanCloud's storage SDK and its cloud service, neither
 * served here). saveInBackground keeps the object on this machine instead of the cloud: each class
 * is a folder leancloud/<className> under the app's files dir and each object one JSON file named
 * by the objectId it gets on its first save. As with the SDK, the work runs when the returned
 * Observable is subscribed; here it runs on the subscribing thread and emits the saved object, or
 * the I/O error.
 */
package cn.leancloud;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import io.reactivex.Observable;

public class LCObject {
    private final String className;
    private final Map<String, Object> data = new LinkedHashMap<>();
    String objectId;

    public LCObject(String className) {
        this.className = className;
    }

    public void put(String key, Object value) {
        data.put(key, value);
    }

    public String getString(String key) {
        Object value = data.get(key);
        return value == null ? null : value.toString();
    }

    public String getObjectId() {
        return objectId;
    }

    public Observable<? extends LCObject> saveInBackground() {
        return Observable.fromCallable(() -> {
            save();
            return this;
        });
    }

    /** The objectId, given on first use as the service would on the first save. */
    String assignObjectId() {
        if (objectId == null) {
            objectId = UUID.randomUUID().toString().replace("-", "");
        }
        return objectId;
    }

    /** Writes the object to leancloud/<className>/<objectId>.json. */
    void save() throws IOException, JSONException {
        JSONObject json = new JSONObject();
        json.put("objectId", assignObjectId());
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            json.put(entry.getKey(), entry.getValue() == null ? JSONObject.NULL : entry.getValue());
        }
        File file = new File(classDir(), objectId + ".json");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(json.toString(2).getBytes(StandardCharsets.UTF_8));
        }
    }

    File classDir() throws IOException {
        File dir = new File(storageRoot(), className);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }

    /** leancloud/ under the files dir of the running application. */
    static File storageRoot() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return new File(app.getFilesDir(), "leancloud");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
