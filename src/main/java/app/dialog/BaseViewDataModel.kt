package app.dialog

/**
 * Base of the view data models that the mappers make for the screens.
 */
abstract class BaseViewDataModel
