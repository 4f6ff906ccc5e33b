/*
 * Holds the views of one video list row and fills them from a Video. For a null video, bind resets
 * the row to a placeholder. Otherwise it loads the thumbnail through the given requestManager and
 * sets duration, title, channel, view count and provider icon. formatDuration turns whole seconds
 * into clock text.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.R;
import com.bumptech.glide.aUX;
import com.belmerix.videoplayer.lib.model.User;
import com.belmerix.videoplayer.lib.model.Video;

import java.util.Locale;

public class VideoViewHolder extends RecyclerView.ViewHolder {

    protected final ImageView thumbnailView;
    protected final TextView durationView;
    protected final TextView titleView;
    protected final TextView channelView;
    protected final TextView extraView;
    protected final ImageView providerIcon;

    public VideoViewHolder( View itemView) {
        super(itemView);
        // The row layout must contain all six ids; lookups happen once per holder, not on each
        // bind.
        thumbnailView = itemView.findViewById(R.id.video_thumbnail);
        durationView = itemView.findViewById(R.id.video_duration);
        titleView = itemView.findViewById(R.id.video_title);
        channelView = itemView.findViewById(R.id.video_channel);
        extraView = itemView.findViewById(R.id.video_extra);
        providerIcon = itemView.findViewById(R.id.video_provider);
    }

    private String formatDuration(int duration) {
        // 3725 seconds give 1 hour, 2 minutes, 5 seconds and "1:02:05"; 65 seconds give "1:05",
        // since minutes are zero-padded only after an hour part. Digits follow the default locale.
        int hours = duration / 3600;
        int minutes = duration % 3600 / 60;
        int seconds = duration - hours * 3600 - minutes * 60;
        StringBuilder builder = new StringBuilder();
        if (hours > 0) {
            builder.append(hours).append(":");
        }
        if (hours > 0) {
            builder.append(String.format(Locale.getDefault(), "%02d", minutes));
        } else {
            builder.append(minutes);
        }
        builder.append(":").append(String.format(Locale.getDefault(), "%02d", seconds));

        return builder.toString();
    }

    protected void bind(@Nullable Video video,  aUX requestManager) {
        Context context = itemView.getContext();

        if (video == null) {
            // Clears each field so a recycled row keeps nothing of its previous video; resource 0
            // removes the provider icon.
            thumbnailView.setImageResource(R.drawable.vpl_video_thumbnail_placeholder);
            durationView.setText(null);
            titleView.setText(null);
            channelView.setText(null);
            extraView.setText(null);
            providerIcon.setImageResource(0);
        } else {
            // Uses the image link when the video has an image, else the placeholder resource id;
            // the result of k goes to y0 with thumbnailView.
            requestManager.k(video.getImage() != null
                            ? video.getImage().getLink() : Integer.valueOf(R.drawable.vpl_video_thumbnail_placeholder))
                    .y0(thumbnailView);
            durationView.setText(formatDuration((int) video.getDuration()));
            titleView.setText(video.getTitle());
            User user = video.getUser();
            String name;
            // The name is assigned inside the condition; the channel line hides when there is no
            // user or the name is empty.
            if (user != null && !TextUtils.isEmpty(name = user.getName())) {
                channelView.setText(name);
                channelView.setVisibility(View.VISIBLE);
            } else {
                channelView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(video.getViews())) {
                try {
                    // "1200" is shown through vpl_video_views with formatCount(1200), while "0",
                    // "-5" or "abc" hide the line.
                    long views = Long.parseLong(video.getViews());
                    if (views > 0) {
                        extraView.setText(context.getString(R.string.vpl_video_views, VideoDisplayUtils.formatCount(views)));
                        extraView.setVisibility(View.VISIBLE);
                    } else {
                        extraView.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    extraView.setVisibility(View.GONE);
                }
            } else {
                extraView.setVisibility(View.GONE);
            }

            String provider = video.getProvider();
            providerIcon.setImageResource(VideoDisplayUtils.getProviderIconRes(provider));
            // The tint colour comes from the same provider value as the icon.
            ImageViewCompat.setImageTintList(providerIcon, ColorStateList.valueOf(
                    VideoDisplayUtils.getProviderColor(context, provider)));
        }
    }
}
