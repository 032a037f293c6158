/*
 * Binds the health-check result entry form: a ConstraintLayout with seventeen measurement fields
 * under six section headings. mapBindings fills 104 slots using sViewsWithIds. The constructor
 * passes the check boxes, edit texts, error groups and text input layouts to the superclass, and
 * only type-checks the heading and error images and texts. It then tags the root with this binding
 * and invalidates it. There are no variables or expressions, so executeBindings only clears the
 * dirty flags and setVariable stores nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

/**
 * Holds no state of its own beyond the dirty flags; every kept view reference lives in the
 * superclass.
 */
public final class HealthCheckInputBinding extends ProfileFormBinding {

  /**
   * Assigns each view id a slot in the bindings array, 1 through 103, with slot 0 left for the
   * root layout. The constructor indexes the array by these numbers, so inserting or reordering an
   * entry means renumbering every later slot and every matching index below.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Blood lipid heading: image in slot 1, text in slot 2. Each measurement after it takes five
    // consecutive slots in the same order: input layout, edit text, error group, error image,
    // error text. Neutral fat, for example, is slots 3 to 7.
    sViewsWithIds.put(R.id.image_blood_lipid_test, 1);
    sViewsWithIds.put(R.id.text_blood_lipid_test, 2);
    sViewsWithIds.put(R.id.input_layout_neutral_fat, 3);
    sViewsWithIds.put(R.id.edit_health_check_neutral_fat, 4);
    sViewsWithIds.put(R.id.group_neutral_fat_error, 5);
    sViewsWithIds.put(R.id.image_neutral_fat_error, 6);
    sViewsWithIds.put(R.id.text_neutral_fat_error, 7);
    // HDL cholesterol takes slots 8 to 12, continuing the five-slot pattern.
    sViewsWithIds.put(R.id.input_layout_hdl_cholesterol, 8);
    sViewsWithIds.put(R.id.edit_health_check_hdl_cholesterol, 9);
    sViewsWithIds.put(R.id.group_hdl_cholesterol_error, 10);
    sViewsWithIds.put(R.id.image_hdl_cholesterol_error, 11);
    sViewsWithIds.put(R.id.text_hdl_cholesterol_error, 12);
    // LDL cholesterol, slots 13 to 17.
    sViewsWithIds.put(R.id.input_layout_ldl_cholesterol, 13);
    sViewsWithIds.put(R.id.edit_health_check_ldl_cholesterol, 14);
    sViewsWithIds.put(R.id.group_ldl_cholesterol_error, 15);
    sViewsWithIds.put(R.id.image_ldl_cholesterol_error, 16);
    sViewsWithIds.put(R.id.text_ldl_cholesterol_error, 17);
    // Non-HDL cholesterol, slots 18 to 22, the last field of the lipid section.
    sViewsWithIds.put(R.id.input_layout_non_hdl_cholesterol, 18);
    sViewsWithIds.put(R.id.edit_health_check_non_hdl_cholesterol, 19);
    sViewsWithIds.put(R.id.group_non_hdl_cholesterol_error, 20);
    sViewsWithIds.put(R.id.image_non_hdl_cholesterol_error, 21);
    sViewsWithIds.put(R.id.text_non_hdl_cholesterol_error, 22);
    // Liver function heading in slots 23 and 24, followed by AST at 25 to 29, ALT at 30 to 34 and
    // gamma GTP at 35 to 39.
    sViewsWithIds.put(R.id.image_liver_function_test, 23);
    sViewsWithIds.put(R.id.text_liver_function_test, 24);
    sViewsWithIds.put(R.id.input_layout_ast, 25);
    sViewsWithIds.put(R.id.edit_health_check_ast, 26);
    sViewsWithIds.put(R.id.group_ast_error, 27);
    sViewsWithIds.put(R.id.image_ast_error, 28);
    sViewsWithIds.put(R.id.text_ast_error, 29);
    sViewsWithIds.put(R.id.input_layout_alt, 30);
    sViewsWithIds.put(R.id.edit_health_check_alt, 31);
    sViewsWithIds.put(R.id.group_alt_error, 32);
    sViewsWithIds.put(R.id.image_alt_error, 33);
    sViewsWithIds.put(R.id.text_alt_error, 34);
    sViewsWithIds.put(R.id.input_layout_gamma_gtp, 35);
    sViewsWithIds.put(R.id.edit_health_check_gamma_gtp, 36);
    sViewsWithIds.put(R.id.group_gamma_gtp_error, 37);
    sViewsWithIds.put(R.id.image_gamma_gtp_error, 38);
    sViewsWithIds.put(R.id.text_gamma_gtp_error, 39);
    // Blood sugar heading at 40 and 41, then fasting blood sugar at 42 to 46 and HbA1c at 47 to
    // 51.
    sViewsWithIds.put(R.id.image_blood_sugar_test, 40);
    sViewsWithIds.put(R.id.text_blood_sugar_test, 41);
    sViewsWithIds.put(R.id.input_layout_fasting_blood_sugar, 42);
    sViewsWithIds.put(R.id.edit_health_check_fasting_blood_sugar, 43);
    sViewsWithIds.put(R.id.group_fasting_blood_sugar_error, 44);
    sViewsWithIds.put(R.id.image_fasting_blood_sugar_error, 45);
    sViewsWithIds.put(R.id.text_fasting_blood_sugar_error, 46);
    sViewsWithIds.put(R.id.input_layout_hba1c, 47);
    sViewsWithIds.put(R.id.edit_health_check_hba1c, 48);
    sViewsWithIds.put(R.id.group_hba1c_error, 49);
    sViewsWithIds.put(R.id.image_hba1c_error, 50);
    sViewsWithIds.put(R.id.text_hba1c_error, 51);
    // Urinalysis heading at 52 and 53, then urine sugar at 54 to 58 and urine protein at 59 to 63.
    sViewsWithIds.put(R.id.image_urinalysis, 52);
    sViewsWithIds.put(R.id.text_urinalysis, 53);
    sViewsWithIds.put(R.id.input_layout_urine_sugar, 54);
    sViewsWithIds.put(R.id.edit_health_check_urine_sugar, 55);
    sViewsWithIds.put(R.id.group_urine_sugar_error, 56);
    sViewsWithIds.put(R.id.image_urine_sugar_error, 57);
    sViewsWithIds.put(R.id.text_urine_sugar_error, 58);
    sViewsWithIds.put(R.id.input_layout_urine_protein, 59);
    sViewsWithIds.put(R.id.edit_health_check_urine_protein, 60);
    sViewsWithIds.put(R.id.group_urine_protein_error, 61);
    sViewsWithIds.put(R.id.image_urine_protein_error, 62);
    sViewsWithIds.put(R.id.text_urine_protein_error, 63);
    // Anemia heading at 64 and 65. From here on, each field takes six slots: the usual five plus a
    // check box at the end, so red blood cell count spans 66 to 71.
    sViewsWithIds.put(R.id.image_anemia_test, 64);
    sViewsWithIds.put(R.id.text_anemia_test, 65);
    sViewsWithIds.put(R.id.input_layout_red_blood_cell_count, 66);
    sViewsWithIds.put(R.id.edit_health_check_red_blood_cell_count, 67);
    sViewsWithIds.put(R.id.group_red_blood_cell_count_error, 68);
    sViewsWithIds.put(R.id.image_red_blood_cell_count_error, 69);
    sViewsWithIds.put(R.id.text_red_blood_cell_count_error, 70);
    // Check box slots fall at 71, 77, 83, 91, 97 and 103. These are the six check boxes passed
    // first to the superclass.
    sViewsWithIds.put(R.id.check_box_red_blood_cell_count, 71);
    sViewsWithIds.put(R.id.input_layout_hemoglobin_content, 72);
    sViewsWithIds.put(R.id.edit_health_check_hemoglobin_content, 73);
    sViewsWithIds.put(R.id.group_hemoglobin_content_error, 74);
    sViewsWithIds.put(R.id.image_hemoglobin_content_error, 75);
    sViewsWithIds.put(R.id.text_hemoglobin_content_error, 76);
    sViewsWithIds.put(R.id.check_box_hemoglobin_content, 77);
    sViewsWithIds.put(R.id.input_layout_hematocrit_value, 78);
    sViewsWithIds.put(R.id.edit_health_check_hematocrit_value, 79);
    sViewsWithIds.put(R.id.group_hematocrit_value_error, 80);
    sViewsWithIds.put(R.id.image_hematocrit_value_error, 81);
    sViewsWithIds.put(R.id.text_hematocrit_value_error, 82);
    sViewsWithIds.put(R.id.check_box_hematocrit_value, 83);
    // Optional inspection heading at 84 and 85, followed by serum creatinine at 86 to 91, eGFR at
    // 92 to 97 and uric acid at 98 to 103.
    sViewsWithIds.put(R.id.image_optional_inspection, 84);
    sViewsWithIds.put(R.id.text_optional_inspection, 85);
    sViewsWithIds.put(R.id.input_layout_serum_creatinine, 86);
    sViewsWithIds.put(R.id.edit_health_check_serum_creatinine, 87);
    sViewsWithIds.put(R.id.group_serum_creatinine_error, 88);
    sViewsWithIds.put(R.id.image_serum_creatinine_error, 89);
    sViewsWithIds.put(R.id.text_serum_creatinine_error, 90);
    sViewsWithIds.put(R.id.check_box_serum_creatinine, 91);
    sViewsWithIds.put(R.id.input_layout_egfr, 92);
    sViewsWithIds.put(R.id.edit_health_check_egfr, 93);
    sViewsWithIds.put(R.id.group_egfr_error, 94);
    sViewsWithIds.put(R.id.image_egfr_error, 95);
    sViewsWithIds.put(R.id.text_egfr_error, 96);
    sViewsWithIds.put(R.id.check_box_egfr, 97);
    sViewsWithIds.put(R.id.input_layout_uric_acid, 98);
    sViewsWithIds.put(R.id.edit_health_check_uric_acid, 99);
    sViewsWithIds.put(R.id.group_uric_acid_error, 100);
    sViewsWithIds.put(R.id.image_uric_acid_error, 101);
    sViewsWithIds.put(R.id.text_uric_acid_error, 102);
    // Slot 103 is the highest, which is why the constructor asks mapBindings for 104 entries.
    sViewsWithIds.put(R.id.check_box_uric_acid, 103);
  }

  /**
   * All bits are set at first; the constructor's invalidateAll replaces this with 2.
   */
  public long mDirtyFlags = -1L;

