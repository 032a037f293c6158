/*
 * Closed set of colour view states: nine field-free ColorState subclasses, each with a shared
 * INSTANCE, so a state is told apart by its type or by comparing against these instances.
 */
package app.state;

public abstract class ColorState extends ViewState {

    /**
     * None declares a constructor, so each subclass uses the implicit public one and relies on
     * ViewState having a no-argument constructor.
     */
    public static final class RedState extends ColorState {
        public static final RedState INSTANCE = new RedState();
    }

    public static final class GreenState extends ColorState {
        public static final GreenState INSTANCE = new GreenState();
    }

    public static final class BlueState extends ColorState {
        public static final BlueState INSTANCE = new BlueState();
    }

    public static final class YellowState extends ColorState {
        public static final YellowState INSTANCE = new YellowState();
    }

    public static final class BlackState extends ColorState {
        public static final BlackState INSTANCE = new BlackState();
    }

    public static final class WhiteState extends ColorState {
        public static final WhiteState INSTANCE = new WhiteState();
    }

    public static final class GrayState extends ColorState {
        public static final GrayState INSTANCE = new GrayState();
    }

    public static final class BrownState extends ColorState {
        public static final BrownState INSTANCE = new BrownState();
    }

    public static final class PinkState extends ColorState {
        public static final PinkState INSTANCE = new PinkState();
    }

}
