/*
 * Checks that TranslateUtils.getAppLanguage returns the language of the resource configuration,
 * which the "fr" qualifier sets to French.
 */
package com.mg.translation.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class TranslateUtilsTest {

    @Test
    public void appLanguageIsTheLanguageTheAppRunsIn() {
        assertEquals("fr", TranslateUtils.getAppLanguage(RuntimeEnvironment.getApplication()));
    }
}
