/*
 * Shows the agreement layout and waits for its single button. Tapping the button saves "enterflag"
 * as true, so later launches routed by Enter skip this screen, and then it opens Main and finishes
 * itself.
 */
package com.dx.adclear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/**
 * 用户协议界面
 * @Title: TreatyUI.java
 */
public final class TreatyUI extends Activity implements View.OnClickListener{
	private Button btnToUse;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ui_treaty);
		initViews();
	}
	
	/**
	 * 初始化控件
	 */
	private final void initViews() {
		btnToUse = (Button)findViewById(R.ui_treaty.btn);
		btnToUse.setOnClickListener(this);
	}
	
	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.ui_treaty.btn:
			//同意协议，进入主界面
			Enter.flagSave(this, "enterflag", true);
			startActivity(new Intent(this,Main.class));
			// finish removes this screen from the back stack, so back from Main does not return
			// here.
			finish();
		break;
		default:break;
		}
	}
}
