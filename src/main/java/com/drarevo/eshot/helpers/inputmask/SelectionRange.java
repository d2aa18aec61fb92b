package com.drarevo.eshot.helpers.inputmask;

/**
 * Class for holding selection range values.
 */
public class SelectionRange {
	
	/**
	 * -1 marks an unset bound. In deleteRange a start of -1 keeps no prefix and an end of -1 keeps
	 * no suffix, so a fresh range clears the buffer.
	 */
	private int start = -1;
	private int end = -1;
	
	SelectionRange(){
		
	}

	/**
	 * Gets the start value.
	 * @return The start value.
	 */
	public int getStart() {
		return start;
	}

	/**
	 * Sets the start value.
	 * @param start to set.
	 */
	public void setStart(int start) {
		this.start = start;
	}

	/**
	 * Gets the end value.
	 * @return The end value.
	 */
	public int getEnd() {
		return end;
	}

	/**
	 * Sets the end value.
	 * @param end the end value to set.
	 */
	public void setEnd(int end) {
		this.end = end;
	}	
}
