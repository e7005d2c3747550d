/*
 * Runs the start menu: onCreate binds the in-app billing service, loads interstitial and banner
 * ads unless the stored noAd flag is set, starts background sync work, builds the menu views and
 * plays startup music when sound is on. Menu buttons go through launchActivity, which stops the
 * music, opens the target screen and then shows an interstitial if one is ready. The purchase flow
 * goes from showPurchaseDialog to the billing result in onActivityResult, which saves noAd;
 * onResume re-reads that flag to update the buy button. Shared fields such as context, the views
 * and the animations are set in onCreate and initViews, so those must run before the click and
 * resume handlers use them.
 */
package studio.elmelin.moneydrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import studio.elmelin.storage.AppHelper;
import studio.elmelin.storage.AppLocale;

import org.json.JSONException;
import org.json.JSONObject;

public class Main extends Activity implements View.OnClickListener {
	
	/**
	 * Both interstitial fields are created in onCreate only when noAd is false, so they stay null
	 * after a purchase; the empty catch blocks in launchActivity and onResume absorb that case.
	 */
	private com.facebook.ads.InterstitialAd interstitialAd;
	private InterstitialAd interstitialAdMob;
	LinearLayout ruleButton, rankingButton, playButton, settingsButton,
			contactButton;
	MediaPlayer bgMusic;
	boolean soundEnabled;
	ImageView logoView;
	LinearLayout menuLayout;
	Animation menuSlideAnimation;
	/**
	 * Holds whichever prompt is current: showNicknameDialog and showPurchaseDialog both assign it,
	 * so a later call replaces the earlier reference.
	 */
	PromptDialog nicknameDialog;
	/**
	 * Static, so one value is shared by every Main instance and any class in the package; it
	 * starts empty.
	 */
	public static String publicIp = "";
	Button buyButton;
	Context context;
	/**
	 * Set in onPause so onResume can tell a return from another screen apart from the first resume
	 * after onCreate.
	 */
	boolean paused;
	String lastIp;
	String memberId;
	String typedNickname = "";

