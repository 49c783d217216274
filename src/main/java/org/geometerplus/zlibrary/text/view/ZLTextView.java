/*
 * Holds the text model currently shown; it is null until setModel is called.
 */
package org.geometerplus.zlibrary.text.view;

import org.geometerplus.zlibrary.text.model.ZLTextModel;

public final class ZLTextView {
	private ZLTextModel myModel;

	public ZLTextModel getModel() {
		return myModel;
	}

	public void setModel(ZLTextModel model) {
		myModel = model;
	}
}
