/*
 * Shows the loading layout, then after a three-second pause on a background thread opens
 * ADWebViewAct and finishes itself.
 */
package com.dalvivo.bar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LoadingAct extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_act);
        new Thread(new StartMainTask()).start();
    }

    public class StartMainTask implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(3000);
                // Skips the launch when the activity is already finishing or destroyed after the
                // wait, for example because the user left during it.
                if (isFinishing() || isDestroyed()) return;
                startActivity(new Intent(LoadingAct.this, ADWebViewAct.class));
                LoadingAct.this.finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
