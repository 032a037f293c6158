package ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.dialog.BaseViewModel;

public abstract class TitleViewModel extends BaseViewModel {
    /**
     * Each subclass supplies its own title source of type MutableLiveData<String>.
     */
    public abstract MutableLiveData<String> getTitle();
}
