/*
 * Feeds a list view with past results stored in a JSONArray, newest entry first. Each row reuses
 * the item_ranking layout through a ViewHolder. The name cell shows the entry's timestamp as a
 * date and time, and the level cell is left empty. The rank icon is hidden. The two amounts are
 * formatted by Ranking.formatMoney and shown in green and red.
 */
package studio.elmelin.moneydrop;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private JSONArray items;
	/**
	 * Holds the entry of the row being built; getView sets it on each call.
	 */
	private JSONObject currentItem;

	/**
	 * A single Date is reused for every row by setting its time, rather than creating one per row.
	 */
	Date date;
	/**
	 * Uses day/month/year with 24-hour time, in the device's default locale.
	 */
	SimpleDateFormat dateFormat;

	final Ranking ranking;

	public HistoryAdapter(Ranking ranking, Context context, JSONArray arrObjs) {
		this.ranking = ranking;
		inflater = LayoutInflater.from(context);
		items = arrObjs;
		date = new Date();
		dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	}

	@Override
	public int getCount() {
		return items.length();
	}

	@Override
	public Object getItem(int i) {
		// Returns the position itself, not the JSON entry.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// A view is inflated only when there is nothing to recycle; otherwise the cached
			// holder comes from the view's tag.
			convertView = inflater.inflate(R.layout.item_ranking, null);
			viewHolder = new ViewHolder();
			viewHolder.root = (LinearLayout) convertView
					.findViewById(R.id.item_llRoot);
			viewHolder.rankIcon = (ImageView) convertView
					.findViewById(R.id.item_imgRankIcon);
			viewHolder.levelText = (TextView) convertView
					.findViewById(R.id.item_txtRankLevel);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.item_txtRankName);
			viewHolder.scoreText = (TextView) convertView
					.findViewById(R.id.item_txtRankScore);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		try {
			// Newest entries first
			int pos = items.length() - position - 1;
			currentItem = items.getJSONObject(pos);
			// The timestamp is read as milliseconds since the epoch, as Date.setTime expects.
			long timeStamp = currentItem.getLong("thoigian");
			date.setTime(timeStamp);
			viewHolder.levelText.setText("");
			viewHolder.nameText.setText("" + dateFormat.format(date));
			String winString = this.ranking.formatMoney(currentItem.getInt("thang"));
			String loseString = this.ranking.formatMoney(currentItem.getInt("roi"));
			viewHolder.scoreText.setText(Html.fromHtml(
					"<font color='green'>" + winString
					+ "</font>/<font color='red'>" + loseString
					+ "</font>"), TextView.BufferType.SPANNABLE);
			viewHolder.rankIcon.setVisibility(ImageView.GONE);
		} catch (JSONException e) {
			// A missing key or wrong type only logs the error. A recycled row then keeps the text
			// it had before.
			e.printStackTrace();
		}
		return convertView;
	}
}
