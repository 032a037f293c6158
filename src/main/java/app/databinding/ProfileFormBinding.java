/*
 * Abstract binding that holds a long profile form as final fields: six check boxes, seventeen text
 * inputs, seventeen constraint groups and seventeen text input layouts, all set once by the
 * constructor. It reserves no observable slots and leaves setVariable to subclasses, so it carries
 * no data of its own beyond the view references.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ProfileFormBinding extends ViewDataBinding {

  /**
   * The check boxes are numbered One to Six in both field and parameter order.
   */
  public final MaterialCheckBox checkBoxOne;

  public final MaterialCheckBox checkBoxTwo;

  public final MaterialCheckBox checkBoxThree;

  public final MaterialCheckBox checkBoxFour;

  public final MaterialCheckBox checkBoxFive;

  public final MaterialCheckBox checkBoxSix;

  /**
   * Text inputs are declared One, Two, then Seven to Seventeen, then Three to Six. The constructor
   * parameters follow this same order, not numeric order, so a caller passing views by number
   * would misplace them.
   */
  public final TextInputEditText inputOne;

  public final TextInputEditText inputTwo;

  public final TextInputEditText inputSeven;

  public final TextInputEditText inputEight;

  public final TextInputEditText inputNine;

  public final TextInputEditText inputTen;

  public final TextInputEditText inputEleven;

  public final TextInputEditText inputTwelve;

  public final TextInputEditText inputThirteen;

  public final TextInputEditText inputFourteen;

  public final TextInputEditText inputFifteen;

  public final TextInputEditText inputSixteen;

  public final TextInputEditText inputSeventeen;

  public final TextInputEditText inputThree;

  public final TextInputEditText inputFour;

  public final TextInputEditText inputFive;

  public final TextInputEditText inputSix;

  /**
   * Groups run One to Seventeen in plain numeric order, unlike the inputs above.
   */
  public final Group groupOne;

  public final Group groupTwo;

  public final Group groupThree;

  public final Group groupFour;

  public final Group groupFive;

  public final Group groupSix;

  public final Group groupSeven;

  public final Group groupEight;

  public final Group groupNine;

  public final Group groupTen;

  public final Group groupEleven;

  public final Group groupTwelve;

  public final Group groupThirteen;

  public final Group groupFourteen;

  public final Group groupFifteen;

  public final Group groupSixteen;

  public final Group groupSeventeen;

  /**
   * Seventeen TextInputLayout fields, again in numeric order.
   */
  public final TextInputLayout layoutOne;

  public final TextInputLayout layoutTwo;

  public final TextInputLayout layoutThree;

  public final TextInputLayout layoutFour;

  public final TextInputLayout layoutFive;

  public final TextInputLayout layoutSix;

  public final TextInputLayout layoutSeven;

  public final TextInputLayout layoutEight;

  public final TextInputLayout layoutNine;

  public final TextInputLayout layoutTen;

  public final TextInputLayout layoutEleven;

  public final TextInputLayout layoutTwelve;

  public final TextInputLayout layoutThirteen;

  public final TextInputLayout layoutFourteen;

  public final TextInputLayout layoutFifteen;

  public final TextInputLayout layoutSixteen;

  public final TextInputLayout layoutSeventeen;

  public ProfileFormBinding(
      Object _bindingComponent,
      View _root,
      MaterialCheckBox checkBoxOne,
      MaterialCheckBox checkBoxTwo,
      MaterialCheckBox checkBoxThree,
      MaterialCheckBox checkBoxFour,
      MaterialCheckBox checkBoxFive,
      MaterialCheckBox checkBoxSix,
      TextInputEditText inputOne,
      TextInputEditText inputTwo,
      TextInputEditText inputSeven,
      TextInputEditText inputEight,
      TextInputEditText inputNine,
      TextInputEditText inputTen,
      TextInputEditText inputEleven,
      TextInputEditText inputTwelve,
      TextInputEditText inputThirteen,
      TextInputEditText inputFourteen,
      TextInputEditText inputFifteen,
      TextInputEditText inputSixteen,
      TextInputEditText inputSeventeen,
      TextInputEditText inputThree,
      TextInputEditText inputFour,
      TextInputEditText inputFive,
      TextInputEditText inputSix,
      Group groupOne,
      Group groupTwo,
      Group groupThree,
      Group groupFour,
      Group groupFive,
      Group groupSix,
      Group groupSeven,
      Group groupEight,
      Group groupNine,
      Group groupTen,
      Group groupEleven,
      Group groupTwelve,
      Group groupThirteen,
      Group groupFourteen,
      Group groupFifteen,
      Group groupSixteen,
      Group groupSeventeen,
      TextInputLayout layoutOne,
      TextInputLayout layoutTwo,
      TextInputLayout layoutThree,
      TextInputLayout layoutFour,
      TextInputLayout layoutFive,
      TextInputLayout layoutSix,
      TextInputLayout layoutSeven,
      TextInputLayout layoutEight,
      TextInputLayout layoutNine,
      TextInputLayout layoutTen,
      TextInputLayout layoutEleven,
      TextInputLayout layoutTwelve,
      TextInputLayout layoutThirteen,
      TextInputLayout layoutFourteen,
      TextInputLayout layoutFifteen,
      TextInputLayout layoutSixteen,
      TextInputLayout layoutSeventeen) {
    // Zero observable slots, so this class registers nothing for ViewDataBinding to watch.
    super(_bindingComponent, _root, 0);
    // Each assignment copies the parameter of the same name; since all parameters of one kind
    // share a type, a swapped argument compiles and only shows as a wrong view at runtime.
    this.checkBoxOne = checkBoxOne;
    this.checkBoxTwo = checkBoxTwo;
    this.checkBoxThree = checkBoxThree;
    this.checkBoxFour = checkBoxFour;
    this.checkBoxFive = checkBoxFive;
    this.checkBoxSix = checkBoxSix;
    // Inputs are assigned in declaration order, so Three to Six come after Seventeen here as well.
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.inputSeven = inputSeven;
    this.inputEight = inputEight;
    this.inputNine = inputNine;
    this.inputTen = inputTen;
    this.inputEleven = inputEleven;
    this.inputTwelve = inputTwelve;
    this.inputThirteen = inputThirteen;
    this.inputFourteen = inputFourteen;
    this.inputFifteen = inputFifteen;
    this.inputSixteen = inputSixteen;
    this.inputSeventeen = inputSeventeen;
    this.inputThree = inputThree;
    this.inputFour = inputFour;
    this.inputFive = inputFive;
    this.inputSix = inputSix;
    // Group assignments run One to Seventeen in numeric order.
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.groupThree = groupThree;
    this.groupFour = groupFour;
    this.groupFive = groupFive;
    this.groupSix = groupSix;
    this.groupSeven = groupSeven;
    this.groupEight = groupEight;
    this.groupNine = groupNine;
    this.groupTen = groupTen;
    this.groupEleven = groupEleven;
    this.groupTwelve = groupTwelve;
    this.groupThirteen = groupThirteen;
    this.groupFourteen = groupFourteen;
    this.groupFifteen = groupFifteen;
    this.groupSixteen = groupSixteen;
    this.groupSeventeen = groupSeventeen;
    // Layout assignments follow the same numeric order as the groups.
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.layoutFive = layoutFive;
    this.layoutSix = layoutSix;
    this.layoutSeven = layoutSeven;
    this.layoutEight = layoutEight;
    this.layoutNine = layoutNine;
    this.layoutTen = layoutTen;
    this.layoutEleven = layoutEleven;
    this.layoutTwelve = layoutTwelve;
    this.layoutThirteen = layoutThirteen;
    this.layoutFourteen = layoutFourteen;
    this.layoutFifteen = layoutFifteen;
    this.layoutSixteen = layoutSixteen;
    this.layoutSeventeen = layoutSeventeen;
  }

  /**
   * Subclasses decide which variable IDs, if any, they accept.
   */
  public abstract boolean setVariable(int variableId, Object variable);
}
