/*
 * Closes the given client engine when invoked, whatever completion cause is passed in.
 */
package plugins

import io.ktor.client.engine.HttpClientEngine as ClientResource

class CloseResourceBlock(val resource: ClientResource) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        this.resource.close()
    }
}
