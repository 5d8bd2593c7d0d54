/*
 * Holds a fixed text string in LiveData for SlideshowFragment to display.
 */
package com.mg.yurao.module.slideshow;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SlideshowViewModel extends ViewModel {

    private MutableLiveData<String> viewModel;

    public SlideshowViewModel() {
        viewModel = new MutableLiveData<>();
        viewModel.setValue("This is slideshow fragment");
    }

    public LiveData<String> getText() {
        return viewModel;
    }
}
