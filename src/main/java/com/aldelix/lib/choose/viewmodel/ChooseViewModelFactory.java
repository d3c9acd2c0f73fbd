/*
 * Lets ViewModelProvider build ChooseHouseViewModel with the application, DisplayConfig and
 * LifecycleOwner, which the default no-argument factory cannot supply.
 */
package com.aldelix.lib.choose.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.aldelix.lib.choose.entity.DisplayConfig;

public class ChooseViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private Application application = null;
    private DisplayConfig displayConfig = null;
    private final LifecycleOwner lifecycleOwner;

    public ChooseViewModelFactory(Application app, DisplayConfig displayConfig, LifecycleOwner lifecycleOwner) {
        this.application = app;
        this.displayConfig = displayConfig;
        this.lifecycleOwner = lifecycleOwner;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not checked: every call builds a ChooseHouseViewModel and casts it to T,
        // so a request for any other class fails when the result is used.
        return (T) new ChooseHouseViewModel(application, displayConfig, lifecycleOwner);
    }
}
