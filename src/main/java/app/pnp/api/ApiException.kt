/*
 * Error that carries a server error code, which toString appends.
 */
package app.pnp.api

class ApiException(val errorCode: String, override val message: String): Exception() {
    override fun toString(): String {
        return super.toString() + ", Code: " + errorCode
    }
}
