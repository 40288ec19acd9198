/*
 * Robolectric test that creates, starts and resumes AppActivity through setup, then checks that
 * its static mFirebaseAnalytics field has been filled.
 */
package com.altarix.SnowBrosFree;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startSetsAnalytics() {
        Robolectric.buildActivity(AppActivity.class).setup();
        assertNotNull(AppActivity.mFirebaseAnalytics);
    }
}
