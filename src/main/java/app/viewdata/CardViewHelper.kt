package app.viewdata

import android.content.Context

/**
 * The lottery mapper that UserInfoMapper is built with; UserInfoMapper maps the lottery entries
 * itself. The card radius and shadow padding code that also stood under this name is androidx
 * CardView's own, which CardView applies when its radius or padding flags change.
 */
class CardViewHelper {

    constructor()

    constructor(context: Context)
}
