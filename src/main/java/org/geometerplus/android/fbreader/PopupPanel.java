/*
 * Android side of a reader popup. show_ has the subclass build its panel into the root given by
 * setPanelInfo and then shows myWindow, and hide_ sets it to GONE.
 */
package org.geometerplus.android.fbreader;

import android.view.View;
import android.widget.RelativeLayout;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

abstract class PopupPanel extends FBReaderApp.PopupPanel {
	protected PopupWindow myWindow;
	private FBReader myActivity;
	private RelativeLayout myRoot;

	PopupPanel(FBReaderApp fbReader) {
		super(fbReader);
	}

	void setPanelInfo(FBReader activity, RelativeLayout root) {
		myActivity = activity;
		myRoot = root;
	}

	protected FBReaderApp getReader() {
		return Application;
	}

	// The reader keeps no reading position, so there is none to store before the popup opens.
	protected void initPosition() {
	}

	@Override
	protected void show_() {
		// setPanelInfo must run first, and createControlPanel must leave myWindow set, because the
		// next line uses it.
		createControlPanel(myActivity, myRoot);
		myWindow.setVisibility(View.VISIBLE);
	}

	@Override
	protected void hide_() {
		myWindow.setVisibility(View.GONE);
	}

	protected abstract void update();

	public abstract void createControlPanel(FBReader activity, RelativeLayout root);
}
