/*
 * Hosts a tab bar and swaps either a recommend fragment or a personal fragment into one container,
 * depending on currentTab. Tab clicks and the back key change currentTab and then call
 * showCurrentFragment, which marks the selected tab and replaces the container content. The third
 * tab leaves the app with a view intent: it opens an installed app by custom scheme, or a download
 * web page when that app is missing. The back key first lets the shown fragment navigate back,
 * then returns to tab 1, and only then uses the two-press exit.
 */
package com.sytevo.hongkong.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;
import android.widget.Toast;

import com.sytevo.hongkong.fragment.PersonalFragment;
import com.sytevo.hongkong.fragment.RecommendFragment;
import com.sytevo.japan.R;

import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	private TextView tabMore;  // opens the shop app, or its download page when it is not installed
	private TextView tabRecommend;
	private TextView tabPersonal;

	private FragmentManager fragmentManager;

	private RecommendFragment recommendFragment;
	private PersonalFragment personalFragment;

	/**
	 * 1 is the recommend tab and 2 the personal tab; showCurrentFragment does nothing for any
	 * other value. The screen starts on tab 1.
	 */
	private int currentTab = 1;

	// exit flag, after pressing back key for once, if pressed again
	// before timeout, exit the app.
	boolean exitPending = false;

	public MainActivity() {
		// Fetched once here and reused for every tab switch.
		fragmentManager = getSupportFragmentManager();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
		initViews();

		setRecommendTabText();
		// Must run after initViews, because showCurrentFragment sets the selected state of the tab
		// views.
		showCurrentFragment();
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
    }
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	private void initViews() {
		tabMore = (TextView) findViewById(R.id.tab_more);
		tabRecommend = (TextView) findViewById(R.id.tab_recommend);
		tabPersonal = (TextView) findViewById(R.id.tab_personal);

		tabMore.setOnClickListener(this);
		tabRecommend.setOnClickListener(this);
		tabPersonal.setOnClickListener(this);

	}

	private void setRecommendTabText() {
		// Overrides whatever label the layout gives the recommend tab.
		tabRecommend.setText("\u65e5\u672c\u63a8\u8350");
		
	}

	private void showCurrentFragment() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		switch (currentTab) {
		case 1:
			// tab recommend
			tabRecommend.setSelected(true);
			tabPersonal.setSelected(false);

			// Each fragment is created on its first show and kept in its field, so later switches
			// reuse the same instance and onBackPressed can ask it about its history.
			if (recommendFragment == null) {
				recommendFragment = new RecommendFragment();
				transaction.replace(R.id.fragment_container, recommendFragment).commit();
			} else {
				transaction.replace(R.id.fragment_container, recommendFragment).commit();
			}
			break;

		case 2:
			// tab personal
			tabRecommend.setSelected(false);
			tabPersonal.setSelected(true);

			if (personalFragment == null) {
				personalFragment = new PersonalFragment();
				transaction.replace(R.id.fragment_container, personalFragment).commit();
			} else {
				transaction.replace(R.id.fragment_container, personalFragment).commit();
			}
			break;

		}
	}

	private boolean isShopAppInstalled() {
		// Scans every installed package for one exact package name; flag 0 asks for no extra
		// package details.
		List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
		for (PackageInfo packageInfo : packages) {
			if ("cn.travelshop".equals(packageInfo.packageName)) {
				return true;
			}
		}
		return false;
	}

	final void clearCookies() {
		// Clears every cookie in the shared WebView cookie store.
		CookieManager.getInstance().removeAllCookie();
	}

	@Override
	public void onBackPressed() {
		// decide the operation in the order listed.
		// if the shown tab's fragment can go back, go back.
		if (currentTab == 1 && recommendFragment != null && recommendFragment.canGoBack()) {
			recommendFragment.goBack();
		} else if (currentTab == 2 && personalFragment != null && personalFragment.canGoBack()) {
			personalFragment.goBack();
		} else {
			// Only when the shown fragment can't go back: first return to the recommend tab, then use the
			// two-press exit.
			if (currentTab != 1) {
				currentTab = 1;
				showCurrentFragment();
			} else {
				// exitPending is still true only if this press comes within 2.5 s of the first
				// one.
				if (exitPending) {
					new Handler().postDelayed(new ExitAppTask(this), 200L);
				} else {
					Toast.makeText(this, "\u518d\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", Toast.LENGTH_SHORT).show();
					// Set before the reset task is posted, so any press in the next 2.5 s takes
					// the exit branch above.
					exitPending = true;
					// after 2.5 sec, reset exit flag
					new Handler().postDelayed(new ExitFlagResetTask(this), 2500L);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_more:
			// Both branches send ACTION_VIEW and differ only in the URI they open.
			if (isShopAppInstalled()) {
				Intent it = new Intent();
				it.setAction(Intent.ACTION_VIEW);
				it.setData(Uri.parse("travelshopsale://home_destination.example"));
				startActivity(it);
			} else {
				Intent it = new Intent();
				it.setAction(Intent.ACTION_VIEW);
				it.setData(Uri.parse("http://m.travelshop.example/appdownload.html?channel_code=shell_pm_Japan"));
				startActivity(it);
			}
			break;

		case R.id.tab_recommend:
			// Tapping the tab that is already shown commits no transaction.
			if (currentTab != 1) {
				currentTab = 1;
				showCurrentFragment();
			}
			break;

		case R.id.tab_personal:
			if (currentTab != 2) {
				currentTab = 2;
				showCurrentFragment();
			}
			break;
		}
	}

}
