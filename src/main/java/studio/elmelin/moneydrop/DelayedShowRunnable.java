/*
 * Runs after the question has loaded: it animates Play's top pane into view and then restarts the
 * timer through TimerRestarter.
 */
package studio.elmelin.moneydrop;

class DelayedShowRunnable implements Runnable {
     final LoadQuestionRunnable parent;

     DelayedShowRunnable(LoadQuestionRunnable parent) {
         this.parent = parent;
     }

    public void run() {
        this.parent.play.showThenRun(this.parent.play.topPane, new TimerRestarter(this));
    }
}
