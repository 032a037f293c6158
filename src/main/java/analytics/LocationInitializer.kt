/*
 * Lazily supplies a LocationHelper, returning the given one or building a new one from the owner's
 * context.
 */
package analytics

internal class LocationInitializer(
    private val locationHelper: LocationHelper?,
    private val owner: DishDetailState,
) : Function0<LocationHelper> {
    override fun invoke(): LocationHelper = locationHelper ?: LocationHelper(owner.context)
}
