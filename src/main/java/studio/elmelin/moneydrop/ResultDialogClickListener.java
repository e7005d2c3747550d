/*
 * After the result dialog closes, a positive PRIZE moves to the next question below question 8 and
 * plays the win sound from question 8 on. Zero or less plays the lose sound.
 */
package studio.elmelin.moneydrop;

import android.content.DialogInterface;

class ResultDialogClickListener implements DialogInterface.OnClickListener {
    final Play game;

    ResultDialogClickListener(Play play) {
        this.game = play;
    }

    public void onClick(DialogInterface dialog, int which) {
        game.updateDisplay();
        game.timeText.setText("");

        if (game.PRIZE > 0) {
            if (game.questionNumber < 8) {
                game.nextQuestion(false);
            } else {
                game.playSound(R.raw.chienthang, new WinSoundCompletionListener(this));
            }
        } else {
            game.playSound(R.raw.thuacuoc, new LoseSoundCompletionListener(this));
        }

    }
}
