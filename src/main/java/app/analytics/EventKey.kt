package app.analytics

/**
 * Identifies one kind of event raised on an events.EventBus; keys compare by identity.
 */
open class EventKey
