package app.state;

/**
 * Common base of the field-less state objects in this package (ColorState, ShapeState,
 * SizeState); it carries no state of its own.
 */
public abstract class ViewState {
}
