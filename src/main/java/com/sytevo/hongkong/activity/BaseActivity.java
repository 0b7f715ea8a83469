package com.sytevo.hongkong.activity;

import android.support.v4.app.FragmentActivity;

/** Base of every screen. A support FragmentActivity, so MainActivity can host its tab fragments. */
public class BaseActivity extends FragmentActivity {
}
