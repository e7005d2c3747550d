/*
 * Runs one game of a money-drop quiz as an Android activity: the player picks one of two topics,
 * then spreads the money still held in PRIZE over up to four answer slots in 5,000,000 steps.
 * onCreate builds the views, resets round state, fills a Board and starts the first question by
 * hiding the top pane and running a next-round runnable. Most later steps run through small
 * listener and runnable classes that get this activity and call back into its package-visible
 * methods and fields. settleRound stops the countdown, makes double the correct slot's bet the new
 * PRIZE, counts every other stake plus unbet money as dropped, plays a sound and then shows a
 * result dialog. saveResult appends a JSON record to a language-keyed list in preferences and
 * uploads the summed totals when a member id is stored.
 */
package studio.elmelin.moneydrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import studio.elmelin.model.Board;
import studio.elmelin.model.Question;
import studio.elmelin.storage.AppHelper;
import studio.elmelin.storage.Database;
import studio.elmelin.task.UploadTask;

public class Play extends Activity implements View.OnClickListener {

	// cac view
	LinearLayout topicOneLayout;
	LinearLayout topicTwoLayout;
	TextView topicOneText;
	TextView topicTwoText;
	LinearLayout screen1;
	LinearLayout screen2;
	LinearLayout screen3;
	LinearLayout screen4;
	TextView answerText1;
	TextView answerText2;
	TextView answerText3;
	TextView answerText4;
	LinearLayout btnRight;
	LinearLayout btnLeft;
	Handler handler;
	Question currentQuestion;
	/**
	 * Index into bets of the right answer; settleRound pays out from this slot.
	 */
	int correctAnswerIndex;
	/**
	 * Slot the stake buttons act on; -1 until a slot is chosen, and updateDisplay and onClick skip
	 * the stake logic while it is negative.
	 */
	int selectedIndex;
	/**
	 * Stakes per slot in the same units as PRIZE; replaced with a fresh zeroed array in startGame
	 * and after every settleRound.
	 */
	long[] bets;
	/**
	 * Money not yet staked; shown divided by 1,000,000 with integer division, so 25,000,000
	 * displays as 25.
	 */
	long PRIZE;
	private TextView[] betViews;
	MoneyIM[] betMoneyViews;
	private TextView[] betLabels;
	private TextView moneyText;
	TextView timeText;
	LinearLayout okButton;
	FrameLayout topPane;
	private LinearLayout soundButton;
	Context appContext;
	private String[] correctMessages;
	private String[] wrongMessages;
	String playerName;
	String memberId;
	/**
	 * Raw list whose size (2, 3 or 4) decides which slots are in use and how bets map to on-screen
	 * slots.
	 */
	ArrayList choices;
	MoneyIM moneyView;

	Animation slide_in_up;
	Animation slide_out_down;

	MediaPlayer music;
	MediaPlayer soundPlayer;

	Random rnd;

	Board board;

	boolean soundOn;

	InterstitialAd interstitial;

	/**
	 * Set by settleRound to the money lost that round: all stakes off the correct slot plus
	 * whatever PRIZE was left unbet.
	 */
	long lastWinnings;

	private Bitmap[][] betBitmaps;

	// screenshot
	Bitmap screenshot;

	long timeRemaining;

	// set by CountdownThread when the countdown starts, read by CountdownTick
	long startTime;

	CountdownThread timer;

	PromptDialog dialog;

	View.OnClickListener dialogListener;

	Database dbHelper;

	// --------------------------THONG TIN CAU HOI-------------------

	LinearLayout topicPane;
	LinearLayout questionPane;

	TextView topicTitle;
	TextView questionTitle;
	TextView questionText;

	final int MIN_PRIZE = 0;
	final int MAX_PRIZE = 40000000;

	int questionNumber = 0;
	int topicChoice = -1;
	boolean isUnderDog = false;
	/**
	 * Gates the OK button in updateDisplay; settleRound clears it so OK cannot be pressed again
	 * after settling.
	 */
	boolean canFinish = false;

	/**
	 * Two ids each; settleRound picks one with AppHelper.randomInt(0, 1), so that call must only
	 * return 0 or 1.
	 */
	private int[] wrongSoundIds = { R.raw.false1, R.raw.false2 };
	private int[] rightSoundIds = { R.raw.true1, R.raw.true2 };

