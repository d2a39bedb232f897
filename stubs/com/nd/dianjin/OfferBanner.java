// Stand-in for the DianJin ad SDK: a placeholder banner, a short text in the configured colours.
package com.nd.dianjin;

import android.content.Context;
import android.widget.TextView;

import com.nd.dianjin.utility.BannerColorConfig;

public class OfferBanner extends TextView {
	public enum AnimationType { ANIMATION_PUSHLEFT }

	public enum BackgroundStyle { BLUE }

	public OfferBanner(Context context, int interval, AnimationType animationType, BannerColorConfig config) {
		super(context);
		setText("OfferBanner");
		setBackgroundColor(config.getBackgroundColor());
		setTextColor(config.getNameColor());
	}
}
