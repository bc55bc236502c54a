// Stand-in for the Youmi ad SDK's banner view, which is not rebuilt here: an empty container, so the ad slot takes no room.
package net.youmi.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
