package app.browser.ui.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renritor.instasave.igsave.ins.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The media-selection grid: one cell per media url, ticked while the url is in selectedUrls. A
 * click on a cell ticks or unticks it; selectedUrls keeps the post's order, whatever the click order.
 */
public final class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.CellHolder> {
    public ArrayList<String> urls = new ArrayList<>();
    public ArrayList<String> selectedUrls = new ArrayList<>();

    public ArrayList<String> getItems() { return urls; }

    public ArrayList<String> getSelectedItems() { return selectedUrls; }

    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CellHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(CellHolder holder, int position) {
        String url = urls.get(position);
        Glide.with(holder.itemView).load(url).centerCrop().into(holder.image);
        // The tick follows selectedUrls, so a recycled cell never keeps the tick of its last url.
        holder.check.setChecked(selectedUrls.contains(url));
        // The listener holds the url, not the position, so it stays right when cells move.
        holder.itemView.setOnClickListener(new CellClickListener(this, url));
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    public static final class CellHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final CheckBox check;

        public CellHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.image);
            this.check = itemView.findViewById(R.id.check);
        }
    }

    public static final class CellClickListener implements View.OnClickListener {
        public final ImageGridAdapter adapter;
        public final String url;

        public CellClickListener(ImageGridAdapter adapter, String url) {
            this.adapter = adapter;
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            // removeAll, since check-all may have added a url twice
            int position = adapter.urls.indexOf(url);
            if (adapter.selectedUrls.contains(url)) {
                adapter.selectedUrls.removeAll(Collections.singleton(url));
            } else {
                // inserted before the first selected url that comes later in the post
                int at = 0;
                // Urls [A,B,C,D] with [A,D] selected: clicking C (position 2) passes A (0), stops
                // at D (3), giving [A,C,D].
                while (at < adapter.selectedUrls.size() && adapter.urls.indexOf(adapter.selectedUrls.get(at)) < position) {
                    at++;
                }
                // At the end of the list when no selected url comes later.
                adapter.selectedUrls.add(at, url);
            }
            // Only the clicked cell changes; the others keep their ticks.
            adapter.notifyItemChanged(position);
        }
    }
}
