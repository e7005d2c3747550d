/*
 * Settings screen that toggles sound and switches the language between English, French and
 * Italian, storing both through AppHelper. refreshIcons reads the saved values back into the
 * icons. Changing the language re-applies the locale, inflates the layout again, and rebinds and
 * refreshes the views, then sets AppLocale.languageChanged.
 */
package studio.elmelin.moneydrop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import studio.elmelin.storage.AppHelper;
import studio.elmelin.storage.AppLocale;

public class Settings extends Activity implements View.OnClickListener{
	 private LinearLayout soundTab;
	 private ImageView soundIcon;
	 
	 private ImageView englishIcon;
	 private ImageView frenchIcon;
	 private ImageView italianIcon;
	 
	 private LinearLayout englishTab;
	 private LinearLayout frenchTab;
	 private LinearLayout italianTab;
	 
	 private String language;
	 
	 private Context context;
	 /**
	  * Loaded by refreshIcons. A sound tap flips this copy and saves it, so it always matches the
	  * stored SOUND_KEY value.
	  */
	 private boolean soundOn;
	 
	 /**
	  * Icons follow the stored values, not the field values, so calling this again after any save
	  * brings them back in step.
	  */
	 void refreshIcons() {
		 soundOn = AppHelper.getBoolean(context, AppHelper.SOUND_KEY);
		 if (soundOn) {
			 soundIcon.setImageResource(R.drawable.setting_sound_on);
	     } else {
	    	 soundIcon.setImageResource(R.drawable.setting_sound_off);
	     }
		 
		 language = AppHelper.getString(this, AppHelper.LANGUAGE_KEY);
		 
		 // No saved language is shown as English. That matches Ranking, which treats "en" as the
		 // default history key.
		 if (language.length() == 0) language = "en";
		 
		 // A code other than "en", "fr" or "it" matches no branch, so the language icons keep
		 // whatever images the layout gave them.
		 if (language.equals("en")) {
			 englishIcon.setImageResource(R.drawable.setting_lang_on);
			 frenchIcon.setImageResource(R.drawable.setting_lang_off);
			 italianIcon.setImageResource(R.drawable.setting_lang_off);
		 } else if (language.equals("fr")) {
			 frenchIcon.setImageResource(R.drawable.setting_lang_on);
			 englishIcon.setImageResource(R.drawable.setting_lang_off);
			 italianIcon.setImageResource(R.drawable.setting_lang_off);
		 } else if (language.equals("it")) {
			 italianIcon.setImageResource(R.drawable.setting_lang_on);
			 englishIcon.setImageResource(R.drawable.setting_lang_off);
			 frenchIcon.setImageResource(R.drawable.setting_lang_off);
		 }
	 }
	 
	 /**
	  * Must run after every setContentView. The view fields and click listeners belong to the
	  * layout that is current at that moment.
	  */
	 void bindViews() {
		 soundTab = (LinearLayout) findViewById(R.id.llSound);
		 soundIcon = (ImageView) findViewById(R.id.imgSound);
		 
		 englishIcon = (ImageView) findViewById(R.id.imgEnglish);
		 frenchIcon = (ImageView) findViewById(R.id.imgFrench);
		 italianIcon = (ImageView) findViewById(R.id.imgItalian);
		 
		 englishTab = (LinearLayout) findViewById(R.id.llEnglish);
		 frenchTab = (LinearLayout) findViewById(R.id.llFrench);
		 italianTab = (LinearLayout) findViewById(R.id.llItalian);
		
		 soundTab.setOnClickListener(this);
		 englishTab.setOnClickListener(this);
		 frenchTab.setOnClickListener(this);
		 italianTab.setOnClickListener(this);
	 }
	 
	 /**
	  * The layout is inflated again after the locale is set, so its strings load in the new
	  * language.
	  */
	 void applyLanguage() {
		 AppLocale.setLocale(context);
		 // This replaces the whole view tree. The earlier field references point to discarded
		 // views, which is why the views are bound and refreshed again right after.
		 setContentView(R.layout.settings);
		 
		 bindViews();
		 refreshIcons();

		 // The flag is static on AppLocale, so other screens can see after this one closes that
		 // the language changed.
		 AppLocale.languageChanged = true;
	 }
	 
	 @Override
	 public void onClick(View v) {
		 // The icons set in each branch are quickly replaced when applyLanguage re-inflates the
		 // layout and calls refreshIcons.
		 if (v.getId() == soundTab.getId()) {
			 soundOn = !soundOn;
			 AppHelper.saveBoolean(context, AppHelper.SOUND_KEY, soundOn);
			 if (soundOn) {
			    soundIcon.setImageResource(R.drawable.setting_sound_on);
		     } else {
		    	soundIcon.setImageResource(R.drawable.setting_sound_off);
			 }
		 }
		 // The code is saved before applyLanguage, because AppLocale.setLocale and refreshIcons
		 // both take the language from storage.
		 if (v.getId() == englishTab.getId()) {
			 AppHelper.saveString(this, AppHelper.LANGUAGE_KEY, "en");
			 englishIcon.setImageResource(R.drawable.setting_lang_on);
			 italianIcon.setImageResource(R.drawable.setting_lang_off);
			 frenchIcon.setImageResource(R.drawable.setting_lang_off);
			 
			 applyLanguage();
		 }
		 if (v.getId() == frenchTab.getId()) {
			 AppHelper.saveString(this, AppHelper.LANGUAGE_KEY, "fr");
			 frenchIcon.setImageResource(R.drawable.setting_lang_on);
			 italianIcon.setImageResource(R.drawable.setting_lang_off);
			 englishIcon.setImageResource(R.drawable.setting_lang_off);
			 applyLanguage();

		 }
		 if (v.getId() == italianTab.getId()) {
			 AppHelper.saveString(this, AppHelper.LANGUAGE_KEY, "it");
			 frenchIcon.setImageResource(R.drawable.setting_lang_off);
			 englishIcon.setImageResource(R.drawable.setting_lang_off);
			 italianIcon.setImageResource(R.drawable.setting_lang_on);
			 applyLanguage();
		 }
	 }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        setContentView(R.layout.settings);
        // context is assigned after setContentView but before refreshIcons, which reads the sound
        // flag through it.
        context = this;
        
        bindViews();
        refreshIcons();
        
    }
}
