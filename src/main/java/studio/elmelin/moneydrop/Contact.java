/*
 * Shows the contact screen, filling its text view with the txtlienhe string resource rendered as
 * HTML so any markup in it displays formatted.
 */
package studio.elmelin.moneydrop;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

public class Contact extends Activity {
	private TextView cusTv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact);
		cusTv = (TextView) findViewById(R.id.txtContact);
		String mStr = getString(R.string.txtlienhe);
		cusTv.setText(Html.fromHtml(mStr));
	}

}
