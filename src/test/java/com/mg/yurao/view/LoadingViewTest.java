/*
 * Checks that LoadingView ignores taps while loading. In the no-network state it shows the
 * no-network tip and calls the reload listener once per tap. The counter is a one-element array,
 * so the lambda can change it.
 */
package com.mg.yurao.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.mg.yurao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingViewTest {
    @Test
    public void tapReloadsOnlyWhenNotLoading() {
        LoadingView view = new LoadingView(RuntimeEnvironment.getApplication());
        final int[] reloads = {0};
        view.setReLoadDataListener(() -> reloads[0]++);
        view.setLoadState(LoadingView.LoadStateLoading);
        view.performClick();
        // In the loading state, the tap never reaches the reload listener.
        assertEquals(0, reloads[0]);
        view.setLoadState(LoadingView.LoadStateLoadNoNet);
        assertEquals(view.getContext().getString(R.string.loading_no_net_str),
                ((TextView) view.findViewById(R.id.tv_tip)).getText().toString());
        // After switching to the no-network state, the same tap reloads exactly once.
        view.performClick();
        assertEquals(1, reloads[0]);
    }
}
