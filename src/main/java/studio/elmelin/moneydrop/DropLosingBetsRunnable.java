package studio.elmelin.moneydrop;

/**
 * Wraps Play.dropLosingBets as a Runnable so it can be passed where one is expected.
 */
class DropLosingBetsRunnable implements Runnable {
     final Play play;

     DropLosingBetsRunnable(Play play) {
         this.play = play;
     }

    public void run() {
        this.play.dropLosingBets();
    }
}
