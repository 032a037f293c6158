// Stands in for the chart library's (MPAndroidChart) Legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
