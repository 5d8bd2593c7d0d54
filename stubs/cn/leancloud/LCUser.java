/*
 * Stand-in for cn.leancloud.LCUser, the sign-in of LeanCloud's user service, which is not rebuilt
 * here. A sign-in signs a local account in: the _User kept by the LCObject stand-in's local store
 * whose authData holds the platform's uid, or a new one saved there for that uid.
 */
package cn.leancloud;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.Observable;

public class LCUser extends LCObject {

    public LCUser() {
        super("_User");
    }

    public static Observable<? extends LCUser> loginWithAuthData(Map<String, Object> authData, String platform) {
        return Observable.fromCallable(() -> {
            LCUser user = new LCUser();
            for (File file : user.classDir().listFiles()) {
                JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                JSONObject platformData = json.getJSONObject("authData").optJSONObject(platform);
                if (platformData != null && platformData.get("uid").equals(authData.get("uid"))) {
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        user.put(key, json.get(key));
                    }
                    user.objectId = json.getString("objectId");
                    return user;
                }
            }
            user.put("authData", new JSONObject().put(platform, new JSONObject(authData)));
            user.save();
            return user;
        });
    }
}
