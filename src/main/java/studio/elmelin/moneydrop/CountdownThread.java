/*
 * Background ticker for Play's round clock. It stamps play.startTime, then posts a CountdownTick
 * to the UI thread every 200 ms until the thread is interrupted.
 */
package studio.elmelin.moneydrop;

class CountdownThread extends Thread {

    final Play play;
    /**
     * While false, the loop keeps sleeping but posts no ticks, and startTime is not reset.
     */
    boolean running = true;

    CountdownThread(Play play) {
        this.play = play;
    }

    @Override
    public void run() {
        this.play.startTime = System.currentTimeMillis();
        while (true) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // Interruption is the only way out of the loop.
                break;
            }
            if (!running) {
                continue;
            }
            this.play.runOnUiThread(new CountdownTick(this));
        }
    }
}
