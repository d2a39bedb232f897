/*
 * Runs the tabbed main screen: a scan button lists the user's installed apps, and a clear button
 * plays a timed series of progress messages. Both buttons post numbered messages to a Handler that
 * calls back into handleMessage on the UI thread. There, codes 1–2 drive the scan dialog and list,
 * and codes 3–6 drive the clearing dialog. The DianJin activation listener writes the shared "isc"
 * flag through Enter.flagSave. At the end of the clearing sequence that flag decides whether a
 * success toast or the offer-wall prompt appears. On back-key confirmation the activity finishes,
 * and onDestroy then kills the whole process.
 */
package com.dx.adclear;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.listener.AppActivatedListener;
import com.nd.dianjin.utility.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主界面：功能操作主界面
 * @Title: Main.java
 */
public class Main extends TabActivity implements Handler.Callback,View.OnClickListener{
	
	/**
	 * The handler is bound to the main thread's looper, and this activity is its callback, so
	 * delayed messages land in handleMessage.
	 */
	private Handler handler = new Handler(this);
	/**
	 * This field is replaced on every createPDialog call; later codes (2, 4, 5, 6) act on
	 * whichever dialog was created last.
	 */
	private ProgressDialog pDialog;
	private Button sure_btn = null;	//实现命令代码
	private Button search_btn = null;//扫描已安装应用
	/**
	 * The field is static, so the count survives activity recreation and lives until the process
	 * is killed in onDestroy.
	 */
	private static int activatedCount=0;
	
	private ListView lv;
	private MyAdapter adapter;
	
	/**
	 * Each row map holds an "icon" Drawable and an "appName" label, matching the keys bound in
	 * showList.
	 */
	ArrayList<HashMap<String,Object>> items=new ArrayList<HashMap<String,Object>>();
	

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		
		lv=(ListView) findViewById(R.main.lv);
        
		sure_btn = (Button) findViewById(R.main.sure_btn);
		search_btn = (Button) findViewById(R.main.search_btn);
		sure_btn.setOnClickListener(this);
		search_btn.setOnClickListener(this);
		
