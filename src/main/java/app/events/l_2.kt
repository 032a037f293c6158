package app.events

/** An event to be tracked, under the name the deep-link event module uses: its name and its values. */
open class l_2(name: m_2, values: Map<String, *>?) : AppEvent(name, values)
