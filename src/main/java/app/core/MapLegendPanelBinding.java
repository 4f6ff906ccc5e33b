/*
 * Data binding for a map panel with legend views, a spinner and three image buttons. The
 * constructor maps tagged and id-mapped views into a 12-slot array and passes them to the
 * superclass. It then creates three click callbacks and calls invalidateAll, whose dirty bit makes
 * executeBindings attach the callbacks to the refresh, settings and location buttons. Clicks come
 * back through _internalCallbackOnClick, which forwards each one by source id to the presenter set
 * through setPresenter or setVariable.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmerix.weather.lib.R;
import com.belmerix.launcher3.custom.view.CloudinessMapLegendView;
import com.belmerix.launcher3.custom.view.PrecipitationMapLegendView;
import com.belmerix.launcher3.custom.view.TemperatureMapLegendView;
import com.belmerix.launcher3.custom.view.WindSpeedMapLegendView;

public class MapLegendPanelBinding extends WebCamsMapBinding implements ClickCallbacks.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;

    static {
        // Maps each listed view id to its slot in the bindings array. Slots 0 to 3 are left for
        // views that mapBindings finds by their binding tags.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.I1, 4);
        viewIdMap.put(R.id.n1, 5);
        viewIdMap.put(R.id.R, 6);
        viewIdMap.put(R.id.a2, 7);
        viewIdMap.put(R.id.X0, 8);
        viewIdMap.put(R.id.W0, 9);
        viewIdMap.put(R.id.V0, 10);
        viewIdMap.put(R.id.X1, 11);
    }

    // views
    private final ConstraintLayout rootLayout;
    /**
     * Each listener is a ClickCallbacks carrying a source id, so all three buttons route into the
     * same callback method.
     */
    private final View.OnClickListener firstClickListener, secondClickListener, thirdClickListener;
    // values
    private long dirtyFlags = -1;

    public MapLegendPanelBinding(DataBindingComponent component, View root) {
        // 12 is the size of the bindings array, one slot for each index from 0 to 11.
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, includedLayouts, viewIdMap));
    }

    private MapLegendPanelBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (CloudinessMapLegendView) bindings[6]
                , (Spinner) bindings[10]
                , (FrameLayout) bindings[9]
                , (ImageView) bindings[8]
                , (ImageView) bindings[1]
                , (PrecipitationMapLegendView) bindings[5]
                , (TemperatureMapLegendView) bindings[4]
                , (ImageView) bindings[11]
                , (WindSpeedMapLegendView) bindings[7]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views, so the views carry no binding
        // markers afterwards.
        this.rootLayout.setTag(null);
        refreshButton.setTag(null);
        settingsButton.setTag(null);
        locationButton.setTag(null);
        setRootTag(root);
        // listeners
        this.thirdClickListener = new ClickCallbacks(this, 3);
        this.firstClickListener = new ClickCallbacks(this, 1);
        this.secondClickListener = new ClickCallbacks(this, 2);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // listener
                WebCamsMapListener listener = this.listener;

                // listener != null
                boolean listenerJavaLangObjectNull = false;


                // If the presenter is null, the refresh click is dropped.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onRefreshClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener
                WebCamsMapListener listener = this.listener;

                // listener != null
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onSettingsClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // listener
                WebCamsMapListener listener = this.listener;

                // listener != null
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onMyLocationClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes made during binding set new bits
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x2, set by invalidateAll, wires the buttons. Bit 0x1 from setPresenter is not
        // checked, because each click reads this.listener at the moment it happens.
        if ((dirtyFlags & 0x2L) != 0) {

            refreshButton.setOnClickListener(this.firstClickListener);
            settingsButton.setOnClickListener(this.secondClickListener);
            locationButton.setOnClickListener(this.thirdClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including 0x1 from setPresenter, even though executeBindings
            // does nothing for that bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which replaces the initial -1 with just the wiring bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setPresenter(WebCamsMapListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id other than presenter, so the caller can tell the value
        // was not applied.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((WebCamsMapListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
