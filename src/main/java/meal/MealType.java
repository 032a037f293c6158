/*
 * Meal categories, each with a string key, a string resource id and a list of (start, end) integer
 * pairs. Snack has three pairs and ALL has none. Read as inclusive ranges, the pairs of all
 * constants cover each integer from 0 to 23 exactly once.
 */
package meal;

import java.util.List;

import jp.co.valvilio.health.android.R;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

public enum MealType {
    BREAKFAST("breakfast", R.string.breakfast, CollectionsKt.listOf(TuplesKt.to(Integer.valueOf(5), Integer.valueOf(10)))),
    LUNCH("lunch", R.string.lunch, CollectionsKt.listOf(TuplesKt.to(Integer.valueOf(11), Integer.valueOf(14)))),
    DINNER("dinner", R.string.dinner, CollectionsKt.listOf(TuplesKt.to(Integer.valueOf(18), Integer.valueOf(21)))),
    /**
     * Snack's 0–4, 15–17 and 22–23 fill the gaps left by breakfast 5–10, lunch 11–14 and dinner
     * 18–21.
     */
    SNACK("snack", R.string.snack, CollectionsKt.listOf(TuplesKt.to(Integer.valueOf(0), Integer.valueOf(4)),
            TuplesKt.to(Integer.valueOf(15), Integer.valueOf(17)), TuplesKt.to(Integer.valueOf(22), Integer.valueOf(23)))),
    ALL("all", R.string.meal_all, CollectionsKt.emptyList());
    
    public static final Companion Companion = new Companion();
    /**
     * In every pair, start is no greater than end.
     */
    private final List<Pair<Integer, Integer>> durations;
    private final int resId;
    private final String value;

    public static final class Companion {
    }

    private MealType(String value2, int resId2, List<Pair<Integer, Integer>> list) {
        this.value = value2;
        this.resId = resId2;
        this.durations = list;
    }

    public final List<Pair<Integer, Integer>> getDurations() {
        return this.durations;
    }

    public final int getResId() {
        return this.resId;
    }

    public final String getValue() {
        return this.value;
    }
}
