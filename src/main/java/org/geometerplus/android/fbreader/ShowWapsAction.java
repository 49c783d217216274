/*
 * Reader action whose behavior is set by a code string given at construction, dispatching to the
 * activity's brightness, update-check or offers methods. It is visible only while the current text
 * view has a model with at least one paragraph.
 */
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.text.view.ZLTextView;

class ShowWapsAction extends FBAndroidAction {
	private String actionCode;
	ShowWapsAction(FBReader baseActivity, FBReaderApp fbreader) {
		super(baseActivity, fbreader);
	}
	
	ShowWapsAction(FBReader baseActivity, FBReaderApp fbreader,String actioncode) {
		super(baseActivity, fbreader);
		this.actionCode = actioncode;
	}
	@Override
	public boolean isVisible() {
		final ZLTextView view = Reader.getCurrentView();
		final ZLTextModel textModel = view.getModel();
		return (textModel != null) && (textModel.getParagraphsNumber() != 0);
	}
	@Override
	protected void run(Object ... params) { 
		
		// Codes other than these four fall through and the action does nothing.
		if(this.actionCode.equals("increaseBright")){
			BaseActivity.increaseBright();
		}else if(this.actionCode.equals("decreaseBright")){
			BaseActivity.decreaseBright();
		}else if(this.actionCode.equals("checkupdate")){
			BaseActivity.checkUpdate();
		}else if(this.actionCode.equals("showoffer")){
			BaseActivity.showOffers();
		}
		
	}
}
