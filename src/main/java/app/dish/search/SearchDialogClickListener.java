package app.dish.search;

import android.content.DialogInterface;

/**
 * Every button of the dialog runs the same code, regardless of which.
 */
public class SearchDialogClickListener implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int which) {
    int NO_POSITION = SearchDishFragment.NO_POSITION;
  }
}
