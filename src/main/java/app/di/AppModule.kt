package app.di

/**
 * The app's binding module as passed to the app component; the component builds its objects
 * itself, so the module carries no state.
 */
class AppModule
