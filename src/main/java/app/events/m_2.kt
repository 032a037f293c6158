package app.events

/** The event-name type (a name with its string value) under the name the deep-link event module uses. */
interface m_2 : ValueProvider
