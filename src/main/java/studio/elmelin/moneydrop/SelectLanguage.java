/*
 * First-run language picker. When a language code is already saved, it goes straight to Main.
 * Otherwise, tapping the French, English or Italian tab saves that code under LANGUAGE_KEY, closes
 * this activity and starts Main.
 */
package studio.elmelin.moneydrop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import studio.elmelin.storage.AppHelper;

public class SelectLanguage extends Activity implements View.OnClickListener{
	 private String language;
	
	 private LinearLayout frenchTab;
	 private LinearLayout englishTab;
	 private LinearLayout italianTab;
	
	 @Override
	 public void onClick(View v) {
		 
		 
		 // Each tab saves a two-letter code: "fr", "en" or "it". That code is what Settings and
		 // Ranking read back under LANGUAGE_KEY.
		 if (v.getId() == frenchTab.getId()) {
			 AppHelper.saveString(this, AppHelper.LANGUAGE_KEY, "fr");
			 this.finish();
			 // finish() only marks this activity to close. The startActivity call that follows
			 // still runs, so Main opens and this picker does not stay on the back stack.
			 Intent intent = new Intent(this, Main.class);
		     this.startActivity(intent);
		 }
		 if (v.getId() == englishTab.getId()) {
				AppHelper.saveString(this, AppHelper.LANGUAGE_KEY, "en");
				this.finish();
				Intent intent = new Intent(this, Main.class);
			    this.startActivity(intent);
		 }
		 if (v.getId() == italianTab.getId()) {
				AppHelper.saveString(this, AppHelper.LANGUAGE_KEY, "it");
				this.finish();
				Intent intent = new Intent(this, Main.class);
			    this.startActivity(intent);
		 }
	 }
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        setContentView(R.layout.languages);
        
        frenchTab = (LinearLayout) findViewById(R.id.llFrench);
        englishTab = (LinearLayout) findViewById(R.id.llEnglish);
        italianTab = (LinearLayout) findViewById(R.id.llItalian);
        
        frenchTab.setOnClickListener(this);
        englishTab.setOnClickListener(this);
        italianTab.setOnClickListener(this);
       
        
        // A saved language of any length above zero counts as already chosen.
        language = AppHelper.getString(this, AppHelper.LANGUAGE_KEY);
        
        // The layout and listeners are set up before this check, but when it passes, the activity
        // closes without waiting for any input.
        if (language.length() > 0) {
        	this.finish();
			Intent intent = new Intent(this, Main.class);
		    this.startActivity(intent);
        }
    }
}
