/*
 * Abstract ViewDataBinding base that holds two model references and a nullable Integer position
 * for subclasses; the constructor only forwards its arguments to the superclass.
 */
package app.core;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityBindingBase extends ViewDataBinding {

    protected PrimaryModel primaryModel;
    protected SecondaryModel secondaryModel;
    protected Integer position;

    protected ActivityBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
