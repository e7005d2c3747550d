/*
 * Restarts Play's round timer on the UI thread. It interrupts any running CountdownThread and
 * starts a new one, which resets startTime. It then allows the round to finish and captures the
 * screen.
 */
package studio.elmelin.moneydrop;

class TimerRestarter implements Runnable {

    final DelayedShowRunnable owner;

    TimerRestarter(DelayedShowRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.parent.play.timer != null && owner.parent.play.timer.isAlive()) {
            owner.parent.play.timer.interrupt();
        }
        // A fresh thread is needed because a Thread cannot be started twice.
        owner.parent.play.timer = new CountdownThread(owner.parent.play);
        owner.parent.play.timer.start();
        owner.parent.play.canFinish = true;
        owner.parent.play.captureScreen();
    }
}
