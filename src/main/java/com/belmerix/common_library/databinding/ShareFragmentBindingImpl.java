/*
 * Binds a share screen's layout to a ShareViewModel, three RecyclerView adapters, two
 * LinearLayoutManagers and a preview Uri. Each setter stores its value, sets a bit in mDirtyFlags
 * and asks for a rebind. Changes from the view model's three LiveData fields reach the same bit
 * set through onFieldChange. executeBindings later takes the flags in one locked step and applies
 * only the view updates whose bits are set. Every read and write of mDirtyFlags is done while
 * holding the lock on this, so setters and observers may run while a rebind is pending.
 */
package com.belmerix.common_library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belmerix.common_library.BR;
import com.belmerix.common_library.R;

public class ShareFragmentBindingImpl extends ShareFragmentBinding  {

    /**
     * Stays null because the layout has no included layouts that need separate bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots in the bindings array for views that are only referenced and take
     * no expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 18 are for id-only views. Slots 0 to 6 are left for the root and the views
        // that are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_container, 7);
        sViewsWithIds.put(R.id.snackbar_container, 8);
        sViewsWithIds.put(R.id.barrier, 9);
        sViewsWithIds.put(R.id.settings_layout, 10);
        sViewsWithIds.put(R.id.settings_barrier, 11);
        sViewsWithIds.put(R.id.settings_group, 12);
        sViewsWithIds.put(R.id.spinner_label, 13);
        sViewsWithIds.put(R.id.font_size_spinner, 14);
        sViewsWithIds.put(R.id.reset_button, 15);
        sViewsWithIds.put(R.id.hide_button, 16);
        sViewsWithIds.put(R.id.preview_container, 17);
        sViewsWithIds.put(R.id.img_preview, 18);
    }

    public ShareFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The value 19 is the length of the array mapBindings fills. It covers slots 0 through 18,
        // the highest slot named in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot of the array to its view type and passes it to the parent binding in the
     * order it expects. A wrong slot index here would throw ClassCastException or wire the wrong
     * view.
     */
    private ShareFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 3 is the count of observable local fields. It matches the ids 0, 1 and 2 that
        // onFieldChange and updateLiveDataRegistration use.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (android.widget.Spinner) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags on the seven views that carry expressions, once they have been
        // found, so the tags are not left on the views.
        this.backgroundImage.setTag(null);
        this.imgShowAttribution.setTag(null);
        this.layoutShareContainer.setTag(null);
        this.recyclerControls.setTag(null);
        this.recyclerPhotos.setTag(null);
        this.recyclerView.setTag(null);
        this.txtMessage.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind only starts after every view field is assigned. It
        // replaces the all-ones starting flags with 0x400.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is the same monitor that the setters and executeBindings use. This stops a
        // concurrent flag update from being lost.
        synchronized(this) {
                // Sets the flags outright instead of OR-ing them in. 0x400 is included in every
                // mask that executeBindings tests, so one full rebind refreshes every view.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id from the generic BR table to its typed setter. A value of the wrong
     * type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.textSettingsLayoutManager == variableId) {
            setTextSettingsLayoutManager((androidx.recyclerview.widget.LinearLayoutManager) variable);
        }
        else if (BR.photosAdapter == variableId) {
            setPhotosAdapter((com.belmerix.common_library.databinding.adapter.MultiTypeDataBoundAdapter) variable);
        }
        else if (BR.textSettingsAdapter == variableId) {
            setTextSettingsAdapter((com.belmerix.common_library.databinding.adapter.MultiTypeDataBoundAdapter) variable);
        }
        else if (BR.controlsAdapter == variableId) {
            setControlsAdapter((com.belmerix.common_library.databinding.adapter.MultiTypeDataBoundAdapter) variable);
        }
        else if (BR.previewUri == variableId) {
            setPreviewUri((android.net.Uri) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belmerix.common_library.share.ShareViewModel) variable);
        }
        else if (BR.controlsLayoutManager == variableId) {
            setControlsLayoutManager((androidx.recyclerview.widget.LinearLayoutManager) variable);
        }
        else {
            // An unknown id changes nothing and returns false, so the caller can tell that this
            // layout does not declare that variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each of these setters follows the same pattern: store the value, set its own dirty bit under
     * the lock, notify observers, then request a rebind. This one uses bit 0x8, which
     * executeBindings tests with mask 0x408.
     */
    @Override
    public void setTextSettingsLayoutManager(@Nullable androidx.recyclerview.widget.LinearLayoutManager TextSettingsLayoutManager) {
        this.mTextSettingsLayoutManager = TextSettingsLayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Property observers are told about the change before the rebind runs.
        notifyPropertyChanged(BR.textSettingsLayoutManager);
        // Asks for executeBindings to run later, not at once. Several setter calls in a row
        // therefore fold into one pass over the accumulated flags.
        super.requestRebind();
    }
    @Override
    public void setPhotosAdapter(@Nullable com.belmerix.common_library.databinding.adapter.MultiTypeDataBoundAdapter PhotosAdapter) {
        this.mPhotosAdapter = PhotosAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.photosAdapter);
        super.requestRebind();
    }
    @Override
    public void setTextSettingsAdapter(@Nullable com.belmerix.common_library.databinding.adapter.MultiTypeDataBoundAdapter TextSettingsAdapter) {
        this.mTextSettingsAdapter = TextSettingsAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.textSettingsAdapter);
        super.requestRebind();
    }
    @Override
    public void setControlsAdapter(@Nullable com.belmerix.common_library.databinding.adapter.MultiTypeDataBoundAdapter ControlsAdapter) {
        this.mControlsAdapter = ControlsAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.controlsAdapter);
        super.requestRebind();
    }
    /**
     * Only stores the Uri. No dirty bit is set and no rebind is requested, and executeBindings
     * never reads mPreviewUri.
     */
    @Override
    public void setPreviewUri(@Nullable android.net.Uri PreviewUri) {
        this.mPreviewUri = PreviewUri;
    }
    /**
     * Bit 0x100 is part of masks 0x500 through 0x507. Replacing the view model therefore re-reads
     * all of its text settings and re-registers all three of its LiveData fields.
     */
    @Override
    public void setViewModel(@Nullable com.belmerix.common_library.share.ShareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setControlsLayoutManager(@Nullable androidx.recyclerview.widget.LinearLayoutManager ControlsLayoutManager) {
        this.mControlsLayoutManager = ControlsLayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.controlsLayoutManager);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData registered with updateLiveDataRegistration changes.
     * localFieldId is the slot number used at registration: 0 for photoAttribution, 1 for
     * mainImage, 2 for messageText.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhotoAttribution((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMainImage((androidx.lifecycle.LiveData<android.graphics.Bitmap>) object, fieldId);
            case 2 :
                return onChangeViewModelMessageText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // An id outside 0 to 2 marks nothing dirty, and the false return tells the caller no
        // rebind is needed.
        return false;
    }
    private boolean onChangeViewModelPhotoAttribution(androidx.lifecycle.LiveData<java.lang.String> ViewModelPhotoAttribution, int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty. Returning true lets the
        // caller schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMainImage(androidx.lifecycle.LiveData<android.graphics.Bitmap> ViewModelMainImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageText(androidx.lifecycle.LiveData<java.lang.String> ViewModelMessageText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views. It first reads every variable into a local, then
     * computes derived values only for the dirty groups, then sets only the views whose masks
     * match.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change arriving during this pass
        // sets new bits for the next pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.LinearLayoutManager textSettingsLayoutManager = mTextSettingsLayoutManager;
        com.belmerix.common_library.databinding.adapter.MultiTypeDataBoundAdapter photosAdapter = mPhotosAdapter;
        com.belmerix.common_library.databinding.adapter.MultiTypeDataBoundAdapter textSettingsAdapter = mTextSettingsAdapter;
        com.belmerix.common_library.databinding.adapter.MultiTypeDataBoundAdapter controlsAdapter = mControlsAdapter;
        java.lang.String viewModelMessageTextGetValue = null;
        int android_graphics_PaintPAINT_FLAGS = 0;
        int viewModelVisibility = 0;
        float viewModelGetTextSize = 0f;
        com.belmerix.common_library.share.ShareViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhotoAttribution = null;
        android.graphics.Bitmap viewModelMainImageGetValue = null;
        java.lang.String viewModelPhotoAttributionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMessageText = null;
        androidx.lifecycle.LiveData<android.graphics.Bitmap> viewModelMainImage = null;
        float viewModelVerticalBias = 0f;
        int viewModelGetTextStylingFlags = 0;
        androidx.recyclerview.widget.LinearLayoutManager controlsLayoutManager = mControlsLayoutManager;

        // 0x507 joins the view model bit, the invalidateAll bit and the three LiveData bits. For
        // example, after setViewModel the flags are 0x100, and 0x100 & 0x507 is nonzero, so this
        // block runs.
        if ((dirtyFlags & 0x507L) != 0) {



                // Text size, paint flags, vertical bias and styling flags are plain getters, not
                // LiveData. They are re-read only when the view model is replaced or on a full
                // rebind, and stay 0 when the view model is null.
                if ((dirtyFlags & 0x500L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.textSize
                            viewModelGetTextSize = viewModel.getTextSize();
                            // read viewModel.paintFlag
                            android_graphics_PaintPAINT_FLAGS = viewModel.getPaintFlag();
                            // read viewModel.verticalBias
                            viewModelVerticalBias = viewModel.getVerticalBias();
                            // read viewModel.textStylingFlags
                            viewModelGetTextStylingFlags = viewModel.getTextStylingFlags();
                        }
                }
                // Mask 0x501 means photoAttribution fired (0x1), the view model changed or a full
                // rebind (0x400) is running.
                if ((dirtyFlags & 0x501L) != 0) {


                        // read viewModel.photoAttribution
                        viewModelPhotoAttribution = (viewModel != null) ? viewModel.getPhotoAttribution() : null;

                        // Moves observation in slot 0 to the current LiveData, or to nothing when
                        // it is null. Later emissions then reach onFieldChange with id 0.
                        updateLiveDataRegistration(0, viewModelPhotoAttribution);


                        if (viewModelPhotoAttribution != null) {
                            // read viewModel.photoAttribution.getValue()
                            viewModelPhotoAttributionGetValue = viewModelPhotoAttribution.getValue();
                        }


                        // read viewModel.photoAttribution.getValue() == null
                        boolean viewModelPhotoAttributionGetValueIsNull = viewModelPhotoAttributionGetValue == null;
                        // Records on the local flag copy which branch of the null test was taken.
                        // Nothing below reads bits 0x800 or 0x1000.
                        if((dirtyFlags & 0x501L) != 0) {
                            if(viewModelPhotoAttributionGetValueIsNull) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }


                        // read viewModel.photoAttribution.getValue() == null ? View.GONE : View.VISIBLE
                        viewModelVisibility = ((viewModelPhotoAttributionGetValueIsNull) ? (8) : (0));
                }
                // The main image follows the same pattern as the attribution, using slot 1 and bit
                // 0x2. With a null view model or LiveData the bitmap stays null.
                if ((dirtyFlags & 0x502L) != 0) {


                        // read viewModel.mainImage
                        viewModelMainImage = (viewModel != null) ? viewModel.getMainImage() : null;

                        updateLiveDataRegistration(1, viewModelMainImage);


                        if (viewModelMainImage != null) {
                            // read viewModel.mainImage.getValue()
                            viewModelMainImageGetValue = viewModelMainImage.getValue();
                        }
                }
                // The message text uses slot 2 and bit 0x4. It stays null when the view model or
                // its LiveData is missing.
                if ((dirtyFlags & 0x504L) != 0) {


                        // read viewModel.messageText
                        viewModelMessageText = (viewModel != null) ? viewModel.getMessageText() : null;

                        updateLiveDataRegistration(2, viewModelMessageText);


                        if (viewModelMessageText != null) {
                            // read viewModel.messageText.getValue()
                            viewModelMessageTextGetValue = viewModelMessageText.getValue();
                        }
                }
        }

        // The view updates below reuse each computation's mask, so a view is only touched when one
        // of its inputs changed. Here, for example, flags of 0x2 from a new image reach
        // setImageBitmap while the RecyclerViews are left alone.
        if ((dirtyFlags & 0x502L) != 0) {

            this.backgroundImage.setImageBitmap(viewModelMainImageGetValue);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            this.imgShowAttribution.setVisibility(viewModelVisibility);
        }
        // Mask 0x600 means only a new controls layout manager (0x200) or a full rebind (0x400)
        // resets it. Adapter changes use their own masks.
        if ((dirtyFlags & 0x600L) != 0) {

            this.recyclerControls.setLayoutManager(controlsLayoutManager);
        }
        // Each adapter and layout manager is set from its own bit, combined with 0x400 for a full
        // rebind. Replacing one adapter does not reset the other RecyclerViews.
        if ((dirtyFlags & 0x440L) != 0) {

            this.recyclerControls.setAdapter(controlsAdapter);
        }
        if ((dirtyFlags & 0x410L) != 0) {

            this.recyclerPhotos.setAdapter(photosAdapter);
        }
        if ((dirtyFlags & 0x408L) != 0) {

            this.recyclerView.setLayoutManager(textSettingsLayoutManager);
        }
        if ((dirtyFlags & 0x420L) != 0) {

            this.recyclerView.setAdapter(textSettingsAdapter);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMessage, viewModelMessageTextGetValue);
        }
        // These four styling values come from the view model block above and are applied only
        // under mask 0x500. A change to messageText alone (0x4) updates the text and leaves the
        // styling as it was.
        if ((dirtyFlags & 0x500L) != 0) {

            com.belmerix.common_library.share.TextUtilsKt.paintFlags(this.txtMessage, android_graphics_PaintPAINT_FLAGS);
            com.belmerix.common_library.share.TextUtilsKt.textSize(this.txtMessage, viewModelGetTextSize);
            com.belmerix.common_library.share.TextUtilsKt.textStyle(this.txtMessage, viewModelGetTextStylingFlags);
            com.belmerix.common_library.share.TextUtilsKt.verticalBias(this.txtMessage, viewModelVerticalBias);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
            flag 0x1L = viewModel.photoAttribution
            flag 0x2L = viewModel.mainImage
            flag 0x4L = viewModel.messageText
            flag 0x8L = textSettingsLayoutManager
            flag 0x10L = photosAdapter
            flag 0x20L = textSettingsAdapter
            flag 0x40L = controlsAdapter
            flag 0x100L = viewModel
            flag 0x200L = controlsLayoutManager
            flag 0x400L = invalidateAll
            flag 0x800L = viewModel.photoAttribution.getValue() != null
            flag 0x1000L = viewModel.photoAttribution.getValue() == null
    flag mapping end*/
}
