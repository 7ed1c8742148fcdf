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
 * The media-selection grid: one cell per media url, ticked while the url is in selectedItems. A
 * click on a cell ticks or unticks it.
 */
public final class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.CellHolder> {
    public ArrayList<String> items = new ArrayList<>();
    public ArrayList<String> selectedItems = new ArrayList<>();

    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CellHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(CellHolder holder, int position) {
        String url = items.get(position);
        Glide.with(holder.itemView).load(url).centerCrop().into(holder.image);
        holder.check.setChecked(selectedItems.contains(url));
        holder.itemView.setOnClickListener(new CellClickListener(this, url));
    }

    @Override
    public int getItemCount() {
        return items.size();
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
            if (adapter.selectedItems.contains(url)) {
                adapter.selectedItems.removeAll(Collections.singleton(url));
            } else {
                adapter.selectedItems.add(url);
            }
            adapter.notifyItemChanged(adapter.items.indexOf(url));
        }
    }
}
