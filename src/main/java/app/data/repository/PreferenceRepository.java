/*
 * Declares string preference access: save a value, read it directly or by key, clear all, and
 * query an enabled flag.
 */
package app.data.repository;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

/**
 * PreferenceRepository - 首选项仓库接口
 */
public interface PreferenceRepository {

    Flow<Unit> saveValue(String value);

    Flow<String> getValue();

    Flow<String> getValueFor(String key);

    Flow<Unit> clearValues();

    Flow<Boolean> isEnabled();
}
