/*
 * Handles taps on one of Play's four answer screens. It ignores the tap when no choices are
 * loaded, when the screen is unused for the current number of choices, or while topicChoice is
 * negative. Otherwise it records the selection and resets all four backgrounds. It then marks the
 * tapped screen as chosen and shows the right and left buttons according to PRIZE and the bet on
 * the selection.
 */
package studio.elmelin.moneydrop;

import android.view.View;

class ScreenChoiceClickListener implements View.OnClickListener {

    final Play play;
    /**
     * Matched against 0 to 3 in onClick, for screen1 to screen4.
     */
    int screenIndex;

    public ScreenChoiceClickListener(Play play, int i) {
        this.play = play;
        this.screenIndex = i;
    }

    @Override
    public void onClick(View v) {
        if (play.choices == null) {
            return;
        }
        // With two choices the first screen is unused, with three the last one
        if (screenIndex == 0 && (play.choices.size() == 2)) {
            return;
        }
        if (screenIndex == 3 && (play.choices.size() == 3)) {
            return;
        }
        // Taps are ignored while topicChoice is negative.
        if (play.topicChoice < 0) {
            return;
        }

        play.selectedIndex = screenIndex;
        // With two choices the live screens are indexes 1 and 2, so they map to selectedIndex 0
        // and 1. With three or four choices the screen index is used as it is.
        if (play.choices.size() == 2) {
            play.selectedIndex = screenIndex - 1;
        }


        // Screens 1 and 4 use a different unselected background once questionNumber reaches 8 and
        // 5, respectively.
        if (play.questionNumber < 8) {
            play.screen1.setBackgroundResource(R.drawable.bg_scr1_null);
        } else {
            play.screen1.setBackgroundResource(R.drawable.bg_scr1);
        }
        play.screen2.setBackgroundResource(R.drawable.bg_scr2_null);
        play.screen3.setBackgroundResource(R.drawable.bg_scr3_null);
        if (play.questionNumber < 5) {
            play.screen4.setBackgroundResource(R.drawable.bg_scr4_null);
        } else {
            play.screen4.setBackgroundResource(R.drawable.bg_scr4);
        }

        switch (screenIndex) {
            case 0:
                play.screen1.setBackgroundResource(R.drawable.bg_scr1_choose);
                break;
            case 1:
                play.screen2.setBackgroundResource(R.drawable.bg_scr2_choose);
                break;
            case 2:
                play.screen3.setBackgroundResource(R.drawable.bg_scr3_choose);
                break;
            case 3:
                play.screen4.setBackgroundResource(R.drawable.bg_scr4_choose);
                break;
        }

        // The right button shows only while PRIZE is positive.
        if (play.PRIZE > 0) {
            play.btnRight.setVisibility(View.VISIBLE);
        } else {
            play.btnRight.setVisibility(View.INVISIBLE);
        }

        // selectedIndex indexes bets directly, so bets must have an entry for every reachable
        // selection.
        if (play.bets[play.selectedIndex] > 0) {
            play.btnLeft.setVisibility(View.VISIBLE);
        } else {
            play.btnLeft.setVisibility(View.INVISIBLE);
        }
    }
}
