/*
 * A short-lived activity that shows one full-screen ad and then closes. start puts the scene, the
 * position id and the source name into the intent. onCreate looks up the AdSource and shows an
 * open ad for source 1003_a or an interstitial for any other source. It finishes 2 seconds after a
 * successful show, and at once when the show fails, an extra is missing or the source is unknown.
 * onPause also finishes it, so it closes whenever it loses the foreground.
 */
package com.talrobex.hidemaster.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.talrobex.hidemaster.ads.AdIds;
import com.talrobex.hidemaster.ads.AdManager;
import com.talrobex.hidemaster.ads.source.AdSource;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;

/**
 * 用于展示插页广告的中转页面。
 */

public class InsertAdHandlerActivity extends Activity {


    public static final String EXTRA_SCENE="key_insert_scene";
    public static final String EXTRA_POS_ID="key_insert_posid";
    public static final String EXTRA_SOURCE = "key_insert_source";


    /**
     * Launches from the application context, so FLAG_ACTIVITY_NEW_TASK is required.
     */
    public static void start(String scence, String posid,String source){
        Intent intent = new Intent(PrivacySpaceApplication.getAppContext(), InsertAdHandlerActivity.class);
        intent.putExtra(EXTRA_SCENE, scence);
        intent.putExtra(EXTRA_POS_ID, posid);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PrivacySpaceApplication.getAppContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent= getIntent();
        String scene=intent.getStringExtra(EXTRA_SCENE);
        String posId=intent.getStringExtra(EXTRA_POS_ID);
        String source=intent.getStringExtra(EXTRA_SOURCE);
        // All three extras are required; any one that is null or empty finishes the activity
        // immediately.
        if(!TextUtils.isEmpty(scene) && !TextUtils.isEmpty(posId) && !TextUtils.isEmpty(source)){
            AdSource adSource=AdManager.getInstance().getAdSource(source);
            if(adSource==null){
                finish();
                return;
            }
            // Source 1003_a is requested as OPEN_AD, and every other source as INSERT.
            if(TextUtils.equals(source, "1003_a")){
                boolean success=adSource.getAd(AdIds.AdType.OPEN_AD, scene, posId).show(this,true);
                if(success){
                    finishAfterDelay();
                }else{
                    finish();
                }
            }else{
                boolean success=adSource.getAd(AdIds.AdType.INSERT, scene,posId).show(this);
                if(success){
                    finishAfterDelay();
                }else{
                    finish();
                }
            }
        }else{
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }

    private void finishAfterDelay(){
        // The Handler is created in onCreate on the main thread, so finish runs there 2000 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },2000);
    }


}
