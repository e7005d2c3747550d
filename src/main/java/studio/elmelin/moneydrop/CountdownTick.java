/*
 * Runs on the UI thread for each tick. It shows the whole seconds left of a 60-second round in
 * play.timeText and settles the round once none remain.
 */
package studio.elmelin.moneydrop;

class CountdownTick implements Runnable {

    final CountdownThread countdownThread;

    CountdownTick(CountdownThread countdownThread) {
        this.countdownThread = countdownThread;
    }

    @Override
    public void run() {
        long endTime = System.currentTimeMillis();
        // Integer division truncates. After 59.8 s elapsed this gives 60 - 59 = 1, and from 60 s
        // on it gives 0 or less.
        long remaining = 60 - (endTime - this.countdownThread.play.startTime) / 1000;
        this.countdownThread.play.timeText.setText("" + remaining);
        // Each later tick while the thread still posts calls settleRound again.
        if (remaining <= 0) {
            this.countdownThread.play.settleRound();
        }
    }
}
