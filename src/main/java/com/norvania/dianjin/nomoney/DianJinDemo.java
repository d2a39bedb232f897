/*
 * Shows DianJin offer features on a single screen. onCreate initializes the platform, then adds an
 * offer banner styled by a BannerColorConfig into a layout found by numeric id, and makes another
 * view open the offer wall. The activation and offer-wall-state listeners are registered with
 * empty bodies, so their responses are ignored. The platform is released in onDestroy, and the
 * back key asks for confirmation before finishing.
 */
package com.norvania.dianjin.nomoney;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.dx.adclear.R;
import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.DianJinPlatform.Oriention;
import com.nd.dianjin.DianJinPlatform.TitleStyle;
import com.nd.dianjin.OfferBanner;
import com.nd.dianjin.OfferBanner.AnimationType;
import com.nd.dianjin.OfferBanner.BackgroundStyle;
import com.nd.dianjin.listener.AppActivatedListener;
import com.nd.dianjin.listener.OfferWallStateListener;
import com.nd.dianjin.utility.BannerColorConfig;

public class DianJinDemo extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The platform is initialized before any banner or offer-wall call made later in this
		// method.
		DianJinPlatform.initialize(this, 9601, "YOUR_DEMO_APP_KEY");
		setContentView(R.layout.list_item);

		//添加广告条
		LinearLayout bannerLayout = (LinearLayout) findViewById(2130968586);
		
		// The banner text colours are set to white to stand out against the blue background set in
		// the same config.
		BannerColorConfig config = new BannerColorConfig();		
		config.setBackgroundColor(Color.BLUE);
		config.setDetailColor(Color.WHITE);
		config.setNameColor(Color.WHITE);
		config.setRewardColor(Color.WHITE);
		config.setBackgroundStyle(BackgroundStyle.BLUE);
		
		OfferBanner offerbanner = new OfferBanner(this, 10000, AnimationType.ANIMATION_PUSHLEFT, config);
		bannerLayout.addView(offerbanner);

		// Tapping this view opens the offer wall with sensor-driven orientation and the blue title
		// style.
		findViewById(2130968589).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 显示应用墙
				DianJinPlatform.showOfferWall(DianJinDemo.this, Oriention.SENSOR, TitleStyle.BLUE);
			}
		});

		DianJinPlatform.setAppActivatedListener(new AppActivatedListener() {

			@Override
			public void onAppActivatedResponse(int code) {
			}
		});

		DianJinPlatform.setOfferWallStateListener(new OfferWallStateListener() {
			@Override
			public void onOfferWallStateResponse(boolean enable) {
			}
		});

	}

	@Override
	protected void onDestroy() {
		// The platform is released before the activity's own teardown, in the same order Main
		// uses.
		DianJinPlatform.destroy();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // setCancelable(false) means a back press or an outside tap cannot close the dialog;
            // only its two buttons can.
            new AlertDialog.Builder(this).setTitle("点金Demo").setMessage("是否确认退出点金Demo?").setCancelable(false)
                   .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        	finish();
                        }
                   })
                   .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Returning here does nothing further; the button click already closes
                            // the dialog, and the activity stays open.
                            return;
                        }
                    }).show();
            // The back key is consumed, so the activity closes only through the confirm button.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
