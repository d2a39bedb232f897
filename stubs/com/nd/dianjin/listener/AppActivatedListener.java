// Stand-in for the DianJin ad SDK.
package com.nd.dianjin.listener;

public interface AppActivatedListener {
	void onAppActivatedResponse(int responseCode);
}