	/**
	 * Keeps the caller's listener in dialogListener instead of attaching it to the dialog; the
	 * confirm button gets a NicknameConfirmClickListener bound to this activity. The new dialog
	 * also replaces the one in the dialog field.
	 */
	void showDialog(View.OnClickListener listener) {
		dialogListener = listener;
		dialog = new PromptDialog(this);
		dialog.setPositiveButton(getText(R.string.xong).toString(),
				new NicknameConfirmClickListener(this));
		dialog.setTitle(getString(R.string.nhapnickname));
		dialog.setCancelable(true);
		dialog.showInput();
		dialog.show();
	}

	private void initViews() {
		appContext = this;
		slide_in_up = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
		slide_out_down = AnimationUtils.loadAnimation(this,
				R.anim.slide_out_down);

		moneyView = (MoneyIM) findViewById(R.id.tien);
		moneyView.baseOffset = 20;
		topPane = (FrameLayout) findViewById(R.id.toppane);
		topPane.setVisibility(View.GONE);
		topicPane = (LinearLayout) findViewById(R.id.llChonChuDe);
		questionPane = (LinearLayout) findViewById(R.id.llCauHoi);
		topicTitle = (TextView) findViewById(R.id.txtTitleChuDe);
		questionTitle = (TextView) findViewById(R.id.txtTitleCauHoi);
		questionText = (TextView) findViewById(R.id.txtNoiDungCauHoi);
		topicOneLayout = (LinearLayout) findViewById(R.id.llChuDe1);
		topicTwoLayout = (LinearLayout) findViewById(R.id.llChuDe2);
		topicOneText = (TextView) findViewById(R.id.txtChuDe1);
		topicTwoText = (TextView) findViewById(R.id.txtChuDe2);
		topicOneLayout.setOnClickListener(this);
		topicTwoLayout.setOnClickListener(this);

		timeText = (TextView) findViewById(R.id.txttime);
		timeText.setText("");
		btnLeft = (LinearLayout) findViewById(R.id.llBtnLeft);
		btnRight = (LinearLayout) findViewById(R.id.llBtnRight);
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		btnLeft.setOnLongClickListener(new CollectMoneyLongClickListener(this));
		btnRight.setOnLongClickListener(new BetAllLongClickListener(this));

		screen1 = (LinearLayout) findViewById(R.id.llScreen1);
		screen2 = (LinearLayout) findViewById(R.id.llScreen2);
		screen3 = (LinearLayout) findViewById(R.id.llScreen3);
		screen4 = (LinearLayout) findViewById(R.id.llScreen4);
		answerText1 = (TextView) findViewById(R.id.txtDapAn1);
		answerText2 = (TextView) findViewById(R.id.txtDapAn2);
		answerText3 = (TextView) findViewById(R.id.txtDapAn3);
		answerText4 = (TextView) findViewById(R.id.txtDapAn4);
		betViews = new TextView[4];
		betViews[0] = (TextView) findViewById(R.id.bet1);
		betViews[1] = (TextView) findViewById(R.id.bet2);
		betViews[2] = (TextView) findViewById(R.id.bet3);
		betViews[3] = (TextView) findViewById(R.id.bet4);
		// Four slots of five animation frames each; drawable names are "a" + (4 - i) + (j + 1), so
		// slot 0 uses a41 to a45 and slot 3 uses a11 to a15.
		betBitmaps = new Bitmap[4][];
		for (int i = 0; i < 4; i++) {
			betBitmaps[i] = new Bitmap[5];
			for (int j = 0; j < 5; j++) {
				String drawableName = "a" + (4 - i) + (j + 1);
				betBitmaps[i][j] = BitmapFactory.decodeResource(getResources(),
						getResources().getIdentifier(drawableName, "drawable",
								getPackageName()));
			}
		}
		betMoneyViews = new MoneyIM[4];
		betMoneyViews[0] = (MoneyIM) findViewById(R.id.imbet1);
		betMoneyViews[1] = (MoneyIM) findViewById(R.id.imbet2);
		betMoneyViews[2] = (MoneyIM) findViewById(R.id.imbet3);
		betMoneyViews[3] = (MoneyIM) findViewById(R.id.imbet4);
		// Each stack view gets its own base offset and mask, and slot i uses the frames built for
		// row i above.
		betMoneyViews[0].baseOffset = 12;
		betMoneyViews[0].setFrames(BitmapFactory.decodeResource(getResources(),
				R.drawable.mask1), betBitmaps[0]);
		betMoneyViews[1].baseOffset = 10;
		betMoneyViews[1].setFrames(BitmapFactory.decodeResource(getResources(),
				R.drawable.mask2), betBitmaps[1]);
		betMoneyViews[2].baseOffset = 10;
		betMoneyViews[2].setFrames(BitmapFactory.decodeResource(getResources(),
				R.drawable.mask3), betBitmaps[2]);
		betMoneyViews[3].baseOffset = 7;
		betMoneyViews[3].setFrames(BitmapFactory.decodeResource(getResources(),
				R.drawable.mask4), betBitmaps[3]);
		betLabels = new TextView[4];
		betLabels[0] = (TextView) findViewById(R.id.txtbet1);
		betLabels[1] = (TextView) findViewById(R.id.txtbet2);
		betLabels[2] = (TextView) findViewById(R.id.txtbet3);
		betLabels[3] = (TextView) findViewById(R.id.txtbet4);

		// A slot's amount label and its screen both select the same index, so tapping either
		// chooses that answer.
		betViews[0].setOnClickListener(new ScreenChoiceClickListener(this, 0));
		betViews[1].setOnClickListener(new ScreenChoiceClickListener(this, 1));
		betViews[2].setOnClickListener(new ScreenChoiceClickListener(this, 2));
		betViews[3].setOnClickListener(new ScreenChoiceClickListener(this, 3));
		screen1.setOnClickListener(new ScreenChoiceClickListener(this, 0));
		screen2.setOnClickListener(new ScreenChoiceClickListener(this, 1));
		screen3.setOnClickListener(new ScreenChoiceClickListener(this, 2));
		screen4.setOnClickListener(new ScreenChoiceClickListener(this, 3));
		moneyText = (TextView) findViewById(R.id.txtmoney);
		okButton = (LinearLayout) findViewById(R.id.llBtnOk);
		okButton.setOnClickListener(new StopClockClickListener(this));
		soundButton = (LinearLayout) findViewById(R.id.llBtnSound);
		soundButton.setOnClickListener(this);
		// The saved sound preference sets both the button image and whether playSound and playLoop
		// create players.
		soundOn = AppHelper.getBoolean(appContext, AppHelper.SOUND_KEY);
		if (soundOn) {
			soundButton.setBackgroundResource(R.drawable.btn_sound);
		} else {
			soundButton.setBackgroundResource(R.drawable.btn_sound_off);
		}
		correctMessages = getResources().getStringArray(
				R.array.thongbao_traloidung);
		wrongMessages = getResources()
				.getStringArray(R.array.thongbao_traloisai);
	}

