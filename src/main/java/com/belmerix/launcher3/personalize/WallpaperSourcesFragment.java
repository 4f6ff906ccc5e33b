/*
 * Lists, in a two-column grid, every activity that answers the intent action given to newInstance,
 * and opens the chosen one. The list is built on each view creation by querying the package
 * manager. Each result is wrapped in an anonymous PersonalizeAdapter.Item on an otherwise empty
 * anonymous adapter. A tap starts the same action aimed at that one component, and a missing
 * activity shows a short toast instead of crashing.
 */
package com.belmerix.launcher3.personalize;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.Utilities;
import com.belmerix.launcher3.view.ItemSpacingDecoration;
import com.home.weather.radar.R;

import java.util.ArrayList;
import java.util.List;

/** One wallpaper group: the apps that handle its intent; a tap opens the app's picker. */
public class WallpaperSourcesFragment extends Fragment {

    private static final String ARG_ACTION = "action";

    static WallpaperSourcesFragment newInstance(String action) {
        WallpaperSourcesFragment fragment = new WallpaperSourcesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ACTION, action);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The action is read from the arguments, so it survives the fragment being recreated from
        // saved state.
        Intent intent = new Intent(requireArguments().getString(ARG_ACTION));
        PackageManager pm = requireContext().getPackageManager();
        // An empty subclass is enough: the base adapter declares no abstract methods, and every
        // row here uses the entry layout.
        PersonalizeAdapter adapter = new PersonalizeAdapter(requireActivity()) {
        };
        List<PersonalizeAdapter.Item> items = new ArrayList<>();
        // With no matching apps the list is empty and the grid shows nothing.
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            items.add(adapter.new Item() {
                @Override
                void bind(PersonalizeAdapter.Holder holder) {
                    holder.show(info.loadIcon(pm), info.loadLabel(pm), null);
                    // Each tap copies the query intent, so setting the component does not change
                    // the shared intent that later taps copy from.
                    holder.itemView.setOnClickListener(v -> open(new Intent(intent)
                            .setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name))));
                }
            });
        }
        adapter.setItems(items);
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setId(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Puts 8 dp of spacing, converted to pixels, between cells.
        recyclerView.addItemDecoration(new ItemSpacingDecoration(Utilities.pxFromDp(8)));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    private void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), R.string.toast_activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
