/*
 * Concrete data binding for a daily forecast card. It maps 22 view slots and observes the
 * DailyForecastItem view model as local field 0. executeBindings copies the model's texts, icon,
 * expanded state and index into the views when the model or the whole binding is dirty. Clicks on
 * the root layout store the list item position in the click handler under the item's key.
 * mDirtyFlags bits: 1 view model, 2 list position, 4 click handler, 8 invalidateAll.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.belmerix.weather.lib.R;
import com.belmerix.weather.lib.view.CardCapView;

public class WeatherCardBindingImpl extends BaseCardBinding implements ClickCallbacks.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 14 to 21 come from these ids; slots 0 to 13 are not listed here.
        sViewsWithIds.put(R.id.L0, 14);
        sViewsWithIds.put(R.id.H1, 15);
        sViewsWithIds.put(R.id.F1, 16);
        sViewsWithIds.put(R.id.m1, 17);
        sViewsWithIds.put(R.id.Z1, 18);
        sViewsWithIds.put(R.id.I0, 19);
        sViewsWithIds.put(R.id.V1, 20);
        sViewsWithIds.put(R.id.l1, 21);
    }

    @NonNull
    private final CardCapView cardView;
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final TextView titleView;
    /**
     * -1 sets every bit, so bindings count as pending until the first executeBindings clears them.
     */
    private long mDirtyFlags = -1L;


    public WeatherCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots cover the indices 0 to 21 read by the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes,
                sViewsWithIds));
    }

    private WeatherCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observable slot used by setViewModel.
        super(bindingComponent, root, 1
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[9]
                , (TextView) bindings[13]
                , (TextView) bindings[19]
                , (ImageView) bindings[5]
                , (Guideline) bindings[14]
                , (LinearLayout) bindings[21]
                , (TextView) bindings[17]
                , (TextView) bindings[10]
                , (TextView) bindings[16]
                , (Guideline) bindings[15]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (Guideline) bindings[20]
                , (TextView) bindings[12]
                , (TextView) bindings[18]
        );
        // Clears the tags of the mapped views, then tags the root with this binding.
        this.moreInfoText.setTag(null);
        this.shortDateText.setTag(null);
        this.dayNameText.setTag(null);
        this.expandedLayout.setTag(null);
        this.humidityText.setTag(null);
        this.conditionIcon.setTag(null);
        this.cardView = (CardCapView) bindings[0];
        this.cardView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleView = (TextView) bindings[11];
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[2];
        this.rootLayout.setTag(null);
        this.feelsLikeText.setTag(null);
        this.maxTempText.setTag(null);
        this.minTempText.setTag(null);
        this.windText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickCallbacks(this, 1);
        // Sets bit 8 so the first pass binds every view even without a view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts the three ids listed; any other returns false without changing state, and a
        // value of the wrong type fails its cast.
        if (BR.listItemPosition == variableId) {
            setListItemPosition((Integer) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((DailyForecastItem) variable);
        } else if (BR.clickHandler == variableId) {
            setClickHandler((PreferenceStore) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListItemPosition(@Nullable Integer ListItemPosition) {
        this.mListItemPosition = ListItemPosition;
        synchronized (this) {
            // Only bit 2 is set, and executeBindings masks with 9: flags 2 give 2 & 9 = 0, so no
            // view is touched. The click callback reads mListItemPosition itself.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.listItemPosition);
        super.requestRebind();
    }

    public void setViewModel(@Nullable DailyForecastItem ViewModel) {
        // Moves the observer registration to this view model, so its change notifications reach
        // onFieldChange with local id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setClickHandler(@Nullable PreferenceStore ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            // As with the list position, a handler change alone updates no view; it is only read
            // when a click arrives.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model, the only registered slot.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((DailyForecastItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(DailyForecastItem ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the card dirty; single-property notifications
        // return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so changes made during binding schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DailyForecastItem viewModel = mViewModel;
        int expandedVisibility = 0;
        Integer viewModelConditionIcon = null;
        // Mask 9 covers bits 1 and 8: the view model changed or everything was invalidated. Only
        // then are model values read.
        long viewModelDirtyFlags = dirtyFlags & 9L;
        String viewModelShortDate;
        String viewModelDayName;
        String viewModelMoreInfo;
        int conditionIconRes;
        boolean viewModelCollapsed;
        CharSequence viewModelWindText;
        String viewModelFeelsLikeText;
        String viewModelMaxTempText;
        int showDividers;
        String viewModelPrecipitationText;
        String viewModelHumidityText;
        String viewModelMinTempText;

        if (viewModelDirtyFlags != 0L) {
            boolean viewModelExpanded;
            int viewModelIndex;
            // A null view model gives null texts, index 0 and not expanded, so the card binds as a
            // collapsed first item with no icon.
            if (viewModel != null) {
                viewModelMoreInfo = viewModel.getMoreInfo();
                viewModelConditionIcon = viewModel.getConditionIcon(getRoot().getContext());
                viewModelShortDate = viewModel.formatShortDate();
                viewModelDayName = viewModel.formatDayName();
                viewModelPrecipitationText = viewModel.getPrecipitationText();
                viewModelWindText = viewModel.getWindText(getRoot().getContext());
                viewModelMinTempText = viewModel.getMinTempText();
                viewModelExpanded = viewModel.isExpanded();
                viewModelFeelsLikeText = viewModel.getFeelsLikeText();
                viewModelMaxTempText = viewModel.getMaxTempText();
                viewModelHumidityText = viewModel.getHumidityText();
                viewModelIndex = viewModel.getIndex();
            } else {
                viewModelMoreInfo = null;
                viewModelShortDate = null;
                viewModelDayName = null;
                viewModelPrecipitationText = null;
                viewModelWindText = null;
                viewModelMinTempText = null;
                viewModelFeelsLikeText = null;
                viewModelMaxTempText = null;
                viewModelHumidityText = null;
                viewModelIndex = 0;
                viewModelExpanded = false;
            }
            if (viewModelDirtyFlags != 0L) {
                if (viewModelExpanded) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            // safeUnbox turns a null icon into 0, and setImageResource(0) below then clears the
            // image.
            conditionIconRes = safeUnbox(viewModelConditionIcon);
            // the card is only clickable while collapsed
            viewModelCollapsed = !viewModelExpanded;
            // Collapsed cards use GONE, so the expanded layout takes no space.
            int visibility = viewModelExpanded ? View.VISIBLE : View.GONE;
            // Index 0 gives SHOW_DIVIDER_NONE; any other index, e.g. 3, gives
            // SHOW_DIVIDER_BEGINNING.
            boolean firstItem = viewModelIndex == 0;
            if ((dirtyFlags & 9L) != 0L) {
                if (firstItem) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            // no leading divider on the first item
            showDividers = firstItem ? LinearLayout.SHOW_DIVIDER_NONE : LinearLayout.SHOW_DIVIDER_BEGINNING;
            expandedVisibility = visibility;
        } else {
            // Reached only when neither bit 1 nor bit 8 is set; the same mask guards the view
            // updates below, so these defaults are not written to views.
            viewModelFeelsLikeText = null;
            viewModelMoreInfo = null;
            viewModelShortDate = null;
            viewModelDayName = null;
            viewModelHumidityText = null;
            viewModelPrecipitationText = null;
            viewModelMaxTempText = null;
            viewModelMinTempText = null;
            viewModelWindText = null;
            conditionIconRes = 0;
            viewModelCollapsed = false;
            showDividers = 0;
        }
        // All model-driven views update together; a model with isExpanded true shows
        // expandedLayout and makes the root unclickable.
        if ((dirtyFlags & 9L) != 0) {
            TextViewBindingAdapter.setText(this.moreInfoText, viewModelMoreInfo);
            TextViewBindingAdapter.setText(this.shortDateText, viewModelShortDate);
            TextViewBindingAdapter.setText(this.dayNameText, viewModelDayName);
            this.expandedLayout.setVisibility(expandedVisibility);
            TextViewBindingAdapter.setText(this.humidityText, viewModelHumidityText);
            this.conditionIcon.setImageResource(conditionIconRes);
            // The precipitation text is placed in titleView.
            TextViewBindingAdapter.setText(this.titleView, viewModelPrecipitationText);
            ViewBindingAdapter.setOnClick(this.rootLayout, this.clickListener, viewModelCollapsed);
            TextViewBindingAdapter.setText(this.feelsLikeText, viewModelFeelsLikeText);
            TextViewBindingAdapter.setText(this.maxTempText, viewModelMaxTempText);
            TextViewBindingAdapter.setText(this.minTempText, viewModelMinTempText);
            TextViewBindingAdapter.setText(this.windText, viewModelWindText);
            // setShowDividers exists from API 11, so older builds skip it.
            if (getBuildSdkInt() >= 11) {
                contentLayout.setShowDividers(showDividers);
            }
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId
            , View callbackArg_0) {
        PreferenceStore clickHandler = mClickHandler;
        // Fields are read at click time, so values set after the last bind are used.
        Integer listItemPosition = mListItemPosition;
        DailyForecastItem viewModel = mViewModel;
        // Without a handler or a view model the click does nothing; otherwise the item's key is
        // stored with the current position.
        if (clickHandler != null && viewModel != null) {
            clickHandler.putInt(viewModel.getItemKey(), listItemPosition);
        }
    }
}