  public HealthCheckInputBinding(DataBindingComponent bindingComponent, View root) {
    // The count of 104 must exceed every slot number in sViewsWithIds, since each mapped view is
    // stored at its slot index in an array of this size.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 104, null, sViewsWithIds));
  }

  /**
   * Takes the array the public constructor built with mapBindings, so the view tree is walked only
   * once.
   */
  private HealthCheckInputBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments are positional and must match the superclass constructor: six check boxes, then
    // seventeen edit texts, seventeen error groups and seventeen input layouts. Within each kind
    // they follow the alphabetical order of the view names rather than slot order. Among the edit
    // texts, for example, alt comes first as slot 31 and urine sugar last as slot 55.
    super(bindingComponent, root,
        (MaterialCheckBox) bindings[97],
        (MaterialCheckBox) bindings[83],
        (MaterialCheckBox) bindings[77],
        (MaterialCheckBox) bindings[71],
        (MaterialCheckBox) bindings[91],
        (MaterialCheckBox) bindings[103],
        (TextInputEditText) bindings[31],
        (TextInputEditText) bindings[26],
        (TextInputEditText) bindings[93],
        (TextInputEditText) bindings[43],
        (TextInputEditText) bindings[36],
        (TextInputEditText) bindings[48],
        (TextInputEditText) bindings[9],
        (TextInputEditText) bindings[79],
        (TextInputEditText) bindings[73],
        (TextInputEditText) bindings[14],
        (TextInputEditText) bindings[4],
        (TextInputEditText) bindings[19],
        (TextInputEditText) bindings[67],
        (TextInputEditText) bindings[87],
        (TextInputEditText) bindings[99],
        (TextInputEditText) bindings[60],
        (TextInputEditText) bindings[55],
        (Group) bindings[32],
        (Group) bindings[27],
        (Group) bindings[94],
        (Group) bindings[44],
        (Group) bindings[37],
        (Group) bindings[49],
        (Group) bindings[10],
        (Group) bindings[80],
        (Group) bindings[74],
        (Group) bindings[15],
        (Group) bindings[5],
        (Group) bindings[20],
        (Group) bindings[68],
        (Group) bindings[88],
        (Group) bindings[100],
        (Group) bindings[61],
        (Group) bindings[56],
        (TextInputLayout) bindings[30],
        (TextInputLayout) bindings[25],
        (TextInputLayout) bindings[92],
        (TextInputLayout) bindings[42],
        (TextInputLayout) bindings[35],
        (TextInputLayout) bindings[47],
        (TextInputLayout) bindings[8],
        (TextInputLayout) bindings[78],
        (TextInputLayout) bindings[72],
        (TextInputLayout) bindings[13],
        (TextInputLayout) bindings[3],
        (TextInputLayout) bindings[18],
        (TextInputLayout) bindings[66],
        (TextInputLayout) bindings[86],
        (TextInputLayout) bindings[98],
        (TextInputLayout) bindings[59],
        (TextInputLayout) bindings[54]);
    // Views that are type-checked but not kept by the binding
    AppCompatImageView imageAltError = (AppCompatImageView) bindings[33];
    // Every heading image and error image is cast even though nothing keeps it. A
    // ClassCastException here means the layout placed another view type at that slot.
    AppCompatImageView imageAnemiaTest = (AppCompatImageView) bindings[64];
    AppCompatImageView imageAstError = (AppCompatImageView) bindings[28];
    AppCompatImageView imageBloodLipidTest = (AppCompatImageView) bindings[1];
    AppCompatImageView imageBloodSugarTest = (AppCompatImageView) bindings[40];
    AppCompatImageView imageEgfrError = (AppCompatImageView) bindings[95];
    AppCompatImageView imageFastingBloodSugarError = (AppCompatImageView) bindings[45];
    AppCompatImageView imageGammaGtpError = (AppCompatImageView) bindings[38];
    AppCompatImageView imageHba1cError = (AppCompatImageView) bindings[50];
    AppCompatImageView imageHdlCholesterolError = (AppCompatImageView) bindings[11];
    AppCompatImageView imageHematocritValueError = (AppCompatImageView) bindings[81];
    AppCompatImageView imageHemoglobinContentError = (AppCompatImageView) bindings[75];
    AppCompatImageView imageLdlCholesterolError = (AppCompatImageView) bindings[16];
    AppCompatImageView imageLiverFunctionTest = (AppCompatImageView) bindings[23];
    AppCompatImageView imageNeutralFatError = (AppCompatImageView) bindings[6];
    AppCompatImageView imageNonHdlCholesterolError = (AppCompatImageView) bindings[21];
    AppCompatImageView imageOptionalInspection = (AppCompatImageView) bindings[84];
    AppCompatImageView imageRedBloodCellCountError = (AppCompatImageView) bindings[69];
    AppCompatImageView imageSerumCreatinineError = (AppCompatImageView) bindings[89];
    AppCompatImageView imageUricAcidError = (AppCompatImageView) bindings[101];
    AppCompatImageView imageUrinalysis = (AppCompatImageView) bindings[52];
    AppCompatImageView imageUrineProteinError = (AppCompatImageView) bindings[62];
    AppCompatImageView imageUrineSugarError = (AppCompatImageView) bindings[57];
    // The heading and error texts are checked the same way and likewise dropped, so this binding
    // holds no reference to the error message views; only the error groups are kept by the
    // superclass.
    MaterialTextView textAltError = (MaterialTextView) bindings[34];
    MaterialTextView textAnemiaTest = (MaterialTextView) bindings[65];
    MaterialTextView textAstError = (MaterialTextView) bindings[29];
    MaterialTextView textBloodLipidTest = (MaterialTextView) bindings[2];
    MaterialTextView textBloodSugarTest = (MaterialTextView) bindings[41];
    MaterialTextView textEgfrError = (MaterialTextView) bindings[96];
    MaterialTextView textFastingBloodSugarError = (MaterialTextView) bindings[46];
    MaterialTextView textGammaGtpError = (MaterialTextView) bindings[39];
    MaterialTextView textHba1cError = (MaterialTextView) bindings[51];
    MaterialTextView textHdlCholesterolError = (MaterialTextView) bindings[12];
    MaterialTextView textHematocritValueError = (MaterialTextView) bindings[82];
    MaterialTextView textHemoglobinContentError = (MaterialTextView) bindings[76];
    MaterialTextView textLdlCholesterolError = (MaterialTextView) bindings[17];
    MaterialTextView textLiverFunctionTest = (MaterialTextView) bindings[24];
    MaterialTextView textNeutralFatError = (MaterialTextView) bindings[7];
    MaterialTextView textNonHdlCholesterolError = (MaterialTextView) bindings[22];
    MaterialTextView textOptionalInspection = (MaterialTextView) bindings[85];
    MaterialTextView textRedBloodCellCountError = (MaterialTextView) bindings[70];
    MaterialTextView textSerumCreatinineError = (MaterialTextView) bindings[90];
    MaterialTextView textUricAcidError = (MaterialTextView) bindings[102];
    MaterialTextView textUrinalysis = (MaterialTextView) bindings[53];
    MaterialTextView textUrineProteinError = (MaterialTextView) bindings[63];
    MaterialTextView textUrineSugarError = (MaterialTextView) bindings[58];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // The tag key comes from the other R class, so it is written fully qualified beside the
    // imported R that supplies the view ids. Storing the binding on the root lets it be found from
    // that view later.
    root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
    // Runs last, so the binding is fully built before a rebind is requested.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Clears the flags under the same lock used by hasPendingBindings and invalidateAll. There is
    // nothing else to apply because the layout has no binding expressions.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    // Reads under the lock so that a flag set on another thread by invalidateAll is seen.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks work as pending; 2 is the only bit this binding uses.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so every change notification is reported as unhandled.
    switch (localFieldId) {
        default:
            return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Reports every variable id as set although none is stored, since the layout declares no
      // variables.
      boolean variableSet = true;
      return variableSet;
  }
}
