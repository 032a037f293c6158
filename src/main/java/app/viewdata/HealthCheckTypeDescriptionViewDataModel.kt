package app.viewdata

import app.dialog.BaseViewDataModel

/**
 * ヘルスチェック説明
 */
data class HealthCheckTypeDescriptionViewDataModel(
        val typeTitleResId: Int?, // 区分説明見出し
        val descriptionResId: Int? //区分説明内容説明
) : BaseViewDataModel()
