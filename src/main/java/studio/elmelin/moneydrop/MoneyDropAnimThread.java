/*
 * Moves a MoneyIM stack down on a worker thread, then clears its amount. Nothing happens without
 * an overlay bitmap.
 */
package studio.elmelin.moneydrop;

class MoneyDropAnimThread extends Thread {
    final MoneyIM moneyIM;

    MoneyDropAnimThread(MoneyIM moneyIM) {
        this.moneyIM = moneyIM;
    }

    public void run() {
        if (moneyIM.overlayBitmap != null) {
            moneyIM.stackOffset = 0;
            moneyIM.animating = true;
            moneyIM.speed = 0;

            // Every 40 ms the offset grows by speed and speed grows by acceleration, until the
            // offset reaches twice the view height. An interrupt stops the loop early but still
            // resets the view.
            while (moneyIM.stackOffset < moneyIM.getHeight() * 2) {
                try {
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                    break;
                }
                moneyIM.stackOffset += moneyIM.speed;
                moneyIM.speed += moneyIM.acceleration;
                moneyIM.postInvalidate();
            }

            moneyIM.animating = false;
            moneyIM.setMoney(0);
        }
    }

}
