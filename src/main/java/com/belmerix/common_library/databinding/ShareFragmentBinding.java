/*
 * Declares the binding for the share_fragment layout, exposing nineteen of its views as final
 * fields and seven bindable variables: three MultiTypeDataBoundAdapter references, two
 * LinearLayoutManager references, a preview Uri and a ShareViewModel. A subclass supplies every
 * setter, while the getters here simply return the protected fields that subclass writes. The
 * views are handed in once through the constructor and never reassigned, and each factory method
 * resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind keyed on
 * R.layout.share_fragment.
 */
package com.belmerix.common_library.databinding;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmerix.common_library.R;
import com.belmerix.common_library.databinding.adapter.MultiTypeDataBoundAdapter;
import com.belmerix.common_library.share.ShareViewModel;

public abstract class ShareFragmentBinding extends ViewDataBinding {
    /**
     * The controls list gets its adapter and its layout manager as two separate variables, so
     * either can be set or replaced on its own.
     */
    @Bindable
    protected MultiTypeDataBoundAdapter mControlsAdapter;
    @Bindable
    protected LinearLayoutManager mControlsLayoutManager;
    @NonNull
    public final ImageView backgroundImage;
    /**
     * barrier and settingsBarrier are the same ConstraintLayout Barrier class; settingsBarrier is
     * just written with its fully qualified name.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final Spinner fontSizeSpinner;
    @NonNull
    public final ImageView hideButton;
    @NonNull
    public final ImageView imgPreview;
    @NonNull
    public final ImageView imgShowAttribution;
    @NonNull
    public final ConstraintLayout layoutContainer;
    @NonNull
    public final ConstraintLayout layoutShareContainer;
    @NonNull
    public final ConstraintLayout previewContainer;
    @NonNull
    public final RecyclerView recyclerControls;
    /**
     * Three RecyclerViews exist; recyclerControls and recyclerPhotos pair by name with the
     * controls and photos variables, but nothing in this class attaches an adapter or layout
     * manager to any of them.
     */
    @NonNull
    public final RecyclerView recyclerPhotos;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView resetButton;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier settingsBarrier;
    @NonNull
    public final Group settingsGroup;
    @NonNull
    public final ConstraintLayout settingsLayout;
    @NonNull
    public final CoordinatorLayout snackbarContainer;
    @NonNull
    public final TextView spinnerLabel;
    @NonNull
    public final TextView txtMessage;
    @Bindable
    protected MultiTypeDataBoundAdapter mPhotosAdapter;
    /**
     * Nullable like every variable here, so readers of getPreviewUri must handle the unset case.
     */
    @Bindable
    protected Uri mPreviewUri;
    /**
     * The text settings list has its own adapter and layout manager, independent of the controls
     * pair declared above.
     */
    @Bindable
    protected MultiTypeDataBoundAdapter mTextSettingsAdapter;
    @Bindable
    protected LinearLayoutManager mTextSettingsLayoutManager;
    @Bindable
    protected ShareViewModel mViewModel;

    /**
     * The nineteen views arrive in alphabetical order matching the field declarations; callers
     * must keep that order exactly, since five ImageViews, four ConstraintLayouts and three
     * RecyclerViews share types and a swapped argument would still compile.
     */
    protected ShareFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backgroundImage, Barrier barrier, Spinner fontSizeSpinner, ImageView hideButton, ImageView imgPreview, ImageView imgShowAttribution, ConstraintLayout layoutContainer, ConstraintLayout layoutShareContainer, ConstraintLayout previewContainer, RecyclerView recyclerControls, RecyclerView recyclerPhotos, RecyclerView recyclerView, ImageView resetButton, androidx.constraintlayout.widget.Barrier settingsBarrier, Group settingsGroup, ConstraintLayout settingsLayout, CoordinatorLayout snackbarContainer, TextView spinnerLabel, TextView txtMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.barrier = barrier;
        this.fontSizeSpinner = fontSizeSpinner;
        this.hideButton = hideButton;
        this.imgPreview = imgPreview;
        this.imgShowAttribution = imgShowAttribution;
        this.layoutContainer = layoutContainer;
        this.layoutShareContainer = layoutShareContainer;
        this.previewContainer = previewContainer;
        this.recyclerControls = recyclerControls;
        this.recyclerPhotos = recyclerPhotos;
        this.recyclerView = recyclerView;
        this.resetButton = resetButton;
        this.settingsBarrier = settingsBarrier;
        this.settingsGroup = settingsGroup;
        this.settingsLayout = settingsLayout;
        this.snackbarContainer = snackbarContainer;
        this.spinnerLabel = spinnerLabel;
        this.txtMessage = txtMessage;
    }

    /**
     * Returns the field as the subclass's setter last left it, and null until something assigns
     * it.
     */
    @Nullable
    public MultiTypeDataBoundAdapter getControlsAdapter() {
        return this.mControlsAdapter;
    }

    /**
     * Abstract like the other six setters; whether and how a new value reaches the views is
     * decided entirely in the subclass.
     */
    public abstract void setControlsAdapter(@Nullable MultiTypeDataBoundAdapter controlsAdapter);

    @Nullable
    public LinearLayoutManager getControlsLayoutManager() {
        return this.mControlsLayoutManager;
    }

    public abstract void setControlsLayoutManager(@Nullable LinearLayoutManager controlsLayoutManager);

    @Nullable
    public MultiTypeDataBoundAdapter getPhotosAdapter() {
        return this.mPhotosAdapter;
    }

    public abstract void setPhotosAdapter(@Nullable MultiTypeDataBoundAdapter photosAdapter);

    @Nullable
    public Uri getPreviewUri() {
        return this.mPreviewUri;
    }

    public abstract void setPreviewUri(@Nullable Uri previewUri);

    @Nullable
    public MultiTypeDataBoundAdapter getTextSettingsAdapter() {
        return this.mTextSettingsAdapter;
    }

    public abstract void setTextSettingsAdapter(@Nullable MultiTypeDataBoundAdapter textSettingsAdapter);

    @Nullable
    public LinearLayoutManager getTextSettingsLayoutManager() {
        return this.mTextSettingsLayoutManager;
    }

    public abstract void setTextSettingsLayoutManager(@Nullable LinearLayoutManager textSettingsLayoutManager);

    @Nullable
    public ShareViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The view model is held as a plain field here, with no observation set up by this class.
     */
    public abstract void setViewModel(@Nullable ShareViewModel viewModel);

    @NonNull
    public static ShareFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, so the three short forms differ from the
        // deprecated ones only in not taking a component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and attachToRoot false mean the root comes back detached and must be added
        // to a container by the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ShareFragmentBinding bind(@NonNull View view) {
        // The view must be a share_fragment root, because the lookup is keyed on that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShareFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here is what ties the returned binding to share_fragment; the
        // explicit type argument only fixes the static return type.
        return ViewDataBinding.<ShareFragmentBinding>inflateInternal
                (inflater, R.layout.share_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ShareFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ShareFragmentBinding>inflateInternal
                (inflater, R.layout.share_fragment, (ViewGroup)null, false, component);
    }

    @Deprecated
    public static ShareFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The component may be null, matching the annotation; the view and layout id are passed in
        // the order ViewDataBinding.bind expects.
        return (ShareFragmentBinding) ViewDataBinding.<ShareFragmentBinding>bind(component, view, R.layout.share_fragment);
    }
}
