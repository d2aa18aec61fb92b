/*
 * Passes focus changes on to the edit text's own listener, if one is set. Then, when the field has
 * focus, it puts the cursor at the last editable position.
 */
package com.drarevo.eshot.helpers.inputmask;

import android.view.View;

/**
 * Listener that moves the cursor on focus change
 */
class MaskFocusListener implements View.OnFocusChangeListener {
	final MaskedEditText editText;

    MaskFocusListener(MaskedEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    	if (editText.focusChangeListener != null)
    		editText.focusChangeListener.onFocusChange(v, hasFocus);
    		
        if (editText.hasFocus()) {
        	// This step is skipped when the buffer is empty and a hint is set; selectionMoved is
        	// cleared before the cursor moves.
        	if (editText.buffer.getLength() > 0 || !editText.hasHint()) {
        		editText.selectionMoved = false;
        		editText.setSelection(editText.lastEditablePosition());        		
        	}
        }
    }
}
