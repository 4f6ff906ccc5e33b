package com.belmerix.common_library.share.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Fragment base class that starts with
 * an already inflated ViewDataBinding variable.
 *
 * Override `getLayoutRedId` to provide the
 * resource id from which the binding will be inflated.
 *
 * Override the `onBackPressed` function if you
 * want to do customized logic that should execute
 * when the back button is pressed.
 */
abstract class BaseFragment<T: ViewDataBinding> : Fragment() {
    /**
     * Reading this before onCreateView has run throws, since it is lateinit.
     */
    lateinit var binding: T

    abstract fun getLayoutRedId() : Int

    abstract fun onBackPressed() : Boolean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(layoutInflater, getLayoutRedId(), container, false)
        return binding.root
    }
}
