/*
 * Shows the saved forecast locations as drawer rows, one for each entry in a private list that
 * setLocations replaces whole. Each row shows the location's name and gets two click handlers that
 * pass that location to the LocationListener. A tap on the row selects the location, and the
 * delete button asks the listener to confirm deleting it. Rows are inflated with an inflater built
 * once from the constructor's context.
 */
package common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belmerix.weather.lib.model.ForecastLocation;
import com.home.weather.radar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's saved locations: a tap selects one, the delete button asks the listener first.
 */
public class ForecastLocationAdapter extends RecyclerView.Adapter<ForecastLocationAdapter.Holder> {

    public interface LocationListener {
        void selectLocation(@NonNull ForecastLocation location);

        boolean confirmDeleteLocation(@NonNull ForecastLocation location);
    }

    private final LayoutInflater inflater;
    private final LocationListener listener;
    private final List<ForecastLocation> locations = new ArrayList<>();

    public ForecastLocationAdapter(Context context, LocationListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not shown, and null leaves the list empty. The full-change notification rebinds every row.
     */
    public void setLocations(@Nullable List<ForecastLocation> locations) {
        this.locations.clear();
        if (locations != null) this.locations.addAll(locations);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_drawer_location, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ForecastLocation location = locations.get(position);
        holder.name.setText(location.getName());
        // Both handlers capture this position's location at bind time, and a rebind of a recycled
        // holder replaces them.
        holder.itemView.setOnClickListener(v -> listener.selectLocation(location));
        holder.delete.setOnClickListener(v -> listener.confirmDeleteLocation(location));
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final View delete;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.location_name);
            delete = itemView.findViewById(R.id.location_delete);
        }
    }
}
