/*
 * An authentication error that carries only a message, never a cause.
 */
package app.auth4

class AuthFailure(message: String) : AppError(message, null)
