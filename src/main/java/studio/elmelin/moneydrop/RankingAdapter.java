/*
 * Binds leaderboard entries, a list of MemberScore, to item_ranking rows. Each row shows the
 * entry's id as its rank number, its name, and its positive and negative scores formatted by
 * Ranking.formatMoney in green and red. The first three positions get trophy icons. The row whose
 * one-based position equals the player's own rank gets a highlight colour.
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

import java.util.ArrayList;

import studio.elmelin.model.MemberScore;

public class RankingAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Raw list whose elements getView casts to MemberScore; any other element type fails there
	 * with ClassCastException.
	 */
	private ArrayList entries;
	/**
	 * One-based rank of the current player, compared against position + 1.
	 */
	private int currentRank;
	
	final Ranking ranking;
	
	public RankingAdapter(Ranking ranking, Context context, ArrayList arrObjs, int rank) {
		this.ranking = ranking;
		inflater = LayoutInflater.from(context);
		entries = arrObjs;
		currentRank = rank;
	}

	public int getCount() {
		return entries.size();
	}

	public Object getItem(int i) {
		return i;
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_ranking, null);
			viewHolder = new ViewHolder();
			viewHolder.root = (LinearLayout) convertView.findViewById(R.id.item_llRoot);
			viewHolder.rankIcon = (ImageView) convertView.findViewById(R.id.item_imgRankIcon);
			viewHolder.levelText = (TextView) convertView.findViewById(R.id.item_txtRankLevel);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.item_txtRankName);
			viewHolder.scoreText = (TextView) convertView.findViewById(R.id.item_txtRankScore);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The same entry is fetched and cast once for each field it supplies.
		String nameString = ((MemberScore) entries.get(position)).getName();
		// The rank shown comes from the entry's id, not from its list position.
		int rank = ((MemberScore) entries.get(position)).getId();
		String loseString = this.ranking.formatMoney(((MemberScore) entries.get(position)).getScoreNegative());
		String winString = this.ranking.formatMoney(((MemberScore) entries.get(position)).getScorePositive());
		viewHolder.levelText.setText("" + rank);
		viewHolder.nameText.setText("" + nameString);
		viewHolder.scoreText.setText(Html.fromHtml(
				"<font color='green'>" + winString
				+ "</font>/<font color='red'>" + loseString
				+ "</font>"), TextView.BufferType.SPANNABLE);
		// Icons follow list position, not the rank value. Every branch sets visibility, because a
		// recycled row may still carry an earlier icon.
		if(position == 0){
			viewHolder.rankIcon.setVisibility(ImageView.VISIBLE);
			viewHolder.rankIcon.setImageResource(R.drawable.top1);
		}
		else if(position == 1){
			viewHolder.rankIcon.setVisibility(ImageView.VISIBLE);
			viewHolder.rankIcon.setImageResource(R.drawable.top2);
		}
		else if(position == 2){
			viewHolder.rankIcon.setVisibility(ImageView.VISIBLE);
			viewHolder.rankIcon.setImageResource(R.drawable.top3);
		}
		else {
			viewHolder.rankIcon.setVisibility(ImageView.GONE);
		}
		// With currentRank 3, the row at position 2 is highlighted. The fallback of 1000 from
		// RankingLoadTask matches only if the list has at least 1000 rows.
		if(position + 1 == currentRank){
			viewHolder.root.setBackgroundColor(this.ranking.getResources().getColor(R.color.bg_CurRank));
		}
		else {
			// Resetting to transparent clears a highlight left on a recycled view.
			viewHolder.root.setBackgroundColor(this.ranking.getResources().getColor(android.R.color.transparent));
		}
		
		return convertView;
	}

}