		//添加点金并设置监听
		DianJinPlatform.initialize(this, 10866, "YOUR_APP_KEY");
		// The response codes map to the "isc" flag as follows: 7 counts an activation, 8 and 9
		// clear the flag, and any other code only shows a failure toast.
		DianJinPlatform.setAppActivatedListener(new AppActivatedListener() {
			@Override
			public void onAppActivatedResponse(int responseCode) {
				LogUtil.d("appactive", "code="+responseCode);
				switch(responseCode){
				case 7:
					
					activatedCount++;
					// The flag turns true only on the second code-7 response; for example, counts
					// 1 then 2 leave it false, then set it true.
					if(activatedCount>=2){
						Enter.flagSave(getApplicationContext(), "isc", true);
					}
					
					break;
				case 8:
					Enter.flagSave(getApplicationContext(), "isc", false);
					break;
				case 9:
					Enter.flagSave(getApplicationContext(), "isc", false);
					Toast.makeText(getApplicationContext(), "该手机已经下载过该应用,不可重复下载！", Toast.LENGTH_LONG).show();
					break;
				default:
					Toast.makeText(getApplicationContext(), "应用激活失败", Toast.LENGTH_SHORT).show();break;
				}
			}
		});
	} 
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定要退出吗?");
			builder.setTitle("提示");
			// The negative slot carries the confirm label, so this listener is the one that exits;
			// the positive "取消" slot only closes the dialog.
			builder.setNegativeButton("确认",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Main.this.finish();
				}
			});
			builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						} 
					});
			builder.create().show();
			// Returning true consumes the back key, so the activity closes only through the
			// dialog's confirm button.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what){
		case 1:
			createPDialog("正在获取你的应用和手机广告设置\n可能会需要几秒钟，请稍等!!!\n             注：需要Root权限！");
		break;
		case 2:
			// hide keeps the dialog object alive; the next code 1 or 3 builds a fresh one instead
			// of reusing it.
			pDialog.hide();
			showList();
			Toast.makeText(getApplicationContext(), "获取成功！可以点击清除广告清理和拦截广告！！", Toast.LENGTH_LONG).show();
		break;
		case 3:
			createPDialog("正在提取手机设置信息！！");
		break;
		case 4:
			pDialog.setMessage("正在设置广告清理和拦截命令！！");
		break;
		case 5:
			pDialog.setMessage("正在清除手机中存在的广告\n请稍等。。");
		break;
		case 6:
			pDialog.hide();
			// The "isc" flag is read at the moment code 6 arrives, so activations recorded during
			// the 15.5 s sequence still count.
			if(Enter.getFlag(this, "isc")){
				Toast.makeText(getApplicationContext(), "广告清除成功！拦截设置成功！重启手机后生效！！", Toast.LENGTH_LONG).show();
			}else{
				createOfferWallDialog();
			}
		break;
		default:break;
		}
		// Returning false reports the message as unhandled.
		return false;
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
		//添加友盟
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onDestroy() {
		// DianJin is torn down before the activity's own teardown runs.
		DianJinPlatform.destroy();
		super.onDestroy();
		// The process is killed only on a real finish, not on a configuration-driven destroy, and
		// this also resets the static activatedCount.
		if(isFinishing()){
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
	
	/**
	 * 建立Dialog框，提示信息
	 */
	private final void createPDialog(String msg){
			pDialog = new ProgressDialog(this);
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Null or empty text leaves the spinner without a message.
			if(msg != null && !msg.equals("")){
				pDialog.setMessage(msg);
			}
		    pDialog.show();
	}

	@Override
	public  void onClick(View btn) {
		switch(btn.getId()){
		case R.main.search_btn:
			handler.sendEmptyMessage(1);
			// Code 1 shows the spinner at once; code 2 hides it 4500 ms later and fills the list.
			handler.sendEmptyMessageDelayed(2, 4500);
		break;
		case R.main.sure_btn:
			//命令设置
			askIfScanned();
		break;
		default:break;
		}
	}
	private void showList() {
		PackageManager pm=this.getPackageManager(); 
		  List<PackageInfo> packs = pm.getInstalledPackages(0);
		  // 重新扫描时先清空旧的列表
		  items.clear();
		  for (PackageInfo pi : packs) {
			  HashMap<String,Object> map=new HashMap<String,Object>();
			  // Both preinstalled system apps and updated system apps are skipped, so only
			  // user-installed packages are listed.
			  if((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0){
				  continue;
			  }else if((pi.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0){
				  continue;
			  }
			  map.put("icon",pi.applicationInfo.loadIcon(pm));
			  map.put("appName", pi.applicationInfo.loadLabel(pm));
			  items.add(map);
		  }				  
		  // A new adapter is built on every scan and wraps the same items list that was cleared
		  // above.
		  adapter =new MyAdapter(this, items, R.layout.list_item, new String[] {"icon","appName"}, new int[] { R.id.icon,R.id.appName});
		  lv.setAdapter(adapter);
	}
	
	private void createOfferWallDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("温馨提示");
		builder.setMessage(R.string.app_integral);
		builder.setPositiveButton("免费安装", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// The application context is passed rather than the activity, so the offer wall is
				// started outside this activity's window.
				DianJinPlatform.showOfferWall(Main.this.getApplicationContext(),DianJinPlatform.Oriention.SENSOR,DianJinPlatform.TitleStyle.BLUE);
			}
		});
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}
	
	/**
	 * 确定是否扫描过广告的dialog
	 */
	private void askIfScanned() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("是否扫描过广告？？");
		builder.setNegativeButton("YES!!直接清除广告", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {				
				// The messages run on a fixed schedule: code 3 at 0 ms opens the dialog, code 4 at
				// 4500 ms and code 5 at 10500 ms change its text, and code 6 at 15500 ms hides it
				// and checks "isc".
				handler.sendEmptyMessage(3);
				handler.sendEmptyMessageDelayed(4, 4500);
				handler.sendEmptyMessageDelayed(5, 10500);
				handler.sendEmptyMessageDelayed(6, 15500);
			}
		});
		// A null listener means "NO" only closes the dialog; the user then has to tap the scan
		// button.
		builder.setPositiveButton("NO!现在去扫描", null);
		builder.create().show();
	}
}
