/*
 * Only calls the superclass onCreate. It sets no layout and starts no other activity.
 */
package studio.elmelin.moneydrop;

import android.app.Activity;
import android.os.Bundle;

public class Splash extends Activity {
	

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
