package installation.id

/** Gives this app installation's id. */
interface FirebaseInstallationsHelper {

    /** The installation id, or "" when it could not be fetched. */
    suspend fun fetchInstallationId(): String
}
