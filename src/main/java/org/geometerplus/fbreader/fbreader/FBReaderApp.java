/*
 * Central reader state: the colour profile, one text view, the view widget, and popups and actions
 * registered by string id. Panels register themselves when constructed. showPopup keeps at most
 * one of them shown by hiding the previous panel before showing the next. Actions are looked up by
 * id both to check visibility and to run them.
 */
package org.geometerplus.fbreader.fbreader;

import java.util.HashMap;

import org.geometerplus.zlibrary.text.view.ZLTextView;

public final class FBReaderApp {
	public interface ViewWidget {
		void reset();
		void repaint();
	}

	public static abstract class PopupPanel {
		protected final FBReaderApp Application;

		protected PopupPanel(FBReaderApp application) {
			Application = application;
			// This runs before the subclass constructor body, so getId() must not need subclass
			// fields; a later panel with the same id replaces the earlier one.
			application.myPopups.put(getId(), this);
		}

		public abstract String getId();
		protected abstract void show_();
		protected abstract void hide_();
	}

	public static abstract class Action {
		public boolean isVisible() {
			return true;
		}

		protected abstract void run(Object ... params);
	}

	/**
	 * Set by each constructor, so it holds the latest FBReaderApp built, or null before any.
	 */
	private static FBReaderApp ourInstance;

	public static FBReaderApp Instance() {
		return ourInstance;
	}

	private final ColorProfile myColorProfile = new ColorProfile();
	private final ZLTextView myTextView = new ZLTextView();
	private final HashMap<String,PopupPanel> myPopups = new HashMap<String,PopupPanel>();
	private final HashMap<String,Action> myActions = new HashMap<String,Action>();
	private PopupPanel myActivePopup;
	private ViewWidget myViewWidget;

	public FBReaderApp() {
		ourInstance = this;
	}

	public ColorProfile getColorProfile() {
		return myColorProfile;
	}

	public ZLTextView getCurrentView() {
		return myTextView;
	}

	public ViewWidget getViewWidget() {
		return myViewWidget;
	}

	public void setViewWidget(ViewWidget widget) {
		myViewWidget = widget;
	}

	public void showPopup(String id) {
		hideActivePopup();
		// id must belong to a registered panel.
		myActivePopup = myPopups.get(id);
		myActivePopup.show_();
	}

	public void hideActivePopup() {
		if (myActivePopup != null) {
			myActivePopup.hide_();
			myActivePopup = null;
		}
	}

	public void addAction(String id, Action action) {
		myActions.put(id, action);
	}

	public boolean isActionVisible(String id) {
		return myActions.get(id).isVisible();
	}

	public void runAction(String id, Object ... params) {
		myActions.get(id).run(params);
	}
}
