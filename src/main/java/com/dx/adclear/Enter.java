/*
 * Decides where a launch goes. It reads boolean flags from the private "user_data" preferences
 * file and starts Main when "enterflag" is true, otherwise TreatyUI. The static helpers getFlag
 * and flagSave give every screen one shared way to read and write that same file. onPause and
 * onResume report session time to the Umeng analytics agent.
 */
package com.dx.adclear;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

/**
 * 启动界面：判断是否是第一次安装该应用
 * 操作：设置标志位，若第一次则置为false，后面就被置为true
 * @Title: Enter.java
 */
public final class Enter extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// A key that was never written reads as false, so a fresh install always opens the
		// agreement screen first.
		if(getFlag(this, "enterflag")){
			startActivity(new Intent(this,Main.class));
		}else{
			startActivity(new Intent(this,TreatyUI.class));
		}
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		//添加友盟
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//友盟
		MobclickAgent.onResume(this);
	}
	
	
	/**
     * get some flag
     */
    public static final boolean getFlag(Context appContext,String str){
    	SharedPreferences TreatyFlagXML = appContext.getSharedPreferences("user_data",Context.MODE_PRIVATE);
    	// Missing keys default to false, so callers treat "never saved" the same as "saved false".
    	return TreatyFlagXML.getBoolean(str,false);
    }
    
    /**
     * Save a boolean flag
     */
    public static final void flagSave(Context appContext,String str,boolean b){
    	SharedPreferences treatyDataXML = appContext.getSharedPreferences("user_data",Context.MODE_PRIVATE);
    	SharedPreferences.Editor treatyDataXMLEditor = treatyDataXML.edit();
    	treatyDataXMLEditor.putBoolean(str, b);
    	// commit writes synchronously, so a getFlag call made right after flagSave already sees
    	// the new value.
    	treatyDataXMLEditor.commit();    	
    }
	
	
}
