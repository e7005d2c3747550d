package studio.elmelin.moneydrop;

/**
 * Wraps Play.refreshBetViews as a Runnable so it can be passed where one is expected.
 */
class PlayCallbackRunnable implements Runnable {
     final Play play;

     PlayCallbackRunnable(Play play) {
         this.play = play;
     }

    public void run() {
        this.play.refreshBetViews();
    }
}
