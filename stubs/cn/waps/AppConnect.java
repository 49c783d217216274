// Stand-in for the Waps ad network's SDK, which can't be had here: it only tells the user
// that no newer version is known and that there are no offers.
package cn.waps;

import android.content.Context;
import android.widget.Toast;

public final class AppConnect {
	public static AppConnect getInstance(Context context) {
		return new AppConnect();
	}

	public void checkUpdate(Context context) {
		Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
	}

	public void showOffers(Context context) {
		Toast.makeText(context, "暂无推荐", Toast.LENGTH_SHORT).show();
	}
}
