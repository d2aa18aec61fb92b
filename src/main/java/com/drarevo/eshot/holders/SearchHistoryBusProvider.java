package com.drarevo.eshot.holders;

import com.squareup.otto.Bus;

/**
 * Lazily creates one shared Bus on first call; the unsynchronized check assumes calls come from a
 * single thread.
 */
public class SearchHistoryBusProvider {

	private static Bus instance = null;

    public static Bus getInstance() {

        // Create once
        if (instance == null) {
            // new Bus() uses Otto's main-thread enforcer, so registering or posting from another
            // thread throws.
            instance = new Bus();

        }

        // Return the instance
        return instance;
    }
	
	
}
