// Stand-in for the DianJin ad SDK: the colours of an OfferBanner.
package com.nd.dianjin.utility;

import com.nd.dianjin.OfferBanner.BackgroundStyle;

public class BannerColorConfig {
	private int backgroundColor;
	private int detailColor;
	private int nameColor;
	private int rewardColor;
	private BackgroundStyle backgroundStyle;

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public void setDetailColor(int color) {
		detailColor = color;
	}

	public void setNameColor(int color) {
		nameColor = color;
	}

	public void setRewardColor(int color) {
		rewardColor = color;
	}

	public void setBackgroundStyle(BackgroundStyle style) {
		backgroundStyle = style;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public int getNameColor() {
		return nameColor;
	}
}
