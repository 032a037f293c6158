package app.viewmodel

/**
 * The component between [AppComponent] and the view-model component ([ViewModelFactories]); it
 * resolves bindings through the app component it is built from.
 */
internal class ComponentParent(@JvmField val component: AppComponent)
