/*
 * A possibly null list of requirements, encoded by the custom RejectionSerializer rather than
 * generated serialization.
 */
package r10.one.auth

import app.auth4.RejectionSerializer
import kotlinx.serialization.Serializable

@Serializable(with = RejectionSerializer::class)
class Rejection (val requirements: List<Require>? = null)
