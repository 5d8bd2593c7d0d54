package com.mg.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;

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
}
