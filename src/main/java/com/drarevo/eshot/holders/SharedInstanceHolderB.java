package com.drarevo.eshot.holders;

import com.b.a.b_2;

/**
 * Lazily creates one shared b_2 on first call; the unsynchronized check assumes calls come from a
 * single thread.
 */
public class SharedInstanceHolderB {

	private static b_2 instance = null;

    public static b_2 getInstance() {

        // Create once
        if (instance == null) {
            instance = new b_2();

        }

        // Return the instance
        return instance;
    }
	
	
}
