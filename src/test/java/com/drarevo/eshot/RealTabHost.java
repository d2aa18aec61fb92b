package com.drarevo.eshot;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Shadows of TabHost and its TabSpec that implement nothing, so that the framework's own code runs
 * (Robolectric's ShadowTabHost never adds the tab indicators to the TabWidget).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * This is empty so that TabSpec's own code builds the indicators as well.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
