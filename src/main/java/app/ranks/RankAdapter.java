/*
 * Binds a list of RankEntry items into rows inflated from the national-topper layout. Each row
 * shows the entry's count, region, HQ, name, heading and region rank, and shows or hides a pair of
 * per-BH count cells. The cell borders are switched so that the row's last visible cells carry the
 * curved ends.
 */
package app.ranks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.models.RankEntry;

import com.ixbeza.vocalforlocal.R;

import java.util.ArrayList;

public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * The list is held by reference, not copied. Changes to it show only after the caller notifies
     * the adapter.
     */
    public ArrayList<RankEntry> items;

    /**
     * Looks up all nine cells once per inflated row, so binding does no view searches.
     */
    public class RankViewHolder extends RecyclerView.ViewHolder {
        public TextView countPerBh;
        public TextView countPerBhText;
        public TextView countText;
        public TextView hqText;
        public TextView rankCount;
        public TextView rankHeading;
        public TextView rankNameText;
        public TextView regionText;
        public TextView tRankRegion;

        public RankViewHolder(View view) {
            super(view);
            this.rankHeading = view.findViewById(R.id.textViewRankHeading);
            this.rankNameText = view.findViewById(R.id.textViewRankNameText);
            this.hqText = view.findViewById(R.id.textViewRankHQText);
            this.regionText = view.findViewById(R.id.textViewRankRegionText);
            this.countText = view.findViewById(R.id.textViewRankCountText);
            this.rankCount = view.findViewById(R.id.textViewRankCount);
            this.tRankRegion = view.findViewById(R.id.textViewTRankRegion);
            this.countPerBhText = view.findViewById(R.id.textViewRankCountPerBhText);
            this.countPerBh = view.findViewById(R.id.textViewRankCountPerBh);
        }
    }

    @Override
    public int getItemCount() {
        // items must not be null, since size is called on it directly.
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move with the items when the list is reordered.
        return position;
    }

    public RankAdapter(ArrayList<RankEntry> arrayList, Context context) {
        this.items = arrayList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so RecyclerView adds the view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.custom_layout_national_topper, parent, false);
        // The row fills the width and wraps its height.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new RankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only returns RankViewHolder, so this cast holds for every view type.
        RankViewHolder rankViewHolder = (RankViewHolder) holder;
        RankEntry rankEntry = this.items.get(position);
        rankViewHolder.countText.setText(rankEntry.count);
        rankViewHolder.regionText.setText(rankEntry.region);
        rankViewHolder.hqText.setText(rankEntry.hq);
        rankViewHolder.rankNameText.setText(rankEntry.name);
        rankViewHolder.rankHeading.setText(rankEntry.heading);
        rankViewHolder.tRankRegion.setText(rankEntry.tRankRegion);
        // "101" means there is no per-BH count column to show
        if (rankEntry.countPerBh.equals("101")) {
            // With the per-BH cells hidden, the count and rank cells take the curved borders so
            // the row ends rounded.
            rankViewHolder.countPerBhText.setVisibility(View.GONE);
            rankViewHolder.countPerBh.setVisibility(View.GONE);
            rankViewHolder.countText.setBackgroundResource(R.drawable.topperrightcurveborder);
            rankViewHolder.rankCount.setBackgroundResource(R.drawable.topperleftcurveborder);
            // Returning here skips setting the per-BH text, so the hidden cell keeps whatever text
            // it had.
            return;
        }
        // Every visibility and background is set in both branches because RecyclerView reuses
        // holders. A row last bound with "101" would otherwise keep its per-BH cells hidden and
        // its curved borders. A null countPerBh throws on the equals check above.
        rankViewHolder.countPerBhText.setText(rankEntry.countPerBh);
        // The middle cells get square borders and the per-BH cells take the curves.
        rankViewHolder.countPerBhText.setVisibility(View.VISIBLE);
        rankViewHolder.countPerBh.setVisibility(View.VISIBLE);
        rankViewHolder.countText.setBackgroundResource(R.drawable.topperborder);
        rankViewHolder.rankCount.setBackgroundResource(R.drawable.topperborder);
        rankViewHolder.countPerBhText.setBackgroundResource(R.drawable.topperrightcurveborder);
        rankViewHolder.countPerBh.setBackgroundResource(R.drawable.topperleftcurveborder);
    }
}
