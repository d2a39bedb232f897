// Stand-in for the DianJin ad SDK.
package com.nd.dianjin.listener;

public interface OfferWallStateListener {
	void onOfferWallStateResponse(boolean enable);
}
