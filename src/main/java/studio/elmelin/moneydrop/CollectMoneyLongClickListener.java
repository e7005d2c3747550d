/*
 * Returns the selected slot's whole bet to the pending PRIZE on a long press. When sound is on, it
 * first plays the click sound. The right button stays as it is, while the left button is hidden
 * because the slot is now empty.
 */
package studio.elmelin.moneydrop;

import android.media.MediaPlayer;
import android.view.View;

class CollectMoneyLongClickListener implements View.OnLongClickListener {
     final Play play;

     CollectMoneyLongClickListener(Play play) {
         this.play = play;
     }

    public boolean onLongClick(View v) {
        if (this.play.soundOn) {
            if (this.play.soundPlayer != null) {
                // Stops and releases the earlier click sound before creating a new one, so clips
                // do not overlap.
                this.play.soundPlayer.stop();
                this.play.soundPlayer.release();
            }
            this.play.soundPlayer = MediaPlayer.create(this.play.getBaseContext(), R.raw.click);
            this.play.soundPlayer.start();
        }
        if (this.play.selectedIndex >= 0) {
            // For example, with PRIZE 200 and a selected bet of 300, PRIZE becomes 500, the slot
            // becomes 0 and the money view shows 500. With no selection, nothing moves, but the
            // press still counts as handled.
            this.play.PRIZE += this.play.bets[this.play.selectedIndex];
            this.play.moneyView.setMoney(this.play.PRIZE);
            this.play.bets[this.play.selectedIndex] = 0;
            this.play.btnLeft.setVisibility(View.INVISIBLE);
            this.play.updateDisplay();
        }
        return true;
    }
}
