/*
 * Process-wide holder that serialises the user to JSON under one preference key.
 */
package user;

import android.content.Context;

import com.mg.base.GsonUtils;
import com.mg.base.PreferenceHelper;
import com.mg.base.http.leancloud.phone.PhoneUser;

/**
 * Keeps the signed-in user on this device, as JSON in the default preferences.
 */
public class UserManager {

    private static final String KEY_USER = "phone_user";

    private static UserManager instance;

    private final Context context;

    private UserManager(Context context) {
        // Keeps the application context, so the singleton holds no activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so concurrent first calls build one instance; the context passed to later calls
     * is ignored.
     */
    public static synchronized UserManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserManager(context);
        }
        return instance;
    }

    public void saveUser(PhoneUser user) {
        PreferenceHelper.getInstance(context).putString(KEY_USER, GsonUtils.toJson2(user));
    }
}
