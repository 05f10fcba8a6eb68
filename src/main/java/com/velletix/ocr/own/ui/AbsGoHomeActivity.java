/*
 * Base activity that closes itself whenever HomeListener reports the user leaving or locking the
 * screen. These events are home, recent apps, long home, screen off, user present and a call
 * change. Closing sets result code 60 before finishing. A parent that started this screen for a
 * result and sees 60 also finishes, so a chain of these screens unwinds together. Listening starts
 * in onCreate and stops in onDestroy.
 */
package com.velletix.ocr.own.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.velletix.ocr.own.utils.HomeListener;

 abstract class AbsGoHomeActivity extends Activity  {


    private final String TAG = "BaseActivity";
    private final int CODE_RESULT_GOHOME = 60;
    private HomeListener mHomeListen = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 按Home 退掉后台时,初始化Home键监听广播接收器
        mHomeListen = new HomeListener(this);
        mHomeListen.setInterface(new HomeListener.KeyFun() {
            @Override
            public void recent() {
                goHomeActivity("recent");
            }

            @Override
            public void longHome() {
                goHomeActivity("longHome");
            }

            @Override
            public void home() {
                goHomeActivity("home");
            }

            @Override
            public void screenOff() {
                goHomeActivity("screenOff");
            }

            @Override
            public void userPresent() {
                Log.d(TAG,"userPresent");
                goHomeActivity("userPresent");
            }

            @Override
            public void callChange(){
                goHomeActivity("callChange");
            }
        });

        if (mHomeListen != null) {
            mHomeListen.startListen();
        }

    }

    private void goHomeActivity(String action){
        Log.d(TAG,action);
        // The parent receives 60 only if it started this activity for a result.
        setResult(CODE_RESULT_GOHOME);
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解注home键监听广播
        if (mHomeListen != null) {
            mHomeListen.stopListen();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child returning 60 closes this activity too, whatever the requestCode.
        if(resultCode==CODE_RESULT_GOHOME){
            finish();
        }
    }

}
