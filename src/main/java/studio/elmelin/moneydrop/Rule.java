/*
 * Shows the game rules from the txtluatchoi string, parsed as HTML into the rule text view.
 */
package studio.elmelin.moneydrop;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

public class Rule extends Activity {

	 TextView ruleText;
	
	  @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.rule);
	        ruleText = (TextView) findViewById(R.id.txtRule);
	        
	        String txtRule = getString(R.string.txtluatchoi);
            // Html.fromHtml turns the markup in the string resource into styled text, so the
            // resource can carry formatting tags.
            ruleText.setText(Html.fromHtml(txtRule));
	    }
}
