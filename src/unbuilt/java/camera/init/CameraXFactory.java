/*
 * Implements F_2.a_2 with a single method, a, which passes every argument unchanged to a new D_2
 * and returns it as F_2. It may throw InitializationException.
 */
package camera.init;

import android.content.Context;

import androidx.camera.camera2.internal.D_2;
import androidx.camera.core.H_2;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.F_2;
import androidx.camera.core.impl.f0_2;
import androidx.camera.core.internal.m_2;
import androidx.camera.core.z_2;

public final class CameraXFactory implements F_2.a_2 {
    @Override
    public final F_2 a(Context context, f0_2 threadConfig, z_2 selector, long timeoutMillis, H_2 cameraConfig, m_2 calculator) throws InitializationException {
        return new D_2(context, threadConfig, selector, timeoutMillis, cameraConfig, calculator);
    }
}
