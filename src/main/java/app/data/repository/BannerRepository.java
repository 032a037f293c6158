/*
 * Declares banner access: all banners as a BannersFlow, a Unit flow for one banner id, and
 * EvnerenBanner flows chosen by type, feature and view-data name.
 */
package app.data.repository;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import app.banners.BannersFlow;
import app.health.model.EvnerenBanner;

/**
 * BannerRepository - 横幅数据仓库接口
 */
public interface BannerRepository {

    BannersFlow getBanners();

    Flow<Unit> getBannerFlow(String bannerId);

    Flow<EvnerenBanner> getBannerFlowByType(String type, String featureName, String viewDataName);
}
