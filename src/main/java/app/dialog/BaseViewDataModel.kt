package app.dialog

/** Common base of the view data models that screens bind; it adds no members. */
abstract class BaseViewDataModel
