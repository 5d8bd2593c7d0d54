package deeplink;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Recognises links into the app itself: a url whose scheme is the app's package name (for
 * example "com.mg.yurao://premium") is the app's own, and the web page hands it over instead of
 * loading it.
 */
public class DeepLinkHandler {

    public static boolean handle(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && scheme.equalsIgnoreCase(context.getPackageName());
    }
}
