/*
 * Caches one item_ranking row's views, so HistoryAdapter and RankingAdapter skip lookups on
 * recycled rows.
 */
package studio.elmelin.moneydrop;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
	LinearLayout root;
	ImageView rankIcon;
	TextView levelText;
	TextView nameText;
	TextView scoreText;
}
