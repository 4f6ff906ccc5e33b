/*
 * Fills the icons page with three item kinds, drawn by the shared PersonalizeAdapter holder, and
 * wires taps to IconPackListener calls. The current pack spans the full grid width, while
 * installed and recommended packs take one cell each. The current-pack row sends a null package
 * name to onIconPackSelected.
 */
package com.belmerix.launcher3.personalize;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.home.weather.radar.R;

import common.RecommendedIconPack;

/**
 * The icons page: the current pack (a tap returns to the default icons), installed packs (a tap
 * applies, the icon previews, a long press uninstalls) and recommended packs (a tap opens the store).
 */
public class IconPackAdapter extends PersonalizeAdapter {

    public interface IconPackListener {
        void onIconPackSelected(String selectedPackage);

        void openIconPackMarket(String packageName);

        void uninstallIconPack(String packageName);

        void showIconPackPreview(String packageName);
    }

    private final IconPackListener listener;

    public IconPackAdapter(FragmentActivity activity, IconPackListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * With a null pack, the row shows the app's own icon and the default label with no summary. No
     * listener is set then, so since the base adapter cleared it before bind, a tap does nothing.
     */
    public class CurrentPackItem extends Item {
        @Nullable
        private final ResolveInfo pack;

        public CurrentPackItem(@Nullable ResolveInfo pack) {
            this.pack = pack;
        }

        @Override
        boolean isFullWidth() {
            return true;
        }

        @Override
        void bind(Holder holder) {
            if (pack == null) {
                holder.show(activity.getApplicationInfo().loadIcon(activity.getPackageManager()),
                        activity.getString(R.string.default_icon_pack), null);
                return;
            }
            PackageManager pm = activity.getPackageManager();
            holder.show(pack.loadIcon(pm), pack.loadLabel(pm), activity.getString(R.string.reset_icon_pack));
            // Passing null selects no pack.
            holder.itemView.setOnClickListener(v -> listener.onIconPackSelected(null));
        }
    }

    public class InstalledPackItem extends Item {
        private final ResolveInfo pack;

        public InstalledPackItem(ResolveInfo pack) {
            this.pack = pack;
        }

        @Override
        void bind(Holder holder) {
            PackageManager pm = activity.getPackageManager();
            String packageName = pack.activityInfo.packageName;
            holder.show(pack.loadIcon(pm), pack.loadLabel(pm), null);
            holder.itemView.setOnClickListener(v -> listener.onIconPackSelected(packageName));
            // The icon view gets its own listener, so a tap on the icon previews the pack instead
            // of applying it.
            holder.icon.setOnClickListener(v -> listener.showIconPackPreview(packageName));
            // Returning true consumes the long press, so the tap that applies the pack does not
            // fire as well.
            holder.itemView.setOnLongClickListener(v -> {
                listener.uninstallIconPack(packageName);
                return true;
            });
        }
    }

    public class RecommendedPackItem extends Item {
        private final RecommendedIconPack pack;

        public RecommendedPackItem(RecommendedIconPack pack) {
            this.pack = pack;
        }

        @Override
        void bind(Holder holder) {
            // A recommended pack has no ResolveInfo to load an icon from, so the row shows a null
            // drawable.
            holder.show(null, pack.name, activity.getString(R.string.get_on_play));
            holder.itemView.setOnClickListener(v -> listener.openIconPackMarket(pack.packageName));
        }
    }
}
