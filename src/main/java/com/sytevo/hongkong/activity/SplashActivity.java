/*
 * Shows a launch image and, after 2500 ms, runs a SplashDelayTask given this activity. Before
 * that, it gets a channel string from ChannelUtils, passing "WEB" as the second argument, then
 * hands it to ChannelConfig and logs it. The image comes from a switch on the literal "Japan", so
 * splash_japan is the one shown.
 */
package com.sytevo.hongkong.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.analytics.channel.ChannelConfig;
import com.sytevo.hongkong.util.ChannelUtils;
import com.sytevo.japan.R;

public class SplashActivity extends BaseActivity 
{
	private ImageView splashImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		// The application context is used here rather than the activity.
		String channel = ChannelUtils.getChannel(getApplicationContext(), "WEB");
		ChannelConfig.setChannel(channel);
		Log.i("Umeng Channel = ", channel);

		splashImage = (ImageView) findViewById(R.id.splash);
		showSplashImage();

		new Handler().postDelayed(new SplashDelayTask(this), 2500L);

	}

	private void showSplashImage() {
		switch ("Japan") {
		case "HongKong":
			splashImage.setImageResource(R.mipmap.splash_hongkong);
			break;
		case "Taiwan":
			splashImage.setImageResource(R.mipmap.splash_taiwan);
			break;
		case "Japan":
			splashImage.setImageResource(R.mipmap.splash_japan);
			break;
		case "Thailand":
			splashImage.setImageResource(R.mipmap.splash_thailand);
			break;
		case "Korea":
			splashImage.setImageResource(R.mipmap.splash_korea);
			break;
		case "Singapore":
			splashImage.setImageResource(R.mipmap.splash_singapore);
			break;
		case "NewZealand":
			splashImage.setImageResource(R.mipmap.splash_newzealand);
			break;
		case "Australia":
			splashImage.setImageResource(R.mipmap.splash_australia);
			break;
		}
	}

}
