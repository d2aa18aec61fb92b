package com.drarevo.eshot.helpers.inputmask;

public class MaskBuffer {
	private String text;
	
	public MaskBuffer (){
		text = "";
	}
	
	/**
	 * Gets the character at the given index.
	 * @param index The location of the character
	 * @return Character at the given index.
	 */
	public char charAt(int index){
		return text.charAt(index);
	}

	/**
	 * Inserts a character sequence at the position given.
	 * @param insertText The character sequence to insert.
	 * @param position position The index in the MaskBufer to insert the value.
	 * @param boundry Maximum limit until where the inserted value should be placed into buffer.
	 * @return The number of positions used by the inserted value.
	 */
	public int insert(String insertText, int position, int boundry){
		String result = "";
		String before = "";
		String after = "";
		int nextPos = 0;
		
		// Null or empty input leaves the text unchanged and returns 0.
		if (insertText != null && !insertText.equals("")) {
			if (position < 0){
				throw new IllegalArgumentException("Start position must be non-negative");
			} else if (position > text.length()) {
				throw new IllegalArgumentException("Start position must be less than the actual text length");
			}
			
			nextPos = insertText.length();
			
			if (position > 0){
				before = text.substring(0,position);
			}
			
			// When position equals the length, after stays empty and the text is appended.
			if (position >= 0 && position < text.length()){
				after = text.substring(position, text.length());
			}
			
			// Truncates so the total never exceeds boundry. With text of 4, an insert of 5 and
			// boundry 6, two characters are kept and 2 is returned.
			if (text.length() + insertText.length() > boundry) {
				nextPos = boundry - text.length();
				insertText = insertText.substring(0, nextPos);
			}
			
			result = before.concat(insertText).concat(after);			
			text = result;
		}
		return nextPos;
	}
	
	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Removes a range of characters from the MaskBuffer.
	 * @param range The range in which to remove.
	 */
	public void deleteRange(SelectionRange range)
	{
		String result = "";
		String before = "";
		String after = "";
			
		// A start of 0 or one past the length keeps no prefix. An end at or past the length keeps
		// no suffix. "abcdef" with range 2..4 gives "abef".
		if (range.getStart() > 0 && range.getStart() <= text.length())
		{
			before = text.substring(0,range.getStart());
		}
		
		if (range.getEnd() >= 0 && range.getEnd() < text.length())
		{
			after = text.substring(range.getEnd(), text.length());
		}
		result = before.concat(after);
		text = result;
	}

	/**
	 * Get the mask's length.
	 * @return the length of the mask.
	 */
	public int getLength() {		
		return text.length();
	}
}
