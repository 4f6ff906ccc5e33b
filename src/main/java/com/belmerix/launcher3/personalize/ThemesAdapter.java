/*
 * Fills the themes page with three item kinds, all single cells bound through the shared
 * PersonalizeAdapter holder. Taps on each kind go to the matching ThemeListener call. Installed
 * themes take their icon from the theme's ResolveInfo; the default and recommended themes show
 * none.
 */
package com.belmerix.launcher3.personalize;

import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.belmerix.launcher3.api.themes.model.RecommendedTheme;
import com.belmerix.launcher3.personalize.themes.model.InstalledTheme;
import com.home.weather.radar.R;

/**
 * The themes page: the system default (a tap resets), installed themes (a tap shows the info, a
 * long press uninstalls) and recommended themes (a tap opens the store).
 */
public class ThemesAdapter extends PersonalizeAdapter {

    public interface ThemeListener {
        /**
         * The returned boolean becomes the long-press result. True consumes the press, while false
         * lets the tap that opens the theme info fire as well.
         */
        boolean uninstallTheme(InstalledTheme theme);

        void openThemeInStore(RecommendedTheme theme);

        void openThemeInfo(InstalledTheme theme);

        void onResetTheme();
    }

    private final ThemeListener listener;

    public ThemesAdapter(FragmentActivity activity, ThemeListener listener) {
        super(activity);
        this.listener = listener;
    }

    public class DefaultThemeItem extends Item {
        @Override
        void bind(Holder holder) {
            // Shows no icon and no summary; a tap asks the listener to reset to this default.
            holder.show(null, activity.getString(R.string.default_theme), null);
            holder.itemView.setOnClickListener(v -> listener.onResetTheme());
        }
    }

    public class InstalledThemeItem extends Item {
        private final InstalledTheme theme;

        public InstalledThemeItem(InstalledTheme theme) {
            this.theme = theme;
        }

        @Override
        void bind(Holder holder) {
            PackageManager pm = activity.getPackageManager();
            holder.show(theme.getResolveInfo().loadIcon(pm), theme.getLabel(), null);
            holder.itemView.setOnClickListener(v -> listener.openThemeInfo(theme));
            holder.itemView.setOnLongClickListener(v -> listener.uninstallTheme(theme));
        }
    }

    public class RecommendedThemeItem extends Item {
        private final RecommendedTheme theme;

        public RecommendedThemeItem(RecommendedTheme theme) {
            this.theme = theme;
        }

        @Override
        void bind(Holder holder) {
            // The summary line shows the theme's featured text.
            holder.show(null, theme.getName(), theme.getFeatured());
            holder.itemView.setOnClickListener(v -> listener.openThemeInStore(theme));
        }
    }
}
