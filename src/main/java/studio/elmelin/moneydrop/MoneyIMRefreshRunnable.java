/*
 * Lets a MoneyIM coin redraw be posted as a task.
 */
package studio.elmelin.moneydrop;

class MoneyIMRefreshRunnable implements Runnable {
    final MoneyIM moneyIM;

    MoneyIMRefreshRunnable(MoneyIM moneyIM) {
        this.moneyIM = moneyIM;
    }

    public void run() {
        moneyIM.drawCoins();
    }

}
