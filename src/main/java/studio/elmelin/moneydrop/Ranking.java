/*
 * Activity with two tabs, a ranking list and an achievement list, and only one of them is visible
 * at a time. On creation it fills the achievement list from the saved history records for the
 * current language. It loads the ranking through RankingLoadTask only when a member id is stored.
 * Without one, it first opens a nickname prompt. formatMoney turns an amount into a
 * billions-and-millions string.
 */
package studio.elmelin.moneydrop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

import studio.elmelin.storage.AppHelper;

public class Ranking extends Activity implements View.OnClickListener{
	 private LinearLayout rankTab;
	 private LinearLayout achievementTab;
	 
	 
	 
	 ListView rankList;
	 private ListView achievementList;
	 
	 PromptDialog dialog;
	 Context context;
	 String memberId;
	 String nickname;
	 
	 private TextView rankTabText;
	 private TextView achievementTabText;
	 
	 /**
	  * The ranking tab starts as selected. The flag makes each onClick branch act only when it
	  * switches away from the other tab.
	  */
	 private boolean showingRank = true;
	 
	 
	 /**
	  * The amount is split into thousands and the rest. For example, 2500 gives "2 bil $ 500 mil
	  * $", and 750 gives " 750 mil $" with a leading space and no billions part.
	  */
	 final String formatMoney(int moneyValue) {
		 int billions = moneyValue / 1000;
		 String value = billions > 0 ? (String.valueOf(billions) + " bil $ ") : " ";
		 int rest = moneyValue - billions * 1000;
		 value = value + String.valueOf(rest) + " mil $";
		 
		 return value;  
	 }
	 
	 /**
	  * The loading work is delegated to RankingLoadTask, which receives this activity.
	  */
	 final void loadRanking() {
		 new RankingLoadTask(this).execute();
    }
	 
	private void initViews() {
		rankTab = (LinearLayout) findViewById(R.id.llBangxephang);
		achievementTab = (LinearLayout) findViewById(R.id.llThanhtich);
		
		rankTabText = (TextView) findViewById(R.id.txtBangxephang);
		achievementTabText = (TextView) findViewById(R.id.txtThanhtich);
		
		rankList = (ListView) findViewById(R.id.lstBangxephang);
		achievementList = (ListView) findViewById(R.id.lstThanhtich);
		
		rankTab.setOnClickListener(this);
		achievementTab.setOnClickListener(this);
		
		
		// Load history record list
		try
        {
			
			 String history;
	         // context must already be set here. onCreate assigns it before calling initViews.
	         history = AppHelper.getString(context, AppHelper.LANGUAGE_KEY);
	         
	         // English history is stored under RECORD_KEY alone. Other languages use RECORD_KEY
	         // followed by their code, for example RECORD_KEY + "fr".
	         if (history.equals("en"))
	         {
	         	history = "";
	         }
	         
	         
	         history = AppHelper.getString(context, AppHelper.RECORD_KEY + history);
	         
	         // The stored string must be a JSON array. Anything else throws JSONException before
	         // the adapter is set.
	         JSONArray records = new JSONArray(history);
	         
	         // Set adapter for history
	         HistoryAdapter adapter = new HistoryAdapter(this, context, records);
	         achievementList.setAdapter(adapter);
		    
        }
        catch (JSONException e)
        {
        	// On a parse failure, the achievement list keeps no adapter and the activity carries
        	// on without it.
        	e.printStackTrace();
        }
	}
	
	/**
	 * The dialog is stored in the field, presumably so NicknameConfirmListener, which receives
	 * this activity, can read its input. It is cancelable, so backing out leaves the member id
	 * empty and the ranking unloaded.
	 */
	final void showNicknameDialog() {
    	// Show a dialog to get the nick name
    	dialog = new PromptDialog(Ranking.this);
        dialog.setPositiveButton (Ranking.this.getText(R.string.xong).toString(), new NicknameConfirmListener(this));
        dialog.setTitle (getString(R.string.nhapnickname));
        dialog.setCancelable(true);
        dialog.showInput();
        dialog.show();
    }
	
	@Override
	public void onClick(View v) {
		// Each branch swaps the tab backgrounds and text colours, toggles which list is visible
		// and flips showingRank. Clicking the tab already shown does nothing.
		if (v.getId() == rankTab.getId() && !showingRank) {
			rankTab.setBackgroundResource(R.drawable.bg_tab_select);
			rankTabText.setTextColor(getResources().getColor(R.color.bg_line_tab_unselect));
			achievementTab.setBackgroundResource(R.drawable.bg_tab_unselect);
			achievementTabText.setTextColor(getResources().getColor(R.color.bg_line_tab_select));
			
			rankList.setVisibility(View.VISIBLE);
			achievementList.setVisibility(View.GONE);
			showingRank = true;
		}
		if (v.getId() == achievementTab.getId() && showingRank) {
			achievementTab.setBackgroundResource(R.drawable.bg_tab_select);
			achievementTabText.setTextColor(getResources().getColor(R.color.bg_line_tab_unselect));
			rankTab.setBackgroundResource(R.drawable.bg_tab_unselect);
			rankTabText.setTextColor(getResources().getColor(R.color.bg_line_tab_select));

			achievementList.setVisibility(View.VISIBLE);
			rankList.setVisibility(View.GONE);
			showingRank = false;
		}
	}
	
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.ranking);
	        // context is set before initViews, because the history lookup there reads preferences
	        // through it.
	        context = this;
	        initViews();
	        // Check if there is user's name, if not, ask for it
	        memberId = AppHelper.getString(context, AppHelper.MEMBERID_KEY);
	        // Ranking loads only once a member id is stored under MEMBERID_KEY. With an empty one,
	        // the player is asked for it first.
	        if (memberId.length() == 0)
	            showNicknameDialog();
	        else
	        	loadRanking();
	    }
}
