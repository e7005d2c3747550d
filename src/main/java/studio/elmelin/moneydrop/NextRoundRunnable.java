/*
 * Resets the Play screen for the next round. It may advance the question number, adds 40,000,000
 * to PRIZE, loads the two topic names for the question, hides the answers and OK button, clears
 * bets and selection, and shows the topic pane in place of the question pane.
 */
package studio.elmelin.moneydrop;

import android.view.View;

class NextRoundRunnable implements Runnable {
	final Play game;
	private final boolean incrementRound;

	NextRoundRunnable(Play play, boolean incrementRound) {
		this.game = play;
		// 0: tăng questionNumber
		// 1: không tăng
		this.incrementRound = incrementRound;
	}

	public void run() {
		// questionNumber advances only when the flag is false. With questionNumber 3, a false flag
		// makes it 4, so the topics come from categories[3].
		if (!incrementRound) {
			++game.questionNumber;
		}
		game.topicChoice = -1;
		game.PRIZE += 40000000;

		// categories starts at zero while questionNumber starts at one, so questionNumber must be
		// at least 1 and at most the number of category rows.
		game.topicOneText.setText(game.board.categories[game.questionNumber - 1][0].getName());
		game.topicTwoText.setText(game.board.categories[game.questionNumber - 1][1].getName());

		game.screen1.setBackgroundResource(R.drawable.bg_scr1);
		game.screen2.setBackgroundResource(R.drawable.bg_scr2);
		game.screen3.setBackgroundResource(R.drawable.bg_scr3);
		game.screen4.setBackgroundResource(R.drawable.bg_scr4);

		game.answerText1.setVisibility(View.GONE);
		game.answerText2.setVisibility(View.GONE);
		game.answerText3.setVisibility(View.GONE);
		game.answerText4.setVisibility(View.GONE);

		game.betMoneyViews[0].setMoney(0);
		game.betMoneyViews[1].setMoney(0);
		game.betMoneyViews[2].setMoney(0);
		game.betMoneyViews[3].setMoney(0);

		game.selectedIndex = -1;
		// A new array drops all four earlier bet amounts together.
		game.bets = new long[4];

		game.topicPane.setVisibility(View.VISIBLE);
		game.topicOneLayout.setVisibility(View.VISIBLE);
		game.topicTwoLayout.setVisibility(View.VISIBLE);
		game.questionPane.setVisibility(View.GONE);
		game.btnLeft.setVisibility(View.INVISIBLE);
		game.btnRight.setVisibility(View.INVISIBLE);
		game.topicTitle.setText(game.getString(R.string.questnum) + game.questionNumber + " - " + game.getString(R.string.luachonchude));
		game.screen1.setBackgroundResource(R.drawable.bg_scr1);
		game.screen2.setBackgroundResource(R.drawable.bg_scr2);
		game.screen3.setBackgroundResource(R.drawable.bg_scr3);
		game.screen4.setBackgroundResource(R.drawable.bg_scr4);
		game.answerText1.setVisibility(View.GONE);
		game.answerText2.setVisibility(View.GONE);
		game.answerText3.setVisibility(View.GONE);
		game.answerText4.setVisibility(View.GONE);
		game.okButton.setVisibility(View.GONE);
		game.bets = new long[4];
		// Runs only after every field above is reset, so the display sees the new round's values.
		game.updateDisplay();
		game.showThenRun(game.topPane, null);
	}
}
