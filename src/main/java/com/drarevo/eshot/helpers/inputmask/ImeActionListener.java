package com.drarevo.eshot.helpers.inputmask;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Listener that leaves the NEXT action to the default handling and consumes all other actions
 */
class ImeActionListener implements TextView.OnEditorActionListener {
	final MaskedEditText editText;

    ImeActionListener(MaskedEditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    	boolean result = true;
    	
        // Returning false lets the system handle NEXT and move focus on. Returning true consumes
        // DONE, GO, SEND and every other action, so they get no default handling.
        switch (actionId){
        	case EditorInfo.IME_ACTION_NEXT:
        		result = false;
        		break;
    	}
        
        return result;
    }
}
