/*
 * Declares the binding for the crop_fragment layout, holding its CropImageView and a single
 * bindable Bitmap variable whose setter a subclass must supply. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind keyed on R.layout.crop_fragment,
 * and the short forms pass DataBindingUtil's default component.
 */
package com.belmerix.common_library.databinding;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.canhub.cropper.CropImageView;
import com.belmerix.common_library.R;

public abstract class CropFragmentBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor, from the view the subclass resolves for the img_crop id.
     */
    @NonNull
    public final CropImageView imgCrop;
    /**
     * Backing store for getImage; within this document only the setImage override writes it.
     */
    @Bindable
    protected Bitmap mImage;

    protected CropFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, CropImageView imgCrop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCrop = imgCrop;
    }

    @Nullable
    public Bitmap getImage() { return this.mImage; }

    public abstract void setImage(@Nullable Bitmap image);

    @NonNull
    public static CropFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CropFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the four-argument path with a null parent and attachToRoot false, so the
        // returned root is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be a crop_fragment root, because the lookup below is keyed on that layout id.
     */
    public static CropFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CropFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CropFragmentBinding>inflateInternal
                (inflater, R.layout.crop_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CropFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CropFragmentBinding>inflateInternal
                (inflater, R.layout.crop_fragment, (ViewGroup)null, false, component);
    }

    @Deprecated
    public static CropFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (CropFragmentBinding) ViewDataBinding.<CropFragmentBinding>bind(component, view, R.layout.crop_fragment);
    }
}
