/*
 * Holds a book's text as a list of paragraphs and reports their count.
 */
package org.geometerplus.zlibrary.text.model;

import java.util.List;

public final class ZLTextModel {
	private final List<String> myParagraphs;

	public ZLTextModel(List<String> paragraphs) {
		myParagraphs = paragraphs;
	}

	public int getParagraphsNumber() {
		return myParagraphs.size();
	}
}
