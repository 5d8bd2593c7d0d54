package com.mg.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    @Test
    public void resultSpaceTimeIsReadBackFromTheKeyItIsWrittenTo() {
        Context context = RuntimeEnvironment.getApplication();
        AppUtils.setResultSpaceTime(context, 7);
        assertEquals(7, AppUtils.getResultSpaceTime(context));
    }

    @Test
    public void floatSizeIsReadAsTheIntTheSettingsSeekBarStores() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(10, AppUtils.getFloatSize(context));
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("key_float_size", 24).commit();
        assertEquals(24, AppUtils.getFloatSize(context));
    }
}
