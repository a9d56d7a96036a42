/*
 * Shows the SFOnline splash on white, then starts KingdomsActivity and finishes itself so back
 * does not return to the splash.
 */
package com.ixmeno.main;

import android.content.Intent;
import android.graphics.Color;

import com.snowfish.cn.ganga.helper.SFOnlineSplashActivity;

public class MySplashActivity extends SFOnlineSplashActivity {
    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, KingdomsActivity.class));
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }


}
