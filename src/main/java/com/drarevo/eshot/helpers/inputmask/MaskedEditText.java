package com.drarevo.eshot.helpers.inputmask;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.drarevo.eshot.R;

/**
 * EditText that lays typed characters over a mask taken from the "mask" attribute. Each
 * placeholder character ('#' unless changed) takes one typed character; the other mask characters
 * are separators and stay in the text. The text runs up to the next empty placeholder, so an empty
 * field has no text and shows its hint, and "####-####-###" with "12345" typed reads "1234-5".
 */
public class MaskedEditText extends EditText implements TextWatcher {

	/**
	 * The typed characters only, without separators.
	 */
	MaskBuffer buffer;
	/**
	 * The focus listener set from outside; MaskFocusListener calls it before moving the cursor.
	 */
	OnFocusChangeListener focusChangeListener;
	/**
	 * False until the next selection change has been kept within the typed text.
	 */
	boolean selectionMoved;

	private String mask;
	private char charRepresentation = '#';
	/**
	 * For each mask position the index of its typed character, or -1 for a separator.
	 */
	private int[] maskToRaw;
	/**
	 * For each typed character index the mask position of its placeholder.
	 */
	private int[] rawToMask;
	/**
	 * True while this class sets its own text, so the watcher leaves that change alone.
	 */
	private boolean masking;
	private boolean initialized;
	/**
	 * Index in the buffer where the current edit puts its characters.
	 */
	private int selection;
	/**
	 * True once the current edit's characters are in the buffer: TextView calls onTextChanged
	 * twice per edit, once as this watcher and once as its own method.
	 */
	private boolean inserted;

	public MaskedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaskedEditText);
		// The mask attribute must be set; setUpMask reads its length.
		mask = attributes.getString(R.styleable.MaskedEditText_mask);
		String representation = attributes.getString(R.styleable.MaskedEditText_char_representation);
		if (representation != null) {
			// Only the first character of the attribute is used.
			charRepresentation = representation.charAt(0);
		}
		attributes.recycle();

		addTextChangedListener(this);
		setOnEditorActionListener(new ImeActionListener(this));
		// super is used so the internal listener is installed; the override below only stores
		// outside listeners.
		super.setOnFocusChangeListener(new MaskFocusListener(this));
		setUpMask();
	}

	/**
	 * Changes the placeholder character and empties the field.
	 */
	public void setCharRepresentation(char charRepresentation) {
		this.charRepresentation = charRepresentation;
		// Rebuilds both maps and replaces the buffer, so the typed text is lost.
		setUpMask();
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		focusChangeListener = listener;
	}

	boolean hasHint() {
		return getHint() != null;
	}

	/**
	 * The position right after the last typed character.
	 */
	int lastEditablePosition() {
		// Mask "##-##" has rawToMask [0, 1, 3, 4]. With "12" typed this gives rawToMask[2] = 3,
		// the end of "12-".
		if (buffer.getLength() < rawToMask.length) {
			return rawToMask[buffer.getLength()];
		}
		// With every placeholder filled, the position is one past the last placeholder: for
		// "##-##" it is 4 + 1 = 5.
		return rawToMask[rawToMask.length - 1] + 1;
	}

	private void setUpMask() {
		initialized = false;
		maskToRaw = new int[mask.length()];
		// Placeholders are numbered in order; "##-##" gives maskToRaw [0, 1, -1, 2, 3].
		int count = 0;
		for (int i = 0; i < mask.length(); i++) {
			if (mask.charAt(i) == charRepresentation) {
				maskToRaw[i] = count++;
			} else {
				maskToRaw[i] = -1;
			}
		}
		// The inverse of maskToRaw, sized by the placeholder count.
		rawToMask = new int[count];
		for (int i = 0; i < mask.length(); i++) {
			if (maskToRaw[i] != -1) {
				rawToMask[maskToRaw[i]] = i;
			}
		}

		buffer = new MaskBuffer();
		// The watcher ignores this setText, so the new empty buffer is not edited by it.
		masking = true;
		setText(makeMaskedText());
		masking = false;
		initialized = true;
	}

	/**
	 * The mask up to the next empty placeholder, with the typed characters in their places.
	 */
	private String makeMaskedText() {
		// Separators after the last typed character appear at once: "##-##" with "12" typed gives
		// "12-".
		int length = buffer.getLength() < rawToMask.length ? rawToMask[buffer.getLength()] : mask.length();
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < length; i++) {
			text.append(maskToRaw[i] == -1 ? mask.charAt(i) : buffer.charAt(maskToRaw[i]));
		}
		return text.toString();
	}

	/**
	 * Number of typed characters that stand before the given text position.
	 */
	private int rawIndex(int position) {
		int count = 0;
		// The mask length bound keeps positions past the end of the mask in range.
		for (int i = 0; i < position && i < mask.length(); i++) {
			if (maskToRaw[i] != -1) {
				count++;
			}
		}
		// A position in the untyped part of the mask maps to the end of the typed text.
		return Math.min(count, buffer.getLength());
	}

	/**
	 * Keeps only the characters that can fill a placeholder.
	 */
	private String clear(String text) {
		for (int i = 0; i < mask.length(); i++) {
			if (maskToRaw[i] == -1) {
				// Every separator character is removed wherever it appears, so a typed "-" is
				// dropped when the mask contains "-".
				text = text.replace(String.valueOf(mask.charAt(i)), "");
			}
		}
		return text;
	}

	private int positionOf(int rawIndex) {
		// Past the last placeholder the text position is the end of the mask.
		return rawIndex < rawToMask.length ? rawToMask[rawIndex] : mask.length();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (masking || !initialized) {
			return;
		}
		SelectionRange range = new SelectionRange();
		// Text positions become buffer indexes, so separators inside the changed span are not
		// counted.
		range.setStart(rawIndex(start));
		range.setEnd(rawIndex(start + count));
		// Erasing only separators erases the typed character before them.
		if (count > 0 && after == 0 && range.getStart() == range.getEnd() && range.getStart() > 0) {
			range.setStart(range.getStart() - 1);
		}
		// The replaced characters leave the buffer here; onTextChanged adds the new ones at
		// selection.
		buffer.deleteRange(range);
		selection = range.getStart();
		inserted = false;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (masking || !initialized || inserted) {
			return;
		}
		inserted = true;
		if (count > 0) {
			// Only the newly typed span is read, with separators stripped.
			String added = clear(s.subSequence(start, start + count).toString());
			// The return value is added to selection, moving the insert point past the characters
			// just added.
			selection += buffer.insert(added, selection, rawToMask.length);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (masking || !initialized) {
			return;
		}
		masking = true;
		// Setting the text calls the watcher again; masking makes those calls return at once.
		setText(makeMaskedText());
		// Reset so the next selection change is clamped again.
		selectionMoved = false;
		// The cursor goes to the edit point but never past the typed text.
		setSelection(Math.min(positionOf(selection), lastEditablePosition()));
		masking = false;
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		// The first selection after a focus change or an edit is kept within the typed text.
		if (initialized && !selectionMoved) {
			selectionMoved = true;
			int last = lastEditablePosition();
			if (selStart > last || selEnd > last) {
				// setSelection calls this method again with an in-range selection; selectionMoved
				// keeps it from clamping a second time.
				setSelection(Math.min(selStart, last), Math.min(selEnd, last));
				return;
			}
		}
		super.onSelectionChanged(selStart, selEnd);
	}
}
