/*
 * Fills the question pane for the current question number and chosen topic, then starts the round.
 * It takes the question and topic name from Play's board, fetches the answers, and removes random
 * wrong answers on later questions. It lays the remaining answers out over the four slots and
 * records which choice is correct. It clears the selection, starts the looping sound, refreshes
 * the display, and after two seconds hands off to DelayedShowRunnable. Play's topicChoice and
 * questionNumber must be set before this runs.
 */
package studio.elmelin.moneydrop;

import android.view.View;

import studio.elmelin.model.Answer;

/**
 * Loads question questionNumber for the chosen topic. questionNumber starts at 1, so the board
 * arrays are indexed with questionNumber - 1.
 */
class LoadQuestionRunnable implements Runnable {
     final Play play;

     LoadQuestionRunnable(Play play) {
         this.play = play;
     }

    public void run() {
        int i = 0;
        this.play.questionPane.setVisibility(View.VISIBLE);
        this.play.topicPane.setVisibility(View.GONE);
        // The title is the questnum string, the question number, " - ", the chude string and the
        // category name, all in one line.
        String title = new StringBuilder(this.play.getString(R.string.questnum)).append(this.play.questionNumber)
                .append(" - ")
                .append(this.play.getString(R.string.chude))
                .append(" ")
                .append(this.play.board.categories[this.play.questionNumber - 1][this.play.topicChoice].getName())
                .toString();
        // currentQuestion is stored on Play, so later steps see the same question that is shown
        // here.
        this.play.currentQuestion = this.play.board.questions[this.play.questionNumber - 1][this.play.topicChoice];
        String question = this.play.currentQuestion.getContent();
        // Answers are fetched by question id through dbHelper.
        this.play.choices = this.play.dbHelper.getAnswers(this.play.currentQuestion.getId());
        // Drop one wrong answer from question 5 on, and another one on question 8
        if (this.play.questionNumber > 4 && this.play.choices.size() > 3) {
            int removeIndex;
            do {
                // Random indexes are drawn until one lands on a choice whose getIsAnswer is below
                // 1, so only a wrong answer is removed. The size check keeps at least three
                // choices after this step.
                removeIndex = this.play.rnd.nextInt(this.play.choices.size());
            } while (((Answer) this.play.choices.get(removeIndex)).getIsAnswer() >= 1);
            this.play.choices.remove(removeIndex);
        }
        // Question 8 also passes the earlier question > 4 check. Starting from four choices, it
        // ends with two: 4 becomes 3 here, and 3 becomes 2.
        if (this.play.questionNumber == 8 && this.play.choices.size() > 2) {
            int removeIndex;
            do {
                removeIndex = this.play.rnd.nextInt(this.play.choices.size());
            } while (((Answer) this.play.choices.get(removeIndex)).getIsAnswer() >= 1);
            this.play.choices.remove(removeIndex);
        }
        this.play.questionTitle.setText(title);
        this.play.questionText.setText(question);
        this.play.screen1.setBackgroundResource(R.drawable.bg_scr1_null);
        this.play.screen2.setBackgroundResource(R.drawable.bg_scr2_null);
        this.play.screen3.setBackgroundResource(R.drawable.bg_scr3_null);
        this.play.screen4.setBackgroundResource(R.drawable.bg_scr4_null);
        this.play.answerText1.setVisibility(View.VISIBLE);
        this.play.answerText2.setVisibility(View.VISIBLE);
        this.play.answerText3.setVisibility(View.VISIBLE);
        this.play.answerText4.setVisibility(View.VISIBLE);
        this.play.btnLeft.setVisibility(View.INVISIBLE);
        this.play.btnRight.setVisibility(View.INVISIBLE);
        // With no choices at all, the four answer texts keep whatever they held before. They are
        // still made visible above.
        if (this.play.choices.size() > 0) {
            if (this.play.choices.size() > 3) {
                this.play.answerText1.setText(((Answer) this.play.choices.get(0)).getContent());
                this.play.answerText2.setText(((Answer) this.play.choices.get(1)).getContent());
                this.play.answerText3.setText(((Answer) this.play.choices.get(2)).getContent());
                this.play.answerText4.setText(((Answer) this.play.choices.get(3)).getContent());
            } else if (this.play.choices.size() > 2) {
                this.play.answerText1.setText(((Answer) this.play.choices.get(0)).getContent());
                this.play.answerText2.setText(((Answer) this.play.choices.get(1)).getContent());
                this.play.answerText3.setText(((Answer) this.play.choices.get(2)).getContent());
                this.play.answerText4.setText("");
                this.play.screen4.setBackgroundResource(R.drawable.bg_scr4);
            } else {
                this.play.answerText1.setText("");
                this.play.answerText2.setText(((Answer) this.play.choices.get(0)).getContent());
                this.play.answerText3.setText(((Answer) this.play.choices.get(1)).getContent());
                this.play.answerText4.setText("");
                this.play.screen1.setBackgroundResource(R.drawable.bg_scr1);
                this.play.screen4.setBackgroundResource(R.drawable.bg_scr4);
            }
        }
        // correctAnswerIndex is the last index with a score above 0, or 0 if none. It indexes choices,
        // not slots: with two answers, choice 0 is shown in slot 2.
        this.play.correctAnswerIndex = 0;
        while (i < this.play.choices.size()) {
            if (((Answer) this.play.choices.get(i)).getIsAnswer() > 0) {
                this.play.correctAnswerIndex = i;
            }
            i++;
        }
        // With selectedIndex at -1, the bet and collect long presses do nothing until the player
        // picks a slot.
        this.play.selectedIndex = -1;
        // The loop is started with a null listener, so no completion callback is attached to it.
        this.play.playLoop(R.raw.dem60giay, null);
        this.play.updateDisplay();
        // The two-second delay runs on Play's handler. The top pane is therefore shown, and the
        // timer restarted, only after the question is on screen.
        this.play.handler.postDelayed(new DelayedShowRunnable(this), 2000);
    }
}
