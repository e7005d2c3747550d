/*
 * Moves the whole pending PRIZE onto the currently selected bet slot on a long press, after
 * replacing any earlier click sound with a fresh one when sound is on. Play holds all the state
 * this listener reads and writes: selectedIndex, bets, PRIZE, the money view and the right button.
 */
package studio.elmelin.moneydrop;

import android.media.MediaPlayer;
import android.view.View;

class BetAllLongClickListener implements View.OnLongClickListener {
     final Play play;

     BetAllLongClickListener(Play play) {
         this.play = play;
     }

    public boolean onLongClick(View v) {
        if (this.play.soundOn) {
            if (this.play.soundPlayer != null) {
                this.play.soundPlayer.stop();
                this.play.soundPlayer.release();
            }
            this.play.soundPlayer = MediaPlayer.create(this.play.getBaseContext(), R.raw.click);
            this.play.soundPlayer.start();
        }
        // A negative selectedIndex means no slot is chosen, which is the state right after a
        // question loads. The press is still consumed, but nothing changes.
        if (this.play.selectedIndex < 0) {
            return true;
        }
        // Once all bets are placed, money may only be added to a slot that already holds some. An
        // empty slot returns false, so the long press is reported as not handled.
        if (this.play.allBetsPlaced()) {
            if (this.play.bets[this.play.selectedIndex] == 0) {
                return false;
            }
        }
        // For example, with PRIZE 400 and a selected bet of 100, the bet becomes 500 and PRIZE
        // drops to 0.
        this.play.bets[this.play.selectedIndex] += this.play.PRIZE;
        this.play.moneyView.setMoney(this.play.PRIZE);
        this.play.PRIZE = 0;
        this.play.btnRight.setVisibility(View.INVISIBLE);
        this.play.updateDisplay();
        return true;
    }
}
