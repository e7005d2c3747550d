/*
 * Click handler that opens Main's purchase dialog.
 */
package studio.elmelin.moneydrop;

import android.view.View;

class MainButtonListener implements View.OnClickListener {

    final Main main;

    MainButtonListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View arg0) {
        this.main.showPurchaseDialog();
    }
}
