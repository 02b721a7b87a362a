/*
 * Hosts the React Native root component "TanXing" and shows the splash screen before the React
 * activity starts. SchemeActivity starts this activity with a "schemeUrl" extra when it cannot
 * hand a link straight to JavaScript. Here that URL is re-sent as a VIEW intent limited to this
 * app's package, so a link that arrives at cold start is still handled after start-up.
 */
package com.bradalix.tanxing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.facebook.react.ReactActivity;

import org.devio.rn.splashscreen.SplashScreen;

public class MainActivity extends ReactActivity {

    /**
     * Returns the name of the main component registered from JavaScript.
     * This is used to schedule rendering of the component.
     */
    @Override
    protected String getMainComponentName() {
        return "TanXing";
    }

     @Override
       protected void onCreate(Bundle savedInstanceState) {
     SplashScreen.show(this);
     super.onCreate(savedInstanceState);
     Intent intent = getIntent();
     String schemeUrl = intent.getStringExtra("schemeUrl");
             Log.i("MainActivity onCreate:", " schemeUrl:" + schemeUrl);
     if (schemeUrl != null) {
         delayScheme(schemeUrl);
     }
   }
    /**
     * Waits 1000 ms on the main thread's looper, because onCreate runs there. A null extra never
     * reaches this method, so a launch without a link replays nothing.
     */
    private void delayScheme(final String schemeUrl) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                Intent schemeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl));
                schemeIntent.setPackage(getPackageName());
                // Starts the VIEW intent only when an activity in this package resolves the URL,
                // because startActivity throws ActivityNotFoundException otherwise.
                if (schemeIntent.resolveActivity(getPackageManager()) != null) {
                    MainActivity.this.startActivity(schemeIntent);
                }
            }}, 1000);
        }
}