	private void startGame() {
		PRIZE = 0;
		selectedIndex = -1;
		// The sound-off branch of playSound posts to this handler, so startGame must run before
		// any sound is played.
		handler = new Handler();

		isUnderDog = false;
		topicPane.setVisibility(View.VISIBLE);
		questionPane.setVisibility(View.GONE);
		topicTitle.setText(getString(R.string.questnum) + " "
				+ questionNumber + " - " + getString(R.string.luachonchude));
		dbHelper = new Database(this);
		screen1.setBackgroundResource(R.drawable.bg_scr1);
		screen2.setBackgroundResource(R.drawable.bg_scr2);
		screen3.setBackgroundResource(R.drawable.bg_scr3);
		screen4.setBackgroundResource(R.drawable.bg_scr4);
		answerText1.setVisibility(View.GONE);
		answerText2.setVisibility(View.GONE);
		answerText3.setVisibility(View.GONE);
		answerText4.setVisibility(View.GONE);
		// Four zeroed stakes; updateDisplay and allBetsPlaced index this array, so it must exist
		// before either runs.
		bets = new long[4];
	}

	final void hideTopPane() {
		hideThenRun(topPane, new LoadQuestionRunnable(this));
	}

	private void showQuitDialog() {
		dialog = new PromptDialog(this);
		dialog.setMessage(getString(R.string.quit));
		dialog.setPositiveButton(getText(R.string.thoat).toString(),
				new QuitDialogClickListener(this));
		dialog.setNegativeButton(getText(R.string.huy).toString(),
				new DismissDialogClickListener(this));
		dialog.setTitle(getString(R.string.thoattrochoi));
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * Plays a sound once; with sound off the listener is called after a delay.
	 */
	void playSound(int resId, MediaPlayer.OnCompletionListener listener) {
		// Only one player is kept; the previous one is stopped and released first. isPlaying sits
		// in a try because it throws IllegalStateException on a player in an invalid state, and
		// release must still run.
		if (music != null) {
			try {
				if (music.isPlaying()) {
					music.stop();
				}
			} catch (Exception ex) {
			}
			music.release();
		}
		if (soundOn) {
			music = MediaPlayer.create(getBaseContext(), resId);
			music.setOnCompletionListener(listener);
			music.start();
		} else {
			// With sound off the listener still fires, 2000 ms later through CompletionRunnable,
			// so the game flow keeps its pacing without audio.
			if (listener != null) {
				handler.postDelayed(new CompletionRunnable(this, listener), 2000);
			}
		}
	}

	/**
	 * If the view is already visible the action runs at once; otherwise the shared slide_in_up
	 * animation gets a new listener, which replaces any earlier one, so only one pending show can
	 * be tracked at a time.
	 */
	void showThenRun(final View v, final Runnable action) {
		if (v.getVisibility() == View.VISIBLE) {
			runOnUiThread(action);
		} else {
			slide_in_up.setAnimationListener(new ShowThenRunAnimationListener(this, v, action));
			v.startAnimation(slide_in_up);
		}
	}

	void nextQuestion(boolean underdog) {
		resetQuestionViews();
		hideThenRun(topPane, new NextRoundRunnable(this, underdog));
	}

	/**
	 * Requires that at least one offered answer stays empty: with four choices, three nonzero
	 * stakes make this true; with two choices, one does.
	 */
	boolean allBetsPlaced() {
		int betsPlaced = 0;
		for (int i = 0; i < 4; i++) {
			if (bets[i] > 0) {
				betsPlaced++;
			}
		}
		return betsPlaced >= choices.size() - 1;
	}

	void updateDisplay() {
		if (PRIZE > 0) {
			moneyText.setText(PRIZE / 1000000 + getString(R.string.mil));
		} else {
			moneyText.setText("");
		}
		// With three or four choices bet i is drawn in slot i; with two choices only bets 0 to 2
		// are looked at and each is drawn one slot further on.
		for (int i = 0; i < 4; i++) {
			if (choices == null) {
				betLabels[i].setText("");
			} else if (choices.size() != 2) {
				if (bets[i] > 0) {
					betLabels[i].setText(bets[i] / 1000000 + getString(R.string.mi));
					betMoneyViews[i].setMoney(bets[i]);
				} else {
					betLabels[i].setText("");
					betMoneyViews[i].setMoney(0);
				}
			} else if (i < 3) {
				// with two choices the bets are shown one slot further
				if (bets[i] > 0) {
					betLabels[i + 1].setText(bets[i] / 1000000 + getString(R.string.mi));
					betMoneyViews[i + 1].setMoney(bets[i]);
				} else {
					betLabels[i + 1].setText("");
					betMoneyViews[i + 1].setMoney(0);
				}
			}
		}
		// OK appears only once all held money is staked and finishing is allowed.
		if (PRIZE == 0 && canFinish) {
			okButton.setVisibility(View.VISIBLE);
		} else {
			okButton.setVisibility(View.INVISIBLE);
		}
		moneyView.setMoney(PRIZE);
		// The stake buttons reflect the selected slot: the right one shows while money remains to
		// stake, the left one while this slot holds a stake.
		if (selectedIndex >= 0) {
			if (PRIZE > 0) {
				btnRight.setVisibility(View.VISIBLE);
			} else {
				btnRight.setVisibility(View.INVISIBLE);
			}
			if (bets[selectedIndex] > 0) {
				btnLeft.setVisibility(View.VISIBLE);
			} else {
				btnLeft.setVisibility(View.INVISIBLE);
			}
		}
	}

	void playLoop(int resId, MediaPlayer.OnCompletionListener listener) {
		if (music != null) {
			try {
				if (music.isPlaying()) {
					music.stop();
				}
			} catch (Exception ex) {
			}
			music.release();
		}
		// Sound on loops the clip; sound off calls the listener at once with no delay, unlike
		// playSound.
		if (soundOn) {
			music = MediaPlayer.create(getBaseContext(), resId);
			music.setOnCompletionListener(listener);
			music.setLooping(true);
			music.start();
		} else {
			if (listener != null) {
				listener.onCompletion(music);
			}
		}
	}

	void hideThenRun(final View v, final Runnable action) {
		// If the view is already hidden the action runs at once; otherwise slide_out_down carries
		// the view and action to HideThenRunAnimationListener, and as with showThenRun the shared
		// animation keeps only the latest listener.
		if (v.getVisibility() != View.VISIBLE) {
			runOnUiThread(action);
		} else {
			slide_out_down.setAnimationListener(new HideThenRunAnimationListener(this, v, action));
			v.startAnimation(slide_out_down);
		}
	}

	/**
	 * The skipped slots follow the same layout as updateDisplay: slot 0 is unused with two choices
	 * and slot 3 with three, and with two choices bet i is shown in slot i + 1. The correct
	 * answer's view keeps its state.
	 */
	public void dropLosingBets() {
		for (int i = 0; i < 4; i++) {

			if (i == 0 && choices.size() == 2) {
				continue;
			}
			if (i == 3 && choices.size() == 3) {
				continue;
			}
			if (i != correctAnswerIndex + (choices.size() == 2 ? 1 : 0)) {
				betMoneyViews[i].dropMoney();
			}
		}
	}

	void settleRound() {
		// Clearing running on the countdown thread stops it before the payout so it cannot act on
		// a settled round.
		if (timer != null) {
			timer.running = false;
		}
		lastWinnings = 0;
		canFinish = false;
		// Example: PRIZE 10,000,000 unbet, bets {20,000,000, 0, 10,000,000, 0}, correct index 0:
		// lastWinnings is 10,000,000 + 10,000,000 = 20,000,000 and the new PRIZE is 40,000,000.
		for (int i = 0; i < 4; i++) {
			if (i != correctAnswerIndex) {
				lastWinnings += bets[i];
			}
		}

		lastWinnings += PRIZE;
		PRIZE = bets[correctAnswerIndex] * 2;
		bets = new long[4];

		// A local dialog, so the dialog field used by showDialog and showQuitDialog is left
		// untouched.
		PromptDialog dialog = new PromptDialog(this);

		okButton.setVisibility(View.INVISIBLE);

		// Screen backgrounds switch to their empty images, but screen1 keeps its image on question
		// 8 and screen4 only switches from question 5 on.
		if (questionNumber != 8) {
			screen1.setBackgroundResource(R.drawable.bg_scr1_null);
		}
		screen2.setBackgroundResource(R.drawable.bg_scr2_null);
		screen3.setBackgroundResource(R.drawable.bg_scr3_null);
		if (questionNumber >= 5) {
			screen4.setBackgroundResource(R.drawable.bg_scr4_null);
		}
		// Reports the dropped amount in millions when anything was lost, otherwise a random
		// congratulation from correctMessages.
		dialog.setMessage("\n"
				+ (lastWinnings > 0 ? getString(R.string.drop) + " "
						+ (lastWinnings / 1000000) + getString(R.string.mil)
						+ "."
						: correctMessages[rnd
								.nextInt(correctMessages.length)]));
		dialog.setPositiveButton("OK", new ResultDialogClickListener(this));
		// The extra button that restarts the game is offered only when the player is left with
		// nothing and is not in underdog mode.
		if (PRIZE <= 0 && !isUnderDog) {
			dialog.setNegativeButton(getString(R.string.needhelp),
					new RestartGameClickListener(this));
		}
		// Not cancelable, so the player must use a button and the flow continues through its
		// listener.
		dialog.setCancelable(false);
		// Won money below question 8 plays a right-answer sound and shows the dialog on
		// completion; question 8 shows it at once; losing everything plays a wrong-answer sound
		// first.
		if (PRIZE > 0) {
			if (questionNumber < 8) {
				int r = AppHelper.randomInt(0, 1);
				playSound(rightSoundIds[r], new ShowDialogCompletionListener(this,
						dialog));
			} else {
				dialog.show();
			}
		} else {
			int r = AppHelper.randomInt(0, 1);
			playSound(wrongSoundIds[r], new ShowDialogCompletionListener(this,
					dialog));
		}
		// Losing stacks fall 3000 ms later on a new Handler, whatever the sound is doing.
		new Handler().postDelayed(new DropLosingBetsRunnable(this), 3000);
	}

	void showLoseDialog() {
		saveResult();
		PromptDialog dialog = new PromptDialog(this);
		// wrongMessages must hold an entry for every value AppHelper.randomInt(0, 2) can return.
		int rand = AppHelper.randomInt(0, 2);
		String str = wrongMessages[rand];
		dialog.setMessage(str + "\n" + getString(R.string.defeat) + " "
				+ questionNumber + ".");
		dialog.setPositiveButton("OK", new ExitDialogClickListener(this));
		dialog.show();
	}

	void showWinDialog() {
		saveResult();
		PromptDialog dialog = new PromptDialog(this);
		dialog.setMessage(getString(R.string.thongbao_thang) + (PRIZE / 1000000)
				+ getString(R.string.mil));
		dialog.setPositiveButton("Ok", new RetryDialogClickListener(this));
		dialog.show();
	}

	/**
	 * Returns true only when the rate dialog was shown; a fresh time-seeded Random gives values 0
	 * to 9, so about 3 of 10 calls show it unless DontAskRate is set.
	 */
	boolean maybeAskRate() {
		if (AppHelper.getBoolean(appContext, "DontAskRate")) {
			return false;
		}
		Random r = new Random(System.currentTimeMillis());
		if (r.nextInt(10) < 3) {
			PromptDialog dialog = new PromptDialog(this);
			dialog.setMessage(getString(R.string.rate));
			dialog.setPositiveButton("Ok", new CloseDialogClickListener(this));
			dialog.setNegativeButton("Cancel", new CloseDialogClickListener(this));
			dialog.show();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Each call appends one record and then recomputes lifetime totals from the stored list.
	 */
	void saveResult() {
		String lang = AppHelper.getString(appContext,
				AppHelper.LANGUAGE_KEY);
		// English records use the bare key and other languages add their code as a suffix, so each
		// language keeps its own history.
		if (lang.equals("en")) {
			lang = "";
		}
		String recs = AppHelper.getString(this, AppHelper.RECORD_KEY + lang);

		JSONArray ar = null;

		if (recs.length() > 0) {
			try {
				ar = new JSONArray(recs);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			ar = new JSONArray();
		}
		JSONObject obj;
		long win;
		try {
			obj = new JSONObject();
			// Stored in millions with integer division: a PRIZE of 40,000,000 saves thang 40 and
			// roi 160.
			win = PRIZE / 1000000;
			obj.put("thang", win);
			obj.put("roi", 200 - win);
			obj.put("thoigian", System.currentTimeMillis());
			ar.put(obj);
			AppHelper.saveString(this, AppHelper.RECORD_KEY + lang,
					ar.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The list is read back and summed from storage, so totals include every earlier game
		// under this key.
		recs = AppHelper.getString(this, AppHelper.RECORD_KEY + lang);
		int totalWin = 0;
		int totalLose = 0;
		if (recs.length() > 0) {
			try {
				ar = new JSONArray(recs);
				for (int i = 0; i < ar.length(); i++) {
					obj = ar.getJSONObject(i);
					totalWin += obj.getInt("thang");
					totalLose += obj.getInt("roi");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Upload happens only when a member id is stored; an empty id keeps results local.
		if (memberId.length() > 0) {
			new UploadTask(appContext, totalWin, totalLose).execute();
		}
	}

	// screenshot
	public void captureScreen() {
		// Turns on the root view's drawing cache and keeps its bitmap in screenshot for
		// shareScreenshot.
		View v = findViewById(android.R.id.content).getRootView();
		v.setDrawingCacheEnabled(true);
		screenshot = v.getDrawingCache();
	}

	public void shareScreenshot() {
		if (screenshot != null) {
			long time = System.currentTimeMillis();
			// Saved as a JPEG at quality 90 under the DDTR folder of external storage, named by
			// current milliseconds so each share gets a new file.
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/DDTR/" + time + ".jpg");
			file.getParentFile().mkdirs();
			try {
				FileOutputStream out = new FileOutputStream(file);
				screenshot.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				// The file Uri goes in EXTRA_STREAM with read permission granted, and the chooser
				// lets the user pick the target app.
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/jpeg");
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
				share.putExtra(Intent.EXTRA_TEXT, "example caption");
				share.putExtra(Intent.EXTRA_SUBJECT, "caption");
				share.putExtra(Intent.EXTRA_TITLE, "cap");
				share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(Intent.createChooser(share, getString(R.string.share)));
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}

	/**
	 * Restores the normal screen images, hides all four answers and blanks the question so nothing
	 * from the last round shows during the transition.
	 */
	void resetQuestionViews() {
		screen1.setBackgroundResource(R.drawable.bg_scr1);
		screen2.setBackgroundResource(R.drawable.bg_scr2);
		screen3.setBackgroundResource(R.drawable.bg_scr3);
		screen4.setBackgroundResource(R.drawable.bg_scr4);
		answerText1.setVisibility(View.GONE);
		answerText2.setVisibility(View.GONE);
		answerText3.setVisibility(View.GONE);
		answerText4.setVisibility(View.GONE);
		questionText.setText("");
		questionTitle.setText("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llBtnLeft:
			// Takes back 5,000,000 from the selected slot into PRIZE, only when that slot holds at
			// least that much: 15,000,000 staked with 25,000,000 held becomes 10,000,000 and
			// 30,000,000.
			if (selectedIndex >= 0 && bets[selectedIndex] >= 5000000) {
				bets[selectedIndex] -= 5000000;
				PRIZE += 5000000;
				moneyView.setMoney(PRIZE);
				updateDisplay();
			}
			break;
		case R.id.llChuDe1:
			// Hides the other topic, records the choice as 0 or 1, and the next step runs from
			// TopicChosenCompletionListener once the sound ends or, with sound off, after 2000 ms.
			topicTwoLayout.setVisibility(View.GONE);
			topicChoice = 0;
			playSound(R.raw.chonchude, new TopicChosenCompletionListener(this));
			break;
		case R.id.llChuDe2:
			topicOneLayout.setVisibility(View.GONE);
			topicChoice = 1;
			playSound(R.raw.chonchude, new TopicChosenCompletionListener(this));
			break;
		case R.id.llBtnRight:
			if (selectedIndex >= 0) {
				// Adding to a slot that already holds money is always allowed; starting a new
				// stake is blocked once allBetsPlaced says enough slots are filled.
				if (!allBetsPlaced() || bets[selectedIndex] != 0) {
					if (PRIZE >= 5000000) {
						bets[selectedIndex] += 5000000;
						moneyView.setMoney(PRIZE);
						PRIZE -= 5000000;
						updateDisplay();
					}
				}
			}
			break;
		case R.id.llBtnSound:
			// The new setting is saved and the current clip is only muted or unmuted; whether
			// later calls create players follows soundOn.
			soundOn = !soundOn;
			AppHelper.saveBoolean(appContext, AppHelper.SOUND_KEY, soundOn);
			if (soundOn) {
				soundButton.setBackgroundResource(R.drawable.btn_sound);
				if (music != null) {
					music.setVolume(1f, 1f);
				}
			} else {
				soundButton.setBackgroundResource(R.drawable.btn_sound_off);
				if (music != null) {
					music.setVolume(0f, 0f);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play);
		memberId = AppHelper.getString(this, AppHelper.MEMBERID_KEY);
		rnd = new Random(System.currentTimeMillis());

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.intr_ad_unit_id));
		// Ads load only when noAd is not set; onDestroy shows the interstitial if it loaded.
		if (!AppHelper.getBoolean(this, "noAd")) {
			AdRequest request = new AdRequest.Builder().build();
			interstitial.loadAd(request);
			interstitial.setAdListener(new InterstitialAdListener(this));
		}

		initViews();
		startGame();

		board = new Board();
		board.fillBoard(this);
		questionNumber = 0;
		nextQuestion(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbHelper.close();
		try {
			if (music != null && music.isPlaying()) {
				music.stop();
			}
		} catch (Exception ex) {
		}
		if (music != null) {
			music.release();
		}
		if (timer != null) {
			timer.interrupt();
		}
		// The interstitial shows on leaving when it has loaded and either none was recorded before
		// or more than 15000 ms have passed since the last one; the show time is then saved.
		if (!AppHelper.getBoolean(appContext, "noAd")) {
			String strLastTime = AppHelper.getString(this, "lastIntersAd");
			if (strLastTime.length() > 0) {
				long lastTime = Long.parseLong(strLastTime);
				if (System.currentTimeMillis() - lastTime > 15000
						&& interstitial.isLoaded()) {
					interstitial.show();
					AppHelper.saveString(this, "lastIntersAd",
							"" + System.currentTimeMillis());
				}
			} else if (interstitial.isLoaded()) {
				interstitial.show();
				AppHelper.saveString(this, "lastIntersAd",
						"" + System.currentTimeMillis());
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and opens the quit confirmation instead of closing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showQuitDialog();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
