package studio.elmelin.moneydrop;

import android.view.View;

class StopClockClickListener implements View.OnClickListener {
     final Play play;

     StopClockClickListener(Play play) {
         this.play = play;
     }

    /**
     * Hides ok and both move buttons, so bets cannot change while the countdown sound plays. The
     * round settles when the sound completes.
     */
    public void onClick(View v) {
        // The countdown is stopped as settleRound does, so only the sound's completion settles.
        if (this.play.timer != null) {
            this.play.timer.running = false;
        }
        this.play.okButton.setVisibility(View.INVISIBLE);
        this.play.btnLeft.setVisibility(View.INVISIBLE);
        this.play.btnRight.setVisibility(View.INVISIBLE);
        this.play.playSound(R.raw.dungdongho, new StopClockCompletionListener(this));
    }
}
