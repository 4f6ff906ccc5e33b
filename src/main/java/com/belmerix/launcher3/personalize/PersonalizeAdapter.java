/*
 * Base adapter for the personalise grids. Subclasses supply Item objects, and each item decides
 * its own width and binds itself into a shared Holder. The view type depends only on whether an
 * item is a SectionHeaderItem, which picks between the header and entry layouts. For full-width
 * rows to span the grid, the caller must install getSpanSizeLookup on its GridLayoutManager with
 * the same span count.
 */
package com.belmerix.launcher3.personalize;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.home.weather.radar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of section headers (full width) and entries (one cell: icon, title, summary) for the
 * personalise pages.
 */
public abstract class PersonalizeAdapter extends RecyclerView.Adapter<PersonalizeAdapter.Holder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ENTRY = 1;

    protected final FragmentActivity activity;
    /**
     * Held by reference: setItems stores the caller's list. Later changes to that list need
     * another setItems or notify call before the grid shows them.
     */
    private List<? extends Item> items = new ArrayList<>();

    protected PersonalizeAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setItems(List<? extends Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public Item getItem(int position) {
        return items.get(position);
    }

    /**
     * Example: with spanCount 3, a header or current-pack item returns 3 and fills a row, while an
     * ordinary entry returns 1, so three entries share a row.
     */
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup(int spanCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return items.get(position).isFullWidth() ? spanCount : 1;
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only SectionHeaderItem gets the header layout; any other Item, including a subclass's
        // full-width one, uses the entry layout.
        return items.get(position) instanceof SectionHeaderItem ? TYPE_HEADER : TYPE_ENTRY;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.item_personalize_header : R.layout.item_personalize_entry;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Holders are reused across item kinds, so listeners from a previous bind are cleared
        // first. An item that sets none, such as a header, is then left with no tap action.
        holder.itemView.setOnClickListener(null);
        holder.itemView.setOnLongClickListener(null);
        // icon is null when the inflated layout has no view with that id.
        if (holder.icon != null) {
            holder.icon.setOnClickListener(null);
        }
        items.get(position).bind(holder);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView summary;
        public final ImageView icon;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            summary = view.findViewById(R.id.summary);
            icon = view.findViewById(R.id.icon);
        }

        /**
         * Every one of icon, title and summary must exist in the layout, or this throws. A null
         * drawable or summary clears that view.
         */
        void show(Drawable image, CharSequence titleText, CharSequence summaryText) {
            icon.setImageDrawable(image);
            title.setText(titleText);
            summary.setText(summaryText);
        }
    }

    /**
     * A non-static inner class, so items are created through an adapter instance and can reach its
     * activity.
     */
    public abstract class Item {
        boolean isFullWidth() {
            return false;
        }

        abstract void bind(Holder holder);
    }

    public class SectionHeaderItem extends Item {
        private final String title;

        public SectionHeaderItem(String title) {
            this.title = title;
        }

        @Override
        boolean isFullWidth() {
            return true;
        }

        @Override
        void bind(Holder holder) {
            holder.title.setText(title);
        }
    }
}
