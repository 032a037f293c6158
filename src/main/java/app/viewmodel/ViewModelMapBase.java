package app.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

/**
 * Base of the view-model component ({@link ViewModelFactories}), in the place of the one the DI code
 * generator writes: the view-model providers keyed by the view model's fully qualified class name.
 */
public abstract class ViewModelMapBase {
    public abstract Map<String, Provider<ViewModel>> getViewModelMap();
}
