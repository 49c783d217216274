/*
 * Bottom popup panel that lets the reader pick a page background from a grid of named themes. Each
 * grid tile shows a theme name over its wallpaper image, loaded from assets by position. Tapping a
 * tile stores that position's image path in the color profile's wallpaper option, closes the popup
 * and redraws the reading view. The window is built lazily in createControlPanel and reused until
 * the activity changes.
 */
package org.geometerplus.android.fbreader;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import org.android.seeker.reader.ssrj.R;
import org.geometerplus.fbreader.fbreader.ColorProfile;
import org.geometerplus.fbreader.fbreader.FBReaderApp;

final class ChooseBackgroudPopup extends PopupPanel {
	final static String ID = "ChooseBackgroudPopup";
	/**
	 * Position i in this array is paired with the asset image wallpapers/i.png, both for the tile
	 * background and for the saved wallpaper option, so the order and count of names must match
	 * the images.
	 */
	public String[] theme = {"竹叶绿", "柠檬绿", "天空蓝", "樱桃红", "书皮黄", "树叶青", "羊皮纸"};
	ChooseBackgroudPopup(FBReaderApp fbReader) {
		super(fbReader);
	}

	/**
	 * Cleared each time the popup is opened; while true, update() skips refreshing the panel.
	 */
	private volatile boolean myIsInProgress;

	public void runNavigation() {
		// Opens the popup only when it has not been built or is hidden, so a repeated call while
		// it is visible does nothing.
		if ((myWindow == null) || (myWindow.getVisibility() == View.GONE)) {
			myIsInProgress = false;
			initPosition();
			Application.showPopup(ChooseBackgroudPopup.ID);
		}
	}

	@Override
	public String getId() {
		return ChooseBackgroudPopup.ID;
	}

	@Override
	protected void show_() {
		super.show_();
		if (myWindow != null) {
			setupNavigation(myWindow);
		}
	}

	@Override
	protected void update() {
		if (!myIsInProgress && (myWindow != null)) {
			setupNavigation(myWindow);
		}
	}

	@Override
	public void createControlPanel(final FBReader activity, RelativeLayout root) {
		// The window is reused across calls and rebuilt only when none exists or the hosting
		// activity has changed.
		if ((myWindow == null) || (activity != myWindow.getActivity())) {
			myWindow = new PopupWindow(activity, root, PopupWindow.Location.Bottom, true);

			LayoutInflater inflater = activity.getLayoutInflater();
			final View layout = inflater.inflate(R.layout.theme, myWindow, false);
            GridView gridView = layout.findViewById(R.id.gridView01);
            gridView.setAdapter(new CustomListAdapter(activity));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    			 @Override
    		    public void onItemClick(AdapterView<?> parent, View view,
    		            int position, long id) {
    				 // Example: tapping the third tile (position 2) stores wallpapers/2.png, then
    				 // the popup is closed and the view widget is reset and repainted so the new
    				 // background shows at once.
    				 ColorProfile profile = FBReaderApp.Instance().getColorProfile();
    				 profile.WallpaperOption.setValue("wallpapers/"+position+".png");
    				 
    				 Application.hideActivePopup();
    				 getReader().getViewWidget().reset();
    				 getReader().getViewWidget().repaint();
    			 }
               });

			myWindow.addView(layout);
		}
	}

	private void setupNavigation(PopupWindow panel) {
	}
	class CustomListAdapter extends BaseAdapter {
		private LayoutInflater mInflater; 
		private Context mContext = null;
		   
		public CustomListAdapter(Context c) {
 		   	mContext = c;		    
 		   	mInflater = LayoutInflater.from(mContext);
 		}		     
 	    /**
 	     * If the asset cannot be opened, the error is printed and a drawable built from a null
 	     * bitmap is returned instead of throwing.
 	     */
 	    private Drawable getImageFromAssetsFile(String fileName){
 	        Bitmap image = null;
 	        AssetManager am = mContext.getResources().getAssets();
 	        try {
 	            InputStream is = am.open(fileName);
 	            image = BitmapFactory.decodeStream(is);
 	            is.close();
 	        } catch (IOException e) {
 	            e.printStackTrace();
 	        }
 	        return new BitmapDrawable(image);   
 	    }
		@Override
		public String getItem(int position) {
			// Position indexes theme directly, so it must stay below theme.length, the count
			// reported by getCount.
			return theme[position];
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public int getCount() {
			return theme.length;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.theme_item, null); /*
                                                                             * convertView 
                                                                             * 若不为空，则直接进入后面的数据更新（convertView已为非空对象）
                                                                             */
			}
			
			final String themename=theme[position];
			
			TextView textView=convertView.findViewById(R.id.textview);
			// The background image is decoded from assets on every call; nothing is cached between
			// tiles or redraws.
			textView.setBackgroundDrawable(getImageFromAssetsFile("wallpapers/"+position+".png"));
			textView.setText(themename);
			return convertView;
		}
		
	}
}
