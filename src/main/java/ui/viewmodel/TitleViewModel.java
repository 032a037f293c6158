package ui.viewmodel;

import androidx.lifecycle.b0_2;

import app.dialog.BaseViewModel;

public abstract class TitleViewModel extends BaseViewModel {
    /**
     * Each subclass supplies its own title source of type b0_2<String>.
     */
    public abstract b0_2<String> getTitle();
}
