/*
 * Starts a Cordova web app that loads a bundled index page, first offering to open location
 * settings when GPS is off. onCreate reads a saved flag: "1" skips the GPS check, otherwise
 * gpsIsOpen loads the page or shows gpsSettingDialog. Both dialog buttons save the checkbox
 * through sp, then load the page.
 */
package com.zalrivia.MyEvent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;

import cn.sharesdk.framework.ShareSDK;

import org.apache.cordova.DroidGap;

public class MyEvent extends DroidGap{
	
	/**
	 * Static handle to the running activity, set in onCreate before ShareSDK.initSDK receives it.
	 */
	public static DroidGap d = null;
	/** The same handle under the name the plugins read. */
	public static DroidGap instance = null;
	public SharedPreferences mySharedPreferences;
	  
	String[] items = new String[] { "是否不再显示此消息？" };
    /**
     * Backs the dialog's single checkbox; the dialog writes toggles into this array, so sp reads
     * the current state without the empty listener doing anything.
     */
    boolean[] flags = new boolean[1]; 
    
   

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.init();
		d = instance = this;
		
		//初始化ShareSDK
		ShareSDK.initSDK(instance);
		
		mySharedPreferences = getSharedPreferences("gps_dialog", Activity.MODE_PRIVATE);
		String str = mySharedPreferences.getString("name", "");					
		
		// A missing key yields "", which, like "0", falls through to the GPS check.
		if(str.equals("1")){
			super.loadUrl("file:///android_asset/www/Torvatia/index.html");
		}else {
			gpsIsOpen();
		}
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE,Menu.FIRST,1,"退出");
		menu.add(Menu.NONE,Menu.FIRST + 1,2,"取消");
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Menu.FIRST is the exit item added in onCreateOptionsMenu; Menu.FIRST + 1 does nothing.
		if (id == Menu.FIRST) {
			finish();
		}else if(id == Menu.FIRST+1){
			
		}
		
		return true;
	}
	


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	
	
	@SuppressLint("ShowToast")
	public void gpsIsOpen(){
		//判断GPS是否打开
	    boolean gps = ((LocationManager)getSystemService(LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
	    if(gps){
	    	super.loadUrl("file:///android_asset/www/Torvatia/index.html");
	       }else{
	        	gpsSettingDialog();
	        }
	}

	public void gpsSettingDialog(){
		// setCancelable(false) leaves only the buttons to close it, so sp and loadUrl always run.
		new AlertDialog.Builder(MyEvent.this)
	       .setTitle("打开GPS定位吗？").setCancelable(false)
	       .setPositiveButton("是",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
			        sp();		    		    
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					MyEvent.this.startActivity(intent);
					// The page loads right after the settings screen starts, without waiting for
					// GPS to be turned on.
					MyEvent.this.loadUrl("file:///android_asset/www/Torvatia/index.html");
				}
			})
			.setMultiChoiceItems(items, flags, new DialogInterface.OnMultiChoiceClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which, boolean isChecked) {

				}
			})
			.setNegativeButton("否", new DialogInterface.OnClickListener() { 
			    public void onClick(DialogInterface dialog, int which) {
				    sp();
				    dialog.cancel(); 
				    MyEvent.this.loadUrl("file:///android_asset/www/Torvatia/index.html");
				 } 
			}) 
			.create().show(); 
		
	}
	
	
	/**
	 * 保存dialog标志到sharedPreferences
	 * 
	 * */
	public void sp(){
		SharedPreferences.Editor editor = mySharedPreferences.edit();	
	    // A checked box stores "1", so later launches skip the dialog.
	    if(flags[0]){
	    	editor.putString("name", "1"); 
	    	editor.commit();
	    }else if(!flags[0]){
	    	editor.putString("name", "0"); 
	    	editor.commit();
	    
	    }
	}
}
