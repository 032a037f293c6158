package app.weight.edit;

import android.content.DialogInterface;

/**
 * Every button of the dialog runs the same code, regardless of which.
 */
public class DishClickListener implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int which) {
    int WEIGHT_VALUE = EditWeightFragment.DEFAULT_CODE;
  }
}
