// Stands in for the chart library's (MPAndroidChart) CandleDataSet.
package com.github.mikephil.charting.data;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> {
    public CandleDataSet(List<CandleEntry> entries) {
        super(entries, "");
    }
}
