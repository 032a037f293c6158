package app.viewdata

import app.ui.ColorUtils
import com.bumptech.glide.manager.g_2

/**
 * This holds two collaborators. Note that the parameter healthCheckGraphDataDataMapper is exposed
 * as healthCheckGraphDataMapper.
 */
class HealthCheckViewDataMapper(
    healthCheckGraphInfoDataMapper: ColorUtils,
    healthCheckGraphDataDataMapper: g_2
) {
    val healthCheckGraphInfoDataMapper = healthCheckGraphInfoDataMapper
    val healthCheckGraphDataMapper = healthCheckGraphDataDataMapper
}
