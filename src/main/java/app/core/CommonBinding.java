/*
 * Abstract data-binding base for a list item layout. The constructor stores a title text view and
 * start and end guidelines passed in by a subclass. Position, item view model and activity
 * callbacks are left for subclasses to set.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.belmerix.weather.lib.activity.BaseCardActivity;

public abstract class CommonBinding extends ViewDataBinding {

    public final Guideline endGuideline;

    public final TextView titleView;

    public final Guideline startGuideline;

    protected Integer position;

    protected ListItem viewModel;

    protected BaseCardActivity activityCallbacks;

    /**
     * var is handed to ViewDataBinding as its count of locally observed fields.
     */
    protected CommonBinding(Object dataBindingComponent, View root, int var, Guideline startGuideline, Guideline endGuideline, TextView titleView) {
        super(dataBindingComponent, root, var);
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.titleView = titleView;
    }
}
