/*
 * Stand-in for the device's gallery as MediaStore.Images.Media.getBitmap reads a picked picture:
 * Robolectric's own answer is a blank 100x100 bitmap whatever the picture. Registered as a
 * Robolectric shadow for the program's runs (src/test/resources/robolectric.properties) beside the
 * screen's, it reads the picked URI's bytes through the content resolver and decodes them, as the
 * device does.
 */
package standin;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

@Implements(MediaStore.Images.Media.class)
public class GalleryStandIn {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        try (InputStream input = cr.openInputStream(url)) {
            return BitmapFactory.decodeStream(input);
        }
    }
}
