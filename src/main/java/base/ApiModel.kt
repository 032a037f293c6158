package base

/**
 * Base of the request and response models that Gson reads and writes.
 */
abstract class ApiModel
