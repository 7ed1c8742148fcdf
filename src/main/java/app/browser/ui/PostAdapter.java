package app.browser.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renritor.instasave.igsave.ins.R;

import java.util.LinkedList;
import java.util.List;

import app.instagram.postsync.PostBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * The Downloads list: one row per saved post, with a checkbox in select mode and a menu button.
 */
public final class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostViewHolder> {

    /** What the Downloads screen does for a row: open the post, or one of its menu items. */
    public interface ActionListener {
        void onPostClicked(PostBean post);

        void onMenuItemClicked(int itemId, PostBean post);
    }

    public final Context context;
    public final ActionListener actionListener;
    // told of each post whose checkbox changed
    public final Function1<PostBean, Unit> selectionEvents;
    /**
     * This list is read on every bind. Changes show only once the adapter is notified.
     */
    public List<PostBean> items = new LinkedList<>();
    /**
     * Changing this shows or hides the checkboxes only when the rows are bound again.
     */
    public boolean selectMode;

    public PostAdapter(Context context, ActionListener actionListener, Function1<PostBean, Unit> selectionEvents) {
        this.context = context;
        this.actionListener = actionListener;
        this.selectionEvents = selectionEvents;
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostViewHolder(LayoutInflater.from(context).inflate(R.layout.item_post, parent, false));
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        // The listeners get this Ref, not the post, and read the post from it when they fire.
        Ref.ObjectRef<PostBean> item = new Ref.ObjectRef<>();
        item.element = items.get(position);
        PostBean post = item.element;
        // The row and the menu button carry the post as their tag. The tag is replaced on each
        // bind because views are reused.
        holder.itemLayout.setTag(post);
        holder.menuButton.setTag(post);
        holder.name.setText(post.name);
        holder.text.setText(post.text);
        List<String> uris = post.getLocalUris();
        // Clearing the image stops a recycled row from showing another post's picture when this
        // post has no saved files.
        if (uris.isEmpty()) {
            holder.image.setImageDrawable(null);
        } else {
            // Only the first saved file is shown as the thumbnail.
            Glide.with(context).load(uris.get(0)).into(holder.image);
        }
        // The listener is taken off while the box is set, so binding does not count as a tick.
        holder.checkbox.setOnCheckedChangeListener(null);
        // state 1 means checked. Any other value shows the box clear.
        holder.checkbox.setChecked(post.state == 1);
        holder.checkbox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        holder.checkbox.setOnCheckedChangeListener(new CheckChangeListener(item, this));
        // New listeners replace the old ones on each bind, so a reused row never acts on its
        // previous post.
        holder.menuButton.setOnClickListener(new MenuClickListener(this, holder, item));
        holder.itemLayout.setOnClickListener(new PostItemClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class PostViewHolder extends RecyclerView.ViewHolder {
        public final View itemLayout;
        // the popup menu anchors here
        public final View menuButton;
        // the same view under the name MenuClickListener reads
        public final View anchor;
        public final CheckBox checkbox;
        public final ImageView image;
        public final TextView name;
        public final TextView text;

        public PostViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.item_layout);
            menuButton = view.findViewById(R.id.item_menu);
            anchor = menuButton;
            checkbox = view.findViewById(R.id.item_check);
            image = view.findViewById(R.id.item_image);
            name = view.findViewById(R.id.item_name);
            text = view.findViewById(R.id.item_text);
        }
    }
}