	/**
	 * Stops rather than pauses the music before leaving; the ad is shown only after the new screen
	 * is requested, and any exception from it, including a null ad object when noAd is set, is
	 * ignored so navigation never fails because of ads.
	 */
	private void launchActivity(Class activity) {
		if (bgMusic != null && bgMusic.isPlaying()) {
			bgMusic.stop();
		}
		Intent intent = new Intent();
		intent.setClass(context, activity);
		startActivity(intent);
		try {
			if (interstitialAdMob.isLoaded()) {
				interstitialAdMob.show();
			}
		} catch (Exception e) {

		}
	}
	private void initViews() {
		ruleButton = (LinearLayout) findViewById(R.id.btnLuatChoi);
		rankingButton = (LinearLayout) findViewById(R.id.btnXepHang);
		playButton = (LinearLayout) findViewById(R.id.btnChoiNgay);
		settingsButton = (LinearLayout) findViewById(R.id.btnCaidat);
		contactButton = (LinearLayout) findViewById(R.id.btnLienHe);
		logoView=(ImageView) findViewById(R.id.logo);
		menuLayout=(LinearLayout) findViewById(R.id.menu);
		buyButton=(Button) findViewById(R.id.buy);
		buyButton.setOnClickListener(new MainButtonListener(this));
		// The stored noAd flag decides the buy button: after a purchase it is disabled and shows
		// the pro image, otherwise it stays clickable with the remove-ad image; onResume repeats
		// this same check.
		if(AppHelper.getBoolean(context, "noAd"))
		{
			buyButton.setEnabled(false);
			buyButton.setBackgroundResource(R.drawable.proversion);
		}
		else
		{
			buyButton.setEnabled(true);
			buyButton.setBackgroundResource(R.drawable.remove_ad);
		}
		ruleButton.setOnClickListener(this);
		rankingButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		contactButton.setOnClickListener(this);
		menuSlideAnimation=AnimationUtils.loadAnimation(this, R.anim.slide_in_down);
		// Kept hidden until startMenuAnimation slides it in.
		menuLayout.setVisibility(View.INVISIBLE);
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		// Dividing by density turns pixels into dp so the size thresholds below do not depend on
		// screen density.
		float screenWidth  = dm.widthPixels / dm.density;
		float screenHeight = dm.heightPixels / dm.density;
		int smallerDimension = (int) Math.min(screenWidth, screenHeight);
		// Picks the vertical space in dp reserved around the logo from the smaller screen side:
		// over 720 dp gives 270, over 600 gives 203, anything else 135.
		int margin=135;
		if(smallerDimension>720)
		{
			margin=270;
		}
		else if(smallerDimension > 600)
		{
			margin=203;
		}
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float screenHeightPixels = dm.heightPixels;
		float dpHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, dm);
		// Centers that space vertically: for example 1280 px tall at density 2 with margin 135 dp
		// gives dpHeight 270 px and a top margin of (1280 - 270) / 2 = 505 px.
		int marginPixel = (int) ((screenHeightPixels - dpHeight)/2);
		// The cast requires the logo's parent to be a RelativeLayout.
		RelativeLayout.LayoutParams marginParams = (RelativeLayout.LayoutParams)logoView.getLayoutParams();
		marginParams.topMargin=marginPixel;
		logoView.setLayoutParams(marginParams);
	}
	
	final void showNicknameDialog()
	{
		nicknameDialog = new PromptDialog(this);
		nicknameDialog.setPositiveButton(getText(R.string.xong).toString(), new NicknameDialogListener(this));
		nicknameDialog.setTitle(getString(R.string.nhapnickname));
		// Not cancellable, so the dialog can only be closed through its done button.
		nicknameDialog.setCancelable(false);
		nicknameDialog.showInput();
		nicknameDialog.setOnDismissListener(new NicknameDismissListener(this));
		nicknameDialog.show();
	}

	void startMenuAnimation()
	{
		menuSlideAnimation.setAnimationListener(new MenuAnimationListener(this));
		// Applies the animation's starting transformation before it runs, so the hidden menu
		// begins from its start position.
		menuSlideAnimation.setFillBefore(true);
		menuLayout.startAnimation(menuSlideAnimation);
		
        AnimationSet animSet = new AnimationSet(true);
        // Moves the logo up by 70% of its own height while shrinking it to 90% around its center,
        // both over 300 ms; fillAfter keeps it at that end position once the set finishes.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.7f );
            animation.setDuration(300);
        Animation scaleDown=new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,.5f);
        scaleDown.setDuration(300);
        animSet.addAnimation(animation);
        animSet.addAnimation(scaleDown);
        animSet.setFillAfter(true);
        animSet.setAnimationListener(new LayoutAnimationListener(this));
        logoView.startAnimation(animSet);
	}
	
	public void startPublicIpFetcher()
	{
		new PublicIpFetcher(this).start();
	}

	void startStatsReport()
	{
		new StatsReportThread(this).start();
	}

	
	/**
	 * Connection to IAB service
	 */
	com.android.vending.billing.IInAppBillingService billingService;
	/**
	 * Appends the price field to the purchase message as plain text and reuses nicknameDialog,
	 * replacing any earlier prompt reference.
	 */
	public void showPurchaseDialog() {
		nicknameDialog = new PromptDialog(this);
		nicknameDialog.setMessage(getString(R.string.purcharse)+" "+price);
		nicknameDialog.setPositiveButton(getText(R.string.ok).toString(), new PurchaseClickListener(this));
		nicknameDialog.setNegativeButton(getString(R.string.huy), new NoOpDialogListener(this));
		nicknameDialog.show();
	}
	
	String price;
	String productId;
	String promoText;
	ServiceConnection billingConnection=new BillingServiceConnection(this);
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	      // Only request code 1001 is handled; results for any other code are ignored.
	      if(requestCode == 1001) {           
	          int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
	          String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
	          String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

	           // noAd is saved only when the purchase data parses as JSON and contains productId;
	           // bad JSON or a missing key throws JSONException and shows the failure toast
	           // instead.
	           if (resultCode == RESULT_OK) {
	              try {
	                  JSONObject jo = new JSONObject(purchaseData);
	                  String sku = jo.getString("productId");
	                  Toast.makeText(context, "Purcharse successfull.", Toast.LENGTH_SHORT).show();   
	                  AppHelper.saveBoolean(context, "noAd", true);
	              }
	              catch (JSONException e) {
	                  Toast.makeText(context, "Purcharse failed.", Toast.LENGTH_SHORT).show();   
	                  e.printStackTrace();
	              }
	      }
	   }
	}
	@Override
	public void onClick(View view) {
		// These are separate ifs, not else-if, so every click compares the view id against each
		// button.
		if (view.getId() == ruleButton.getId()) {
			launchActivity(Rule.class);
		}
		if (view.getId() == rankingButton.getId()) {
			launchActivity(Ranking.class);
		}
		if (view.getId() == playButton.getId()) {
			launchActivity(Play.class);
		}

		if (view.getId() == settingsButton.getId()) {
			launchActivity(Settings.class);
		}
		if (view.getId() == contactButton.getId()) {
			// The contact button opens a web page through ACTION_VIEW instead of launchActivity,
			// so the music keeps playing and no interstitial is shown.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://games.example/#our-works")));
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context must be set first because setLocale, the AppHelper calls and initViews all read
		// it.
		context = this;
		AppLocale.setLocale(context);
		// The layout must be set before findViewById is called for the ad container and inside
		// initViews.
		setContentView(R.layout.main1);
	    // Binds to the billing service by explicit package; billingConnection receives the
	    // connection callbacks.
	    Intent inAppServiceIntent = new Intent(
                "com.android.vending.billing.InAppBillingService.BIND");
        inAppServiceIntent.setPackage("com.android.vending");
        bindService(inAppServiceIntent, billingConnection, Context.BIND_AUTO_CREATE);
        if(!AppHelper.getBoolean(context, "noAd"))
        {
    		interstitialAd = new com.facebook.ads.InterstitialAd(context, getString(R.string.intr_ad_fan));
    		interstitialAd.loadAd();
    		interstitialAdMob = new InterstitialAd(this);
    		interstitialAdMob.setAdUnitId(getString(R.string.intr_ad_unit_id));
    		AdRequest adRequest = new AdRequest.Builder().build();
    		interstitialAdMob.loadAd(adRequest);
    	    // The banner is added to adViewContainer at runtime, and only for users without noAd.
    	    RelativeLayout adViewContainer= (RelativeLayout) findViewById(R.id.adViewContainer);
    	    com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, getString(R.string.banner_ad_fan),
    	            com.facebook.ads.AdSize.BANNER_320_50);
    	    adViewContainer.addView(adView);
    	    adView.loadAd();  
        }

		// memberId is an empty string when it was never saved, since AppHelper.getString defaults
		// to empty.
		memberId = AppHelper.getString(context, AppHelper.MEMBERID_KEY);
		new DatabaseUpdateThread(this).start();
		new ServerSyncTask(this, false).execute();
		initViews();

		// Sound is on by default, because getBoolean returns true for an unset SOUND_KEY.
		soundEnabled=AppHelper.getBoolean(context, AppHelper.SOUND_KEY);
		if (soundEnabled) {
			bgMusic = MediaPlayer.create(getBaseContext(),
					R.raw.khoidong);
			bgMusic.start();
		}
		startPublicIpFetcher();
	}
	@Override
	protected void onDestroy() {
	    super.onDestroy();
        try {
            // Each step checks for null because bgMusic exists only when sound was enabled; the
            // teardown sits in a try so a failure there still lets startStatsReport run.
            if (bgMusic != null && bgMusic.isPlaying()) {
                    bgMusic.pause();
            }
            if (bgMusic != null)
                    bgMusic.release();
            // Unbinding is only attempted when billingService is non-null.
            if(billingService != null)
            	unbindService(billingConnection);
    	} catch (Exception e) {
    			e.printStackTrace();
    	}
        startStatsReport();
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onResume() {
		// Skipped on the first resume after onCreate, because paused is only set in onPause.
		if (paused) {
			// A language change needs the layout inflated again so the new strings load; initViews
			// then rebinds every field and listener to the new views.
			if (AppLocale.languageChanged) {
				AppLocale.setLocale(context);
				setContentView(R.layout.main1);
				initViews();
				new ServerSyncTask(this, false).execute();
			}
			try {
				if (interstitialAd.isAdLoaded()) {
					interstitialAd.show();
				}
			} catch(Exception e)
			{
				
			}
		}
		// Checked on every resume so a purchase completed in onActivityResult disables the buy
		// button without a restart.
		if(AppHelper.getBoolean(context, "noAd"))
		{
			buyButton.setEnabled(false);
			buyButton.setBackgroundResource(R.drawable.proversion);
		}
		else
		{
			buyButton.setEnabled(true);
			buyButton.setBackgroundResource(R.drawable.remove_ad);
		}
		super.onResume();
	}
}
